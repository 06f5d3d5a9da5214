/*
 * Handles the Cancel button when the update is mandatory: it closes the prompt, ends the app's own
 * process, and then also calls System.exit.
 */
package com.cydelin.android.ge.service;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ExitClickListener implements View.OnClickListener {

	final UpdatePromptHandler handler;
	final CommonDialog dialog;
	
	ExitClickListener(UpdatePromptHandler handler,CommonDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process
				.myPid());
		System.exit(0);
	}

}
