/*
 * Forwards taps on the title bar's right text to the activity's abstract onRightClick hook.
 */
package com.cydelin.android.base;

import android.view.View;

class RightTextClickListener implements View.OnClickListener {

	final BaseActivity activity;

	RightTextClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRightClick();
	}
}
