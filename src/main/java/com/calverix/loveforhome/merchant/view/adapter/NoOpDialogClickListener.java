/*
 * A dialog button listener whose press has no effect beyond the dialog's own handling of that
 * button.
 */
package com.calverix.loveforhome.merchant.view.adapter;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	final OrderAdapter owner;

	NoOpDialogClickListener(final OrderAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// do nothing
	}
}
