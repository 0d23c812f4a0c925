// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

/** The entries of one line, its label and how it is drawn. */
public class LineDataSet {

	private final List<Entry> yVals;
	private final String label;
	private float lineWidth = 1f;
	private float circleSize = 8f;
	private int color = 0xFF8CEAFF;

	public LineDataSet(List<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<Entry> getYVals() {
		return yVals;
	}

	/** The real chart keeps the width between 0.2 and 10. */
	public void setLineWidth(float width) {
		// The real setter also converts the clamped width from dp to pixels; this one keeps it in
		// dp.
		this.lineWidth = Math.max(0.2f, Math.min(10f, width));
	}

	public void setCircleSize(float size) {
		this.circleSize = size;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
