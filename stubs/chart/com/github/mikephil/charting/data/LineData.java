// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The x labels of a line chart and its data sets. */
public class LineData {

	private final List<String> xVals;
	private final List<LineDataSet> dataSets = new ArrayList<LineDataSet>();

	public LineData(List<String> xVals, LineDataSet dataSet) {
		this.xVals = xVals;
		this.dataSets.add(dataSet);
	}

	public List<String> getXVals() {
		return xVals;
	}

	/**
	 * An index out of range throws here, while the real ChartData returns null.
	 */
	public LineDataSet getDataSetByIndex(int index) {
		return dataSets.get(index);
	}
}
