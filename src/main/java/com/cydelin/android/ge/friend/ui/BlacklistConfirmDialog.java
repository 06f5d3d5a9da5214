/*
 * Confirmation sheet shown before a contact in SetFriendInfoActivity is blacklisted. It wires a
 * red confirm button and a cancel button to their listeners.
 */
package com.cydelin.android.ge.friend.ui;

import android.app.Activity;

import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.widget.ActionSheet;

class BlacklistConfirmDialog extends ActionSheet{
	final SetFriendInfoActivity activity;
	
	public BlacklistConfirmDialog(SetFriendInfoActivity activity, Activity parent){
		super(parent);
		this.activity = activity;
		setTitle("加入黑名单，您将不会收到对方消息 ", 14f);
		setBottomButtonWithBackground("确定", activity.res.getColor(ColorIds.menu_text_red), new BlacklistConfirmClickListener(this, activity));
        setCancelButton("取消", new BlacklistCancelClickListener(this, activity));
	}
	
	@Override
	public void close(){
		// Closing the sheet reverts the same way the cancel button does: the box is unchecked, the
		// receive flag set to YES and the contact saved.
		super.close();
		activity.blacklistCheckBox.setChecked(false);
		activity.contact.setReceiveFlag(MContact.MCONTACT_RECEIVE_YES);
		activity.database.saveContact(activity.contact);
	}
}
