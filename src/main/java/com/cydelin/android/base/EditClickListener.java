/*
 * Forwards each tap on the title bar search field to the owning activity's onEditClick hook.
 */
package com.cydelin.android.base;

import android.view.View;

class EditClickListener implements View.OnClickListener {

	final BaseActivity activity;

	EditClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onEditClick();
	}
}
