/*
 * Shows LocationBeans from a city keyword search, one row per place with its locName and address,
 * using the same row layout as PoiAdapter but with the selection image always hidden.
 */
package com.calverix.loveforhome.merchant.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;

import java.util.List;

/**
 * The points a keyword search found in the city: name and address a row. It reads the list it
 * was given, so a change of that list shows after notifyDataSetChanged.
 */
public class CityPoiAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<LocationBean> locations;

	public CityPoiAdapter(Context context, List<LocationBean> locations) {
		this.inflater = LayoutInflater.from(context);
		this.locations = locations;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can exist before any results do.
		return locations == null ? 0 : locations.size();
	}

	@Override
	public Object getItem(int position) {
		return locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			// Inflating against parent with attachToRoot false keeps the row's XML layout params
			// without adding the row to the list.
			itemView = inflater.inflate(R.layout.mapview_location_poi_lv_item, parent, false);
		}
		// Views are looked up on every bind because no holder is cached; setting the image to GONE
		// on each bind means a reused row never shows a mark and leaves no gap.
		LocationBean location = locations.get(position);
		((TextView) itemView.findViewById(R.id.tvMLIPoiName)).setText(location.getLocName());
		((TextView) itemView.findViewById(R.id.tvMLIPoiAddress)).setText(location.getAddress());
		((ImageView) itemView.findViewById(R.id.ivMLISelected)).setVisibility(View.GONE);
		return itemView;
	}
}
