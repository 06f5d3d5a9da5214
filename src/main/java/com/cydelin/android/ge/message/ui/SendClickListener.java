/*
 * Click handler for a dialog button. It dismisses the dialog, deletes the current session's
 * messages through contactDb if a session is set, then calls the application config's onOpen with
 * the activity when that config is non-null.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.widget.CommonDialog;

class SendClickListener implements View.OnClickListener {
	final CommonDialog dialog;
	final ChatDetailActivity activity;
	
	SendClickListener(ChatDetailActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		if (this.activity.session != null) {
			this.activity.contactDb.deleteSessionMessages(this.activity.session.getSessionId());
		}
		if ( GeApplication.getInstance().config != null ) {
			GeApplication.getInstance().config.onOpen(this.activity);
		}
	}
}
