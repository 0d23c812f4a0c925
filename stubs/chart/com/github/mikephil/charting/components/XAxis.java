// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis.
package com.github.mikephil.charting.components;

/**
 * Extends ComponentBase directly, unlike the library's XAxis, which extends AxisBase.
 */
public class XAxis extends ComponentBase {

	private boolean avoidFirstLastClipping;

	public void setAvoidFirstLastClipping(boolean enabled) {
		this.avoidFirstLastClipping = enabled;
	}
}
