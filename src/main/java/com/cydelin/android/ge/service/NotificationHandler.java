/*
 * Takes DownloadTask's codes on the thread that created the service and reflects them in the
 * status-bar notification. Codes 2, 3 and 4 remove the notification and stop the service. Code 0
 * removes it, starts the installer, then stops the service. Code 1 redraws the percent text and
 * the bar. Code 5 has no case, so it is dropped.
 */
package com.cydelin.android.ge.service;

import android.os.Handler;
import android.os.Message;

import com.cydelin.android.commerce.ResourceIds;

class NotificationHandler extends Handler {

	final UpdateService service;
	
	NotificationHandler (UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 下载失败
		case 2:
		case 3:
		case 4:
			service.notificationManager.cancel(service.notificationId);
			service.stopSelf();
			break;
		// 下载完成
		case 0:
			service.notificationManager.cancel(service.notificationId);
			service.installApk();
			service.stopSelf();
			break;
		// 下载进度
		case 1:
			service.notificationView.setTextViewText(
					ResourceIds.notificationDownloadPercent, service.downloadedPercent + "%");
			service.notificationView.setProgressBar(
					ResourceIds.notificationDownloadProgress, 100, service.downloadedPercent, false);
			// contentView is reassigned before notify, so the updated RemoteViews is posted under
			// the same notificationId.
			service.notification.contentView = service.notificationView;
			service.notificationManager.notify(service.notificationId,
					service.notification);
			break;
		}
	}
	
}
