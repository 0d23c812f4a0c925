/*
 * Chart marker that shows the highlighted entry's value as a whole number with thousands grouping
 * in one text view, and places itself centred directly above the touched point.
 */
package com.calverix.loveforhome.merchant.view.common;

import android.content.Context;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class ChartMarkerView extends MarkerView {

    /**
     * Found in the inflated layout by id tvContent; refreshContent overwrites its text on every
     * highlight.
     */
    private TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text source differs for candle entries; either way the result replaces the previous text.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            String text = "" + Utils.formatNumber(ce.getHigh(), 0, true);
            contentView.setText(text);
        } else {
            String text = "" + Utils.formatNumber(e.getVal(), 0, true);
            contentView.setText(text);
        }
    }

    @Override
    public int getXOffset() {
        // Moving left by half the width centres the marker on the point, so a 120-pixel-wide
        // marker shifts by -60.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // Moving up by the full height puts the marker's bottom edge on the point.
        return -getHeight();
    }
}
