// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (the real one draws the chart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/** A plain View that holds the chart's settings and data; it draws nothing. */
public class LineChart extends View {

	private final XAxis xAxis = new XAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private LineData data;
	private String description = "Description";
	private int descriptionColor;
	private int gridBackgroundColor;
	private boolean drawGridBackground = true;
	private boolean highlightEnabled = true;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private int animationMillisX, animationMillisY;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only keeps the data, unlike MPAndroidChart, whose setData also works out the axis ranges
	 * from the data and notifies the chart of the change.
	 */
	public void setData(LineData data) {
		this.data = data;
	}

	public LineData getData() {
		return data;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionColor(int color) {
		this.descriptionColor = color;
	}

	public void setGridBackgroundColor(int color) {
		this.gridBackgroundColor = color;
	}

	public void setDrawGridBackground(boolean enabled) {
		this.drawGridBackground = enabled;
	}

	public void setHighlightEnabled(boolean enabled) {
		this.highlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		this.dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		this.scaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		this.pinchZoom = enabled;
	}

	/** The real chart animates both axes over these times; the stand-in has nothing to animate. */
	public void animateXY(int durationMillisX, int durationMillisY) {
		this.animationMillisX = durationMillisX;
		this.animationMillisY = durationMillisY;
	}
}
