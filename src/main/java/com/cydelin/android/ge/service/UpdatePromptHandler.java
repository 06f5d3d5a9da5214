/*
 * Builds the upgrade prompt when VersionRequestCallback posts code 0, after it has stored
 * versionInfo. It decides whether the update may be declined and stores that in
 * service.cancelable. It then wires the buttons: Upgrade starts the download, and Cancel either
 * stops the service or exits the app. Any other code, such as the 1 posted on request errors, is
 * ignored.
 */
package com.cydelin.android.ge.service;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.widget.CommonDialog;

class UpdatePromptHandler extends Handler {

	final UpdateService service;
	
	UpdatePromptHandler(UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取版本信息成功
		case 0:
			if (service.versionInfo != null) {
				// Literal backslash-r-backslash-n sequences in the server's version notes become
				// real line breaks. The size gets an M suffix and the creation time is formatted
				// as a date.
				String promptString = "新版本发布啦，是否需要更新?\r\n更新内容：\r\n"
						+ service.versionInfo.getVersionMark().replace("\\r\\n",
								"\r\n")
						+ "\r\n更新大小："
						+ service.versionInfo.getAppSize()
						+ "M"
						+ "\r\n更新时间："
						+ DateUtil.formatMillis(
								service.versionInfo.getCreateTime(),
								DateUtil.DATE);
				CommonDialog commonDialog = new CommonDialog(ActivityStack.getInstance().currentActivity());
				commonDialog.setTitle("升级提示");
				commonDialog.setMessage(promptString);
				// 升级
				commonDialog.setOkButton("升级",new UpgradeClickListener(this,commonDialog));
				// 是否强制更新
				if (service.versionInfo.getForceFlag() == 1) {
					// The force flag makes the update mandatory whatever version is installed.
					service.cancelable = false;
				} else {
					// Without the force flag, the update is still mandatory when the installed
					// versionCode is below the server's forceVersion. For example, installed 12
					// with forceVersion 15 makes it mandatory. If the package lookup fails, the
					// prompt stays optional.
					try {
						PackageInfo packageInfo = service.getPackageManager()
								.getPackageInfo(GeApplication.getInstance().getPackageName(), 0);
						int currnetVersionCode = packageInfo.versionCode;
						if (currnetVersionCode < service.versionInfo.getForceVersion()) {
							service.cancelable = false;
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
				// The Cancel button's behaviour follows the same flag that startDownload later
				// reads to choose between the notification route and the dialog route.
				if (service.cancelable) {
					commonDialog.setCancelButton("取消", new CancelUpdateClickListener(this,commonDialog));
				} else {
					commonDialog.setCancelButton("取消", new ExitClickListener(this,commonDialog));
				}
				commonDialog.setOnCancelListener(new UpdatePromptCancelListener(this));
			}
			break;
		}
	}
	
}
