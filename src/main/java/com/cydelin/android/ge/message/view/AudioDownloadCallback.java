package com.cydelin.android.ge.message.view;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

class AudioDownloadCallback implements ResponseCallback {

	final ChatAudioView audioView;
	final MAudio audio;

	AudioDownloadCallback(ChatAudioView view, MAudio audio) {
		audioView = view;
		this.audio = audio;
	}

	@Override
	public void onError(String message, Exception e) {
		MAudio tmp = new MAudio();
		tmp.url = audio.url;
		tmp.length = audio.length;
		audioView.message.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(audioView.message, true);
		GeApplication.getInstance().imManager.notifyMessageRemoved(audioView.message);
	}

	@Override
	public void onFailure(String message, Exception e) {
		MAudio tmp = new MAudio();
		tmp.url = audio.url;
		tmp.length = audio.length;
		audioView.message.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(audioView.message, true);
		GeApplication.getInstance().imManager.notifyMessageRemoved(audioView.message);
	}

	@Override
	public void onSuccess(Object object) {
		File file = (File) object;
		MAudio tmp = new MAudio();
		tmp.fileName = file.getName();
		tmp.filePath = file.getAbsolutePath();
		tmp.url = audio.url;
		tmp.length = audio.length;
		audioView.message.setAttachstr(JSON.toJSONString(tmp));
		new MessageDao(GeApplication.getInstance()).saveMessage(audioView.message, true);
		GeApplication.getInstance().imManager.notifyMessageRemoved(audioView.message);
	}
}
