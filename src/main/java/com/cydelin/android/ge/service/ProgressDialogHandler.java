/*
 * Drives the in-app progress dialog used for mandatory updates. The codes come from
 * RestartDownloadTask, or from UpdateService when a valid APK is already saved. Code 5 builds the
 * dialog on the current activity, 1 updates the title and bar, and 0 fills the bar, offers an
 * install button and starts the installer. Codes 2, 3 and 4 set a failure title, offer a retry and
 * delete the partial file.
 */
package com.cydelin.android.ge.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.widget.CommonDialog;

import java.io.File;

class ProgressDialogHandler extends Handler {
	
	final UpdateService service;
	
	ProgressDialogHandler (UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载失败
		case 2:
		case 3:
		case 4:
			if (service.progressDialog != null) {
				service.progressDialog.setTitle("下载失败");
				// Retry starts a fresh RestartDownloadTask, which deletes any old file itself
				// before downloading.
				service.progressDialog.setOkButton("重新下载",new RetryDownloadClickListener(this));
			}
			// The file is deleted even when no dialog exists.
			File delFile = new File(service.apkPath);
			if (delFile.exists()) {
				delFile.delete();
			}
			break;
		// 下载完成
		case 0:
			if (service.progressDialog != null) {
				service.progressDialog.getProgressBar().setVisibility(View.VISIBLE);
				service.progressDialog.getProgressBar().setMax(100);
				service.progressDialog.getProgressBar().setProgress(100);
				service.progressDialog.setTitle("下载完成");
				service.progressDialog.setOkButton("安装",new InstallClickListener(this));
			}
			service.installApk();
			break;
		// 下载进度
		case 1:
			if (service.progressDialog != null) {
				service.progressDialog.setTitle(service.downloadedPercent + "%");
				service.progressDialog.getProgressBar().setProgress(service.downloadedPercent);
			}
			break;
		// 开始下载
		case 5:
			// Each code 5 builds a new dialog on whichever activity ActivityStack reports as
			// current. Cancelling that dialog kills the process through DownloadCancelListener.
			service.progressDialog = new CommonDialog(ActivityStack.getInstance().currentActivity());
			service.progressDialog.getProgressBar().setVisibility(View.VISIBLE);
			service.progressDialog.getProgressBar().setMax(100);
			service.progressDialog.getProgressBar().setProgress(0);
			service.progressDialog.setTitle("0%");
			service.progressDialog.setOnCancelListener(new DownloadCancelListener(this));
			break;
		}
	}
}
