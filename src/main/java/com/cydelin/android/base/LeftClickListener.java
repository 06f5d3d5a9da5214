/*
 * Forwards each left title bar tap to the activity's onLeftClick, which by default finishes it.
 */
package com.cydelin.android.base;

import android.view.View;

class LeftClickListener implements View.OnClickListener {

	final BaseActivity activity;

	LeftClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onLeftClick();
	}
}
