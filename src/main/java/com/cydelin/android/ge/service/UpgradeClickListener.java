/*
 * Upgrade button of the prompt. It closes the prompt and calls startDownload, which picks the
 * notification route or the dialog route from cancelable.
 */
package com.cydelin.android.ge.service;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class UpgradeClickListener implements View.OnClickListener {

	final UpdatePromptHandler handler;
	final CommonDialog dialog;
	
	UpgradeClickListener(UpdatePromptHandler handler,CommonDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		handler.service.startDownload();
	}

}
