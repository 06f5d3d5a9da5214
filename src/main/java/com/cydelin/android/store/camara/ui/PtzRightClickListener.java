/*
 * Click handler that sends command 37 for the activity's cameraId via NativeCaller.PPPPPTZControl,
 * then dismisses the activity's positionPopup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzRightClickListener implements View.OnClickListener{
	
	final ControlPlayActivity activity;
	
	PtzRightClickListener(ControlPlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(activity.cameraId, 37);
		activity.positionPopup.dismiss();
	}

}
