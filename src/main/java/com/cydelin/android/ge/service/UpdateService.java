/*
 * Service that asks the server for a newer app version, prompts the user, downloads the APK and
 * launches the installer. onStartCommand sends the request. VersionRequestCallback then stores
 * versionInfo and posts to updatePromptHandler, and the prompt's upgrade button calls
 * startDownload. Optional updates download with DownloadTask and show progress in a notification
 * through notificationHandler. Mandatory ones use RestartDownloadTask and the dialog owned by
 * progressDialogHandler. The handlers and worker threads share this instance's package-private
 * fields, such as downloadedPercent, apkPath and cancelable.
 */
package com.cydelin.android.ge.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.entity.ClientVersion;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Md5Util;
import com.cydelin.android.widget.CommonDialog;

import java.io.File;
import java.math.BigInteger;

/**
 * 更新服务
 */
public class UpdateService extends Service {

	// 下载进度步长
	int progressStep = 5;
	// 下载百分比
	int downloadedPercent = 0;
	// 通知ID
	int notificationId = 10000;
	// 版本信息
	ClientVersion versionInfo;
	// 进度对话框
	CommonDialog progressDialog;
	// 通知栏对象
	NotificationManager notificationManager;
	// 通知
	Notification notification;
	// 通知布局
	RemoteViews notificationView;
	// apk存放路径
	String apkPath;
	// 是否允许关闭提示框
	boolean cancelable = true;

	/**
	 * The handlers are bound to the thread that creates the service, which for a Service is the
	 * main thread. Worker threads post codes to them, so dialog and notification changes run
	 * there.
	 */
	Handler updatePromptHandler = new UpdatePromptHandler(this);
	
	Handler progressDialogHandler = new ProgressDialogHandler(this);
	
