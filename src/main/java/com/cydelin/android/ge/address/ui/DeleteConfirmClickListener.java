/*
 * OK button of the delete confirmation built in AddressInfoActivity.onRightClick: it dismisses the
 * dialog first and then starts the server deletion.
 */
package com.cydelin.android.ge.address.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
	
	final AddressInfoActivity activity;
	final CommonDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.deleteAddress();
	}
	
	DeleteConfirmClickListener(AddressInfoActivity activity,
			CommonDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
}
