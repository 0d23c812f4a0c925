/*
 * Opens IncomeDetailMonthActivity for the first entry of a row, the one at index 2 × position. It
 * passes that entry's half, month, start date and end date as extras named "half", "month",
 * "startDate" and "endDate".
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.Intent;
import android.view.View;

import com.calverix.loveforhome.merchant.view.activity.IncomeDetailMonthActivity;

class IncomeMonthFirstClickListener implements View.OnClickListener {
	final IncomeMonthAdapter owner;
	private final int position;

	IncomeMonthFirstClickListener(final IncomeMonthAdapter owner,
			final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(this.owner.context, IncomeDetailMonthActivity.class);
        // For example, position 2 reads entry 4. The index is looked up at click time, and the
        // activity is started from the adapter's context.
        intent.putExtra("half", this.owner.months.get(position*2).getHalf());
        intent.putExtra("month", this.owner.months.get(position*2).getMonth());
        intent.putExtra("startDate", this.owner.months.get(position*2).getStartDate());
        intent.putExtra("endDate", this.owner.months.get(position*2).getEndDate());
        this.owner.context.startActivity(intent);
	}
}
