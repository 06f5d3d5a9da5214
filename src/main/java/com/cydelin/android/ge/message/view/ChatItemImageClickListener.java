package com.cydelin.android.ge.message.view;

import android.text.TextUtils;
import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.widget.CommonDialog;

class ChatItemImageClickListener implements View.OnClickListener
{
	final MyChatItemView itemView;
	final CommonDialog popup;
	final Msg msg;
	ChatItemImageClickListener(MyChatItemView itemView, CommonDialog popup, Msg msg)
	{
		this.itemView = itemView;
		this.popup = popup;
		this.msg = msg;
	}
	@Override
	public void onClick(View v)
	{
		// Dismissed first so the dialog closes even if the attachment handling below throws.
		popup.dismiss();
		// An image needs its path; every other type is resent as it is. A context of the wrong type
		// is caught here and the tap ends silently.
		try {
			Object attach = msg.getAttachObj(); //消息中携带的图片对象
			if(attach instanceof MImage && TextUtils.isEmpty(((MImage) attach).url)){
				((BaseActivity) itemView.context).showShortToast("图片路径有误！");
			}else{
				((MsgActivity) itemView.context).resendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
