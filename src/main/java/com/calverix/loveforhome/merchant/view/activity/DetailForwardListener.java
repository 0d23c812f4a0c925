/*
 * Passes a picked start and end date from the income detail dialog to the owner's host, which
 * reloads monthly income for that range.
 */
package com.calverix.loveforhome.merchant.view.activity;

class DetailForwardListener implements IncomeDetailActivity.DateRangeListener {

	final IncomeDialogClickListener owner;

	DetailForwardListener(IncomeDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateRangeSelected(String startTime, String endTime) {
		owner.host.loadMonthIncome(startTime, endTime);
	}

}
