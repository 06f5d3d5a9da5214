/*
 * Runs when the download progress dialog is cancelled: it closes the dialog and kills the app's
 * own process, which ends the download thread too.
 */
package com.cydelin.android.ge.service;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

	final ProgressDialogHandler handler;
	
	DownloadCancelListener(ProgressDialogHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
