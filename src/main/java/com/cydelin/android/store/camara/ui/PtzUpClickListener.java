package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

/**
 * Sends PTZ command 31 to the current camera, then closes the position popup.
 */
class PtzUpClickListener implements View.OnClickListener{
	
	final ControlPlayActivity mEnclosingInstance;
	
	PtzUpClickListener(ControlPlayActivity context){
		mEnclosingInstance = context;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(mEnclosingInstance.cameraId, 31);
		mEnclosingInstance.positionPopup.dismiss();
	}
	
}
