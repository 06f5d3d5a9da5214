/*
 * Click handler that passes its stored data object and the other party's item view context to
 * GeApplication's openFriendInfo when tapped.
 */
package com.cydelin.android.ge.message.view;

import android.view.View;

import com.cydelin.android.base.GeApplication;

class OthersChatItemClickListener implements View.OnClickListener
{
	final OthersChatItemView itemView;
	final Object data;
	OthersChatItemClickListener(OthersChatItemView itemView,Object data)
	{
		this.itemView = itemView;
		this.data = data;
	}
	@Override
	public void onClick(View v)
	{
		GeApplication.getInstance().openFriendInfo(itemView.context,data);
	}
}
