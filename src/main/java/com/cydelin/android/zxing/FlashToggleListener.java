/*
 * Toggles the camera torch from the scan screen's light button and keeps the chosen state in the
 * activity's flashOff flag.
 */
package com.cydelin.android.zxing;

import android.hardware.Camera.Parameters;
import android.view.View;

import com.cydelin.android.zxing.camera.CameraManager;

class FlashToggleListener implements View.OnClickListener {

	final QrScanActivity scanActivity;

	FlashToggleListener(QrScanActivity scanActivity) {
		this.scanActivity = scanActivity;
	}

	@Override
	public void onClick(View v) {

		// 获取当前照相机并切换闪光灯
		scanActivity.camera = CameraManager.getCamera();
		// The camera is fetched again on each click because pause and resume close and reopen it;
		// flashOff starts true and reflects only the modes set here.
		scanActivity.cameraParameters = scanActivity.camera.getParameters();
		if (scanActivity.flashOff) {
			scanActivity.cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
			scanActivity.camera.setParameters(scanActivity.cameraParameters);
			
			scanActivity.flashOff = false;
		} else {
			scanActivity.cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
			scanActivity.camera.setParameters(scanActivity.cameraParameters);
			scanActivity.flashOff = true;
		}
	}
}
