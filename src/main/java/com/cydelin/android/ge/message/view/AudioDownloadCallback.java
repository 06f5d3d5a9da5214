/*
 * After a voice attachment download, rewrites the bound message's attachment JSON, saves the
 * message and reports it as updated. Every outcome builds a fresh MAudio that copies url and
 * length from the original. Only success adds the downloaded file's name and absolute path. On
 * error or failure the stored attachment is replaced without local file fields, and the message is
 * still saved and announced.
 */
package com.cydelin.android.ge.message.view;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

class AudioDownloadCallback implements ResponseCallback {

	final ChatAudioView audioView;
	final MAudio audio;
	final Msg boundMessage;

	AudioDownloadCallback(ChatAudioView view, MAudio audio) {
		audioView = view;
		// Captured at construction, so the result is written to the message that started the
		// download even if the view is rebound to another message before this callback runs.
		boundMessage = view.message;
		this.audio = audio;
	}

	@Override
	public void onError(String message, Exception e) {
		MAudio tmp = new MAudio();
		tmp.url = audio.url;
		tmp.length = audio.length;
		boundMessage.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(boundMessage, true);
		GeApplication.getInstance().imManager.notifyMessageUpdated(boundMessage);
	}

	@Override
	public void onFailure(String message, Exception e) {
		MAudio tmp = new MAudio();
		tmp.url = audio.url;
		tmp.length = audio.length;
		boundMessage.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(boundMessage, true);
		GeApplication.getInstance().imManager.notifyMessageUpdated(boundMessage);
	}

	@Override
	public void onSuccess(Object object) {
		File file = (File) object;
		MAudio tmp = new MAudio();
		tmp.fileName = file.getName();
		tmp.filePath = file.getAbsolutePath();
		tmp.url = audio.url;
		tmp.length = audio.length;
		boundMessage.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(boundMessage, true);
		GeApplication.getInstance().imManager.notifyMessageUpdated(boundMessage);
	}
}
