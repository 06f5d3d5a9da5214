package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

/**
 * Sends PTZ command 37 to the current camera, then closes the position popup.
 */
class PtzRightClickListener implements View.OnClickListener{
	
	final ControlPlayActivity mEnclosingInstance;
	
	PtzRightClickListener(ControlPlayActivity context){
		mEnclosingInstance = context;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(mEnclosingInstance.cameraId, 37);
		mEnclosingInstance.positionPopup.dismiss();
	}

}
