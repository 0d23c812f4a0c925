/*
 * The callback WheelView calls after its current item changes, with the old and new indexes.
 */
package com.calverix.loveforhome.merchant.widgets;

/**
 * Hears a WheelView's current item change.
 */
public interface WheelChangeListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
