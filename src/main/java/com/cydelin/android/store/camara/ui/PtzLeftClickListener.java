/*
 * Click handler that passes command 35 and the activity's cameraId to NativeCaller.PPPPPTZControl,
 * then closes positionPopup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzLeftClickListener implements View.OnClickListener{
	
	final ControlPlayActivity activity;
	
	PtzLeftClickListener(ControlPlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(activity.cameraId, 35);
		activity.positionPopup.dismiss();
	}

}
