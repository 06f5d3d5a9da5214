/*
 * Click handler that only dismisses the given CommonDialog, closing the popup without acting on
 * any choice.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class PopupDismissListener implements View.OnClickListener {
	final RecentContactsActivity activity;
	final CommonDialog popup;

	PopupDismissListener(RecentContactsActivity activity, CommonDialog popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

}
