/*
 * Opens IncomeDetailMonthActivity for the second entry of a row, the one at index 2 × position +
 * 1. It passes the same four extras as the first-half listener.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.view.activity.IncomeDetailMonthActivity;

class IncomeMonthSecondClickListener implements View.OnClickListener {
	final IncomeMonthAdapter owner;
	private final int position;

	IncomeMonthSecondClickListener(final IncomeMonthAdapter owner,
			final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(this.owner.context, IncomeDetailMonthActivity.class);
        // For example, position 2 reads entry 5. This index exists only when the row has a second
        // entry, and it is looked up at click time.
        intent.putExtra("half", this.owner.months.get(position*2 + 1).getHalf());
        intent.putExtra("month", this.owner.months.get(position*2 + 1).getMonth());
        intent.putExtra("startDate", this.owner.months.get(position*2 + 1).getStartDate());
        intent.putExtra("endDate", this.owner.months.get(position*2 + 1).getEndDate());
        this.owner.context.startActivity(intent);
	}
}
