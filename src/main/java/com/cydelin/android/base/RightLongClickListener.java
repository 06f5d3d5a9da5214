/*
 * Forwards long presses on the right title text to onRightLongClick; returning true consumes the
 * press, so no click follows.
 */
package com.cydelin.android.base;

import android.view.View;

class RightLongClickListener implements View.OnLongClickListener {

	final BaseActivity activity;

	RightLongClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		activity.onRightLongClick();
		return true;
	}
}
