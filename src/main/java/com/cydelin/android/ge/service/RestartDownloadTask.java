/*
 * Background thread that downloads the APK for a mandatory update, or again after a failed
 * attempt. It reports to service.progressDialogHandler with the same codes as the notification
 * download: 5 on response, 1 per percent, and 0 when the MD5 matches. It sends 2, 3 or 4 for a
 * protocol error, an I/O or check failure, or a cancel. Any file at apkPath is deleted first, and
 * each caught failure deletes the partial file.
 */
package com.cydelin.android.ge.service;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.utils.Md5Util;
import com.cydelin.android.utils.Validator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class RestartDownloadTask extends Thread {
	
	final UpdateService service;
	File apkFile;
	boolean cancelled = false;
	long totalBytes;
	int downloadedBytes = 0;
	
	RestartDownloadTask (UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		InputStream is = null;
		FileOutputStream fos = null;
		// The delete runs before the version checks, so a retry always begins with no file, even
		// if the thread then ends early.
		apkFile = new File(service.apkPath);
		if (apkFile != null && apkFile.exists()) {
			apkFile.delete();
		}
		if (service.versionInfo == null
				|| Validator.isEmpty(service.versionInfo.getAppPath())) {
			return;
		}
		GeApplication.logger.logInfo(service.versionInfo.getAppPath());
		HttpGet httpGet = new HttpGet(service.versionInfo.getAppPath());
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("StatusCode!=200");
			}
			HttpEntity httpEntity = httpResponse.getEntity();
			totalBytes = httpEntity.getContentLength();
			// Code 5 builds a new progress dialog, so each retry shows its own dialog starting at
			// 0%.
			service.progressDialogHandler.sendEmptyMessage(5);
			is = httpEntity.getContent();
			if (is != null) {
				fos = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					if (cancelled) {
						throw new InterruptedException();
					}
					downloadedBytes += count;
					fos.write(buffer, 0, count);
					// Steps are fixed at 1%. The percent goes from 0 to 1 on the first chunk, then
					// to 2 once the real share reaches 2%, because 2-1 >= 1. It counts up from the
					// value already in service.downloadedPercent, which this task does not reset.
					if (service.downloadedPercent == 0
							||  (downloadedBytes * 100L / totalBytes - 1) >= service.downloadedPercent) {
						service.downloadedPercent += 1;
						service.progressDialogHandler.sendEmptyMessage(1);
					}
				}
				fos.flush();
				// A negative totalBytes means no length was sent, so the size check is skipped;
				// the MD5 must still match.
				if (totalBytes < 0 || downloadedBytes == totalBytes) {
					String appMd5 = service.versionInfo.getAppMd5();
					if (Validator.isEmpty(appMd5)
							|| !appMd5.equals(Md5Util.fileMd5(service.apkPath))) {
						throw new IOException("MD5 mismatch");
					}
					service.progressDialogHandler.sendEmptyMessage(0);
				} else {
					throw new IOException("Incomplete download");
				}
			}
		} catch (ClientProtocolException e) {
			service.progressDialogHandler.sendEmptyMessage(2);
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
		} catch (IOException e) {
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
			service.progressDialogHandler.sendEmptyMessage(3);
		} catch (InterruptedException e) {
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
			service.progressDialogHandler.sendEmptyMessage(4);
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
			httpClient.getConnectionManager().shutdown();
		}
	}

}
