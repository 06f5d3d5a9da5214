/*
 * Receives the result of the version check started in onStartCommand. On an error or failure it
 * posts code 1, which UpdatePromptHandler ignores, and stops the service. On success it stores the
 * result in versionInfo. It posts code 0 only when checkNeedUpdate finds the server version newer;
 * otherwise it stops the service.
 */
package com.cydelin.android.ge.service;

import com.cydelin.android.ge.entity.ClientVersion;
import com.cydelin.android.net.callback.ResponseCallback;

class VersionRequestCallback implements ResponseCallback {

	final UpdateService service;
	
	VersionRequestCallback(UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void onError(String errStr, Exception cause) {
		//取消版本更新
		service.updatePromptHandler.sendEmptyMessage(1);
		service.stopSelf();
	}

	@Override
	public void onFailure(String errStr, Exception cause) {
		//取消版本更新
		service.updatePromptHandler.sendEmptyMessage(1);
		service.stopSelf();
	}

	@Override
	public void onSuccess(Object object) {
		service.versionInfo = (ClientVersion) object;
		if (service.versionInfo != null 
				&& service.checkNeedUpdate(
						service.versionInfo.getAppVername(),
						service.versionInfo.getAppVersion())) {
			service.updatePromptHandler.sendEmptyMessage(0);
		} else {
			service.stopSelf();
		}
	}
	
}
