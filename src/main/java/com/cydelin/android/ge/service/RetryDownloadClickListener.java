/*
 * Retry button of the failed-download dialog. It starts a new RestartDownloadTask, which downloads
 * again and reports to the same handler's service.
 */
package com.cydelin.android.ge.service;

import android.view.View;

class RetryDownloadClickListener implements View.OnClickListener {
	
	final ProgressDialogHandler handler;
	
	RetryDownloadClickListener(ProgressDialogHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
			RestartDownloadTask downloadTask = new RestartDownloadTask(handler.service);
			downloadTask.start();
		}
}
