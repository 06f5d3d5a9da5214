/*
 * Reacts to the option dialog of a voice message. Option 0 collects it, but first looks up the
 * message id among locally stored collect records. A message already collected only gets the
 * collected toast, with no new request. Other choices do nothing.
 */
package com.cydelin.android.ge.message.view;

import android.content.DialogInterface;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;

class AudioDialogClickListener implements DialogInterface.OnClickListener {

	final ChatAudioView audioView;

	AudioDialogClickListener(ChatAudioView view) {
		audioView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			CollectMessage item = audioView.messageDao.findCollectMessage(audioView.message.getMsgId());
			if (item != null) {
				((BaseActivity) audioView.context).showShortToast(StringRes.toast_collect);
			} else {
				audioView.collectAudio(audioView.message);
			}
		}
	}
}
