// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The view a chart shows at a highlighted value: it holds the layout given, is refreshed with the
 * entry, and is placed by the offsets.
 */
public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	public abstract void refreshContent(Entry e, Highlight highlight);

	public abstract int getXOffset();

	public abstract int getYOffset();
}
