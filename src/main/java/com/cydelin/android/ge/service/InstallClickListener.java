/*
 * Install button of the finished-download dialog. It asks UpdateService to launch the package
 * installer again for the saved APK.
 */
package com.cydelin.android.ge.service;

import android.view.View;

class InstallClickListener implements View.OnClickListener {

	final ProgressDialogHandler handler;
	
	InstallClickListener(ProgressDialogHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		handler.service.installApk();
	}

}
