/*
 * Click handler bound to one message; a tap passes that message back to its chat item view through
 * showResendConfirm.
 */
package com.cydelin.android.ge.message.view;

import android.view.View;

import com.cydelin.android.ge.db.entity.Msg;

class ChatItemMsgClickListener implements View.OnClickListener
{
	final MyChatItemView itemView;
	final Msg msg;
	ChatItemMsgClickListener(MyChatItemView itemView, Msg msg)
	{
		this.itemView = itemView;
		this.msg = msg;
	}
	@Override
	public void onClick(View v)
	{
		itemView.showResendConfirm(msg);
	}
}
