// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

	public enum LegendForm {
		SQUARE, CIRCLE, LINE
	}

	private LegendForm form = LegendForm.SQUARE;

	public void setForm(LegendForm form) {
		this.form = form;
	}
}
