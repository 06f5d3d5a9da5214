/*
 * Click handler that passes its stored data object and the chat item view's context to
 * GeApplication's openFriendInfo when tapped.
 */
package com.cydelin.android.ge.message.view;

import android.view.View;

import com.cydelin.android.base.GeApplication;

class ChatItemDataClickListener implements View.OnClickListener
{
	final MyChatItemView itemView;
	final Object data;
	ChatItemDataClickListener(MyChatItemView itemView, Object data)
	{
		this.itemView = itemView;
		this.data = data;
	}
	@Override
	public void onClick(View v)
	{
		GeApplication.getInstance().openFriendInfo(itemView.context, data);
	}
}
