/*
 * Cancel button of the send-to-chat confirmation in AddressActivity; it only dismisses the dialog
 * and leaves the list screen unchanged.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DismissDialogClickListener implements View.OnClickListener {
	
	final AddressActivity activity;
	final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	DismissDialogClickListener(AddressActivity activity,
			CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
