/*
 * Click handler that issues command 31 to NativeCaller.PPPPPTZControl for the activity's cameraId,
 * then closes the activity's positionPopup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzUpClickListener implements View.OnClickListener{
	
	final ControlPlayActivity activity;
	
	PtzUpClickListener(ControlPlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(activity.cameraId, 31);
		activity.positionPopup.dismiss();
	}
	
}
