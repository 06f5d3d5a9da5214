/*
 * Dispatches the option chosen in a text message's dialog. Index 0 copies the text and index 1
 * forwards the message. Index 2 collects it, unless a local collect record already exists for its
 * message id, in which case only the collected toast is shown. Other indexes are ignored.
 */
package com.cydelin.android.ge.message.view;

import android.content.DialogInterface;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;

class TextDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final ChatTextView textView;

	TextDialogClickListener(ChatTextView view) {
		textView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			textView.copyText();
			break;
		case 1:
			textView.forwardMessage();
			break;
		case 2:
			CollectMessage item = textView.dbHelper.findCollectMessage(textView.message.getMsgId());
			if (item != null) {
				((BaseActivity) textView.context).showShortToast(StringRes.toast_collect);
			} else {
				textView.collectText();
			}
			break;
		default:
			break;
		}
	}
}
