/*
 * Handles a tap on a recent-contact choice while forwarding. It always dismisses the popup first.
 * Only if the activity holds a message to forward does it open that session's chat with the
 * message's type and attachment, then close the picker.
 */
package com.cydelin.android.ge.message.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.widget.CommonDialog;

class ForwardMsgListener implements View.OnClickListener {
	final RecentContactsActivity activity;
	final CommonDialog popup;
	final MsgLst msgLst;

	ForwardMsgListener(RecentContactsActivity activity, CommonDialog popup,
			MsgLst msgLst) {
		this.activity = activity;
		this.popup = popup;
		this.msgLst = msgLst;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		if (activity.forwardMsg != null) {
			GeApplication.getInstance().openMessageWithType(activity,
					msgLst.getSessionId(),
					activity.forwardMsg.getMessageType(),
					activity.forwardMsg.getAttachObj());
			activity.finish();
		}
	}

}
