/*
 * Shows PoiInfo entries around the map centre as rows of name and address, marking at most one
 * selected row. update replaces the list and the selected index together and refreshes, so the
 * mark always refers to a position in the list it was chosen for.
 */
package com.calverix.loveforhome.merchant.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calverix.loveforhome.merchant.R;

import java.util.List;

/**
 * The points of interest around the map centre: name and address a row, with a mark on the
 * selected row (none when the selected position is -1).
 */
public class PoiAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<PoiInfo> pois;
	/**
	 * -1 matches no position, so no row is marked until update sets one.
	 */
	private int selectedPos = -1;

	public PoiAdapter(Context context, List<PoiInfo> pois) {
		this.inflater = LayoutInflater.from(context);
		this.pois = pois;
	}

	/** Shows the list given, with the row at selectedPos marked. */
	public void update(List<PoiInfo> pois, int selectedPos) {
		this.pois = pois;
		this.selectedPos = selectedPos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return pois == null ? 0 : pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.mapview_location_poi_lv_item, parent, false);
		}
		PoiInfo poi = pois.get(position);
		((TextView) itemView.findViewById(R.id.tvMLIPoiName)).setText(poi.name);
		((TextView) itemView.findViewById(R.id.tvMLIPoiAddress)).setText(poi.address);
		((ImageView) itemView.findViewById(R.id.ivMLISelected))
				.setVisibility(position == selectedPos ? View.VISIBLE : View.INVISIBLE);
		return itemView;
	}
}
