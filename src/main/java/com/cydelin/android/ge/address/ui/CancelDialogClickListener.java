/*
 * Cancel button of the delete confirmation in AddressInfoActivity; it only dismisses the dialog,
 * and the address is left as it was.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CancelDialogClickListener implements View.OnClickListener {
	
	final AddressInfoActivity activity;
	final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	CancelDialogClickListener(AddressInfoActivity activity,
			CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