	Handler notificationHandler = new NotificationHandler(this);
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start sends the request again. START_NOT_STICKY keeps the system from restarting
		// the service after it is killed.
		ApiRequests.checkVersionUpgrade(new VersionRequestCallback(this));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		versionInfo = null;
		super.onDestroy();
	}
	
	/** 
	 * 对比服务器版本与客户端版本信息，判断是否需要更新 
	 */ 
	boolean checkNeedUpdate(String serverVersioName, double serverVersionCode) { 
		// versionCode decides first: a server code of 13.0 against a local 12 is newer. The names
		// are compared only when the code is not greater, so server code 12 with name 2.1.0
		// against local 2.0.9 still counts as newer. A missing package gives false.
		boolean flag = false; 
		try { 
			PackageInfo packageInfo = getPackageManager().getPackageInfo(GeApplication.getInstance().getPackageName(), 0); 
			if(packageInfo == null){ 
				return false; 
			} 
			String localVersionName = packageInfo.versionName;
			int localVersionCode = packageInfo.versionCode;
			GeApplication.logger.logDebug("currentVersion:" + localVersionName + ",newVersion:" + serverVersioName); 
			// 1. 比较versionCode
			flag = serverVersionCode > localVersionCode;
			// 2. 比较versionName
			if (!flag) {
				flag = isNewerVersion(serverVersioName, localVersionName);
			} 
		}catch (PackageManager.NameNotFoundException e) { 
			flag = false; 
		} 
		return flag; 
	}
	
	/** 
	 * 显示下载通知
	 */
	private void showDownloadNotification () { 
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// API 26+ shows a notification only in a channel
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
			// The built notification is then changed through its public icon, tickerText and
			// contentView fields, the same as the pre-26 object.
			notification = new Notification.Builder(this, "download").build();
		} else {
			notification = new Notification();
		}
		notification.icon = DrawableResources.logo;
		notification.tickerText = "开始下载";
		// The view and the notification are kept on the service so NotificationHandler can update
		// the percent and bar and post again under notificationId.
		notificationView = new RemoteViews(getPackageName(),LayoutRes.notification_download);
		notificationView.setTextViewText(ResourceIds.notificationDownloadTitle, "正在下载");
		notificationView.setTextViewText(ResourceIds.notificationDownloadPercent, "0%");
		notificationView.setProgressBar(ResourceIds.notificationDownloadProgress, 100, 0, false);
		notification.contentView = notificationView;
		notificationManager.notify(notificationId, notification);
	}
	
	/**
	 * 安装程序
	 */
	final void installApk () { 
		try {
			Intent intent = new Intent();
			// NEW_TASK is needed because startActivity is called from a Service and not from an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// API 24+ hands files to other apps only as content Uris (the app's FileProvider)
			File apkFile = new File(apkPath);
			intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileUtils.getUriForFile(this, apkFile) : Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			// The read grant lets the installer open the content Uri used on API 24 and up.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		} catch (Exception e) {
			// Any failure while building or launching the intent, such as no activity to handle
			// it, ends in a failure toast.
			e.printStackTrace();
			Toast.makeText(this.getApplication(), "安装失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 开始下载
	 */
	public void startDownload () {
		// Needs versionInfo to be set; VersionRequestCallback sets it before the prompt is shown.
		if (TextUtils.isEmpty(versionInfo.getAppPath())) {
			Toast.makeText(this.getApplication(), "下载地址错误", Toast.LENGTH_SHORT).show();
		} else {
			// The name comes from the server version name, so version 2.1.0 gives
			// zttx_store_V2.1.0 in the APK directory, and a file left from an earlier run for that
			// version is found again.
			apkPath = GeApplication.getInstance().getApkDir().getAbsolutePath() + File.separator 
					+ "zttx_store_V" + versionInfo.getAppVername();
			File apkFile = new File(apkPath);
			//验证MD5
			String appmd5 = Md5Util.fileMd5(apkPath);
			GeApplication.logger.logDebug("appmd5:" + appmd5);
			// A saved file is kept only when its MD5 equals the server's. A mismatch or an empty
			// server MD5 deletes it, so the exists check below starts a fresh download.
			if (TextUtils.isEmpty(versionInfo.getAppMd5()) 
					|| !versionInfo.getAppMd5().equals(appmd5)) {
				if (apkFile != null && apkFile.exists()) {
					apkFile.delete();
				}
			}
			// A valid saved file skips the network. Optional updates post code 0 to the
			// notification handler, which installs and stops the service; mandatory ones build the
			// dialog and mark it complete.
			if (apkFile.exists()) {
				if (cancelable) {
					showDownloadNotification();
					// 已下载完成
					notificationHandler.sendEmptyMessage(0);
				} else {
					// 显示进度对话框，然后直接完成
					progressDialogHandler.sendEmptyMessage(5);
					// Both messages queue on the same handler, so code 5 builds the dialog before
					// code 0 fills it.
					progressDialogHandler.sendEmptyMessage(0);
				}
			} else {
				// A path without an http prefix is resolved by the application into a full URL; an
				// https path also passes this check unchanged.
				if (!versionInfo.getAppPath().startsWith("http")) {
					versionInfo.setAppPath(GeApplication.getInstance().resolveImageUrl(versionInfo.getAppPath()));
				}
				// DownloadTask steps by progressStep, which is 5, while RestartDownloadTask steps
				// by 1%.
				if (cancelable) {
					showDownloadNotification();
					DownloadTask downloadTask = new DownloadTask(this);
					downloadTask.start();
				} else {
					RestartDownloadTask downloadTask = new RestartDownloadTask(this);
					downloadTask.start();
				}
			}
		}
	}
	
	/**
	 * 判断是否是新版本
	 * @param newVersion 新版本
	 * @param currentVersion 当前版本
	 */
	public boolean isNewerVersion (String newVersion, String currentVersion) {
		// Compares dot-separated parts from left to right, padding the shorter name with 0. So
		// 1.10 against 1.9 gives 10 > 9, which is true, and 1.0 against 1 is equal, which is
		// false. currentVersion must not be null.
		if (newVersion == null || "".equals(newVersion)) {
			return false;
		}
		String[] newParts = newVersion.split("\\.");
		String[] currentParts = currentVersion.split("\\.");
		for (int i = 0; i < Math.max(newParts.length, currentParts.length); i++) {
			String a = i < newParts.length ? newParts[i] : "0";
			String b = i < currentParts.length ? currentParts[i] : "0";
			int cmp;
			// Numeric parts compare as BigInteger, so long digit runs cannot overflow. Other parts
			// use string order, so 2b against 10 counts as newer because '2' > '1'.
			if (a.matches("\\d+") && b.matches("\\d+")) {
				cmp = new BigInteger(a).compareTo(new BigInteger(b));
			} else {
				cmp = a.compareTo(b);
			}
			if (cmp != 0) {
				return cmp > 0;
			}
		}
		// All parts equal means the versions are the same, so the result is false.
		return false;
	}
	

}
