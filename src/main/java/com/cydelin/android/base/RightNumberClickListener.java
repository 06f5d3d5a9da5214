/*
 * Forwards taps on the title bar number badge to onRightClick, the same hook as the right text.
 */
package com.cydelin.android.base;

import android.view.View;

class RightNumberClickListener implements View.OnClickListener {

	final BaseActivity activity;

	RightNumberClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onRightClick();
	}
}
