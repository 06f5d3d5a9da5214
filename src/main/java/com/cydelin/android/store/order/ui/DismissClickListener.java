/*
 * Closes the CommonDialog it was built with whenever the view it is attached to is clicked.
 */
package com.cydelin.android.store.order.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class DismissClickListener implements View.OnClickListener {
	final SendGoodsActivity activity;
	final CommonDialog dialog;

	DismissClickListener(SendGoodsActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
