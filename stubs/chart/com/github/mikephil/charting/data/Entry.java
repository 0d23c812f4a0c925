// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry.
package com.github.mikephil.charting.data;

/** One value of a data set at an x index. */
public class Entry {

	private final float val;
	/**
	 * Kept but never readable, while the real Entry returns its x index.
	 */
	private final int xIndex;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}
}
