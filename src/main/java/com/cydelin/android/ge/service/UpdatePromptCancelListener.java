/*
 * Runs when the upgrade prompt is cancelled rather than answered with a button. For an optional
 * update it closes the prompt and stops the service; for a mandatory one it kills the app's
 * process.
 */
package com.cydelin.android.ge.service;

import android.content.DialogInterface;

class UpdatePromptCancelListener implements DialogInterface.OnCancelListener {

	final UpdatePromptHandler handler;
	
	UpdatePromptCancelListener(UpdatePromptHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (handler.service.cancelable) {
			dialog.dismiss();
			handler.service.stopSelf();
		} else {
			dialog.dismiss();
			android.os.Process.killProcess(android.os.Process
					.myPid());
		}
	}

}
