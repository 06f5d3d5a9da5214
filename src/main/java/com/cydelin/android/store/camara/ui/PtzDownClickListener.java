package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

/**
 * Sends PTZ command 33 to the current camera, then closes the position popup.
 */
class PtzDownClickListener implements View.OnClickListener{

	final ControlPlayActivity mEnclosingInstance;

	PtzDownClickListener(ControlPlayActivity context){
		mEnclosingInstance = context;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(mEnclosingInstance.cameraId, 33);
		mEnclosingInstance.positionPopup.dismiss();
	}

}
