/*
 * Click handler that only dismisses the dialog it was built with; the item view itself is left
 * unchanged.
 */
package com.cydelin.android.ge.message.view;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ChatItemPopupDismissListener implements View.OnClickListener
{
	final MyChatItemView itemView;
	final CommonDialog popup;
	ChatItemPopupDismissListener(MyChatItemView itemView, CommonDialog popup)
	{
		this.itemView = itemView;
		this.popup = popup;
	}
	@Override
	public void onClick(View v)
	{
		popup.dismiss();
	}
}
