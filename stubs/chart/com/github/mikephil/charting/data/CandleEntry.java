// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.CandleEntry.
package com.github.mikephil.charting.data;

/** A candle: high, low, open and close at an x index; its value is the middle of high and low. */
public class CandleEntry extends Entry {

	private final float shadowHigh;

	/**
	 * Low, open and close are dropped, while the real CandleEntry keeps them and returns them.
	 */
	public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
		super((shadowH + shadowL) / 2f, xIndex);
		this.shadowHigh = shadowH;
	}

	public float getHigh() {
		return shadowHigh;
	}
}
