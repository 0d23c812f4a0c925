// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (the real one asks Baidu's servers).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.StandInData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the stand-in's POI data: the points of the city whose name or address holds the
 * keyword, a page at a time. The answer reaches the listener on the main thread,
 * StandInData.LATENCY_MS later.
 */
public class PoiSearch {

	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (option == null || option.city == null || option.keyword == null) {
			throw new IllegalArgumentException("option, city or keyword can not be null");
		}
		List<StandInData.Entry> found = StandInData.search(option.city, option.keyword);
		int from = option.pageNum * option.pageCapacity;
		final PoiResult result = new PoiResult();
		if (from >= found.size()) {
			result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<PoiInfo> page = new ArrayList<PoiInfo>();
			for (StandInData.Entry e : found.subList(from, Math.min(found.size(), from + option.pageCapacity))) {
				page.add(e.toPoiInfo());
			}
			result.allPoi = page;
		}
		StandInData.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		}, StandInData.LATENCY_MS);
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
