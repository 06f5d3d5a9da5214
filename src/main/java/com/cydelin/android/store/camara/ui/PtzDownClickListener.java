/*
 * Click handler that sends command 33 through NativeCaller.PPPPPTZControl for the activity's
 * cameraId, then dismisses the activity's positionPopup.
 */
package com.cydelin.android.store.camara.ui;

import android.view.View;

import vstc2.nativecaller.NativeCaller;

class PtzDownClickListener implements View.OnClickListener{

	final ControlPlayActivity activity;

	PtzDownClickListener(ControlPlayActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NativeCaller.PPPPPTZControl(activity.cameraId, 33);
		activity.positionPopup.dismiss();
	}

}
