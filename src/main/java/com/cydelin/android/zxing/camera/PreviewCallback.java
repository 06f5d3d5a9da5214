/*
 * Made fresh for each request, so each frame goes to the handler and message code given with that
 * request.
 */
package com.cydelin.android.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Passes one preview frame on to a handler; see CameraManager.requestPreviewFrame.
 */
class PreviewCallback implements Camera.PreviewCallback {
	final Handler handler;
	final int what;

	PreviewCallback(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame size is read from the camera's current parameters when the frame arrives.
		Camera.Size size = camera.getParameters().getPreviewSize();
		handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
	}
}
