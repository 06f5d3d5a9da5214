/*
 * Click handler for a dialog button: it dismisses the CommonDialog it was built with and takes no
 * other action.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class CancelClickListener implements View.OnClickListener {
	final CommonDialog dialog;
	final ChatDetailActivity activity;
	
	CancelClickListener(ChatDetailActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
