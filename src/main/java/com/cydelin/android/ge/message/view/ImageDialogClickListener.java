/*
 * Dispatches the option picked in an image message's dialog. Index 0 forwards the message. Index 1
 * collects it, unless a collect record with the same message id already exists locally, in which
 * case only the collected toast appears. Any other index is ignored.
 */
package com.cydelin.android.ge.message.view;

import android.content.DialogInterface;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;

class ImageDialogClickListener implements DialogInterface.OnClickListener {

	final ChatImageView imageView;

	ImageDialogClickListener(ChatImageView view) {
		this.imageView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			imageView.forwardMessage();
			break;
		case 1:
			CollectMessage item = imageView.dbHelper.findCollectMessage(imageView.msg.getMsgId());
			if (item != null) {
				((BaseActivity) imageView.context).showShortToast(StringRes.toast_collect);
			} else {
				imageView.collectImage();
			}
			break;
		default:
			break;
		}
	}
}
