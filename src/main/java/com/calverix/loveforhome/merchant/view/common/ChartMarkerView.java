package com.calverix.loveforhome.merchant.view.common;

import android.content.Context;
import android.widget.TextView;

import com.calverix.loveforhome.merchant.R;
import com.github.mikephil.charting.data.k;
import com.github.mikephil.charting.data.o;
import com.github.mikephil.charting.h.n;

/**
 * Marker whose single text view is rewritten each time it is asked to show an entry.
 */
public class ChartMarkerView extends com.github.mikephil.charting.components.c {

    private TextView contentView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void a(o e, com.github.mikephil.charting.b.c highlight) {
        // The text source differs for k entries; either way the result replaces the previous text.
        if (e instanceof k) {
            k ce = (k) e;
            String text = "" + n.a(ce.e(), 0, true);
            contentView.setText(text);
        } else {
            String text = "" + n.a(e.c(), 0, true);
            contentView.setText(text);
        }
    }

    @Override
    public int getXOffset() {
        // Half the width to the left centres the view on the point, e.g. a width of 120 gives -60.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // Shifts up by the full height so the view sits above the point.
        return -getHeight();
    }
}
