// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase.
package com.github.mikephil.charting.components;

/** A part of a chart (axis, legend) that can be switched off and has a text colour. */
public abstract class ComponentBase {

	private boolean enabled = true;
	private int textColor = 0xFF000000;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}
}
