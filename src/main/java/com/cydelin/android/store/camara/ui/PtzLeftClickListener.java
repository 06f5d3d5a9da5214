package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

/**
 * Sends PTZ command 35 to the current camera, then closes the position popup.
 */
class PtzLeftClickListener implements View.OnClickListener{
	
	final ControlPlayActivity mEnclosingInstance;
	
	PtzLeftClickListener(ControlPlayActivity context){
		mEnclosingInstance = context;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(mEnclosingInstance.cameraId, 35);
		mEnclosingInstance.positionPopup.dismiss();
	}

}
