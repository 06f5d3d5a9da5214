/*
 * Confirm button of the send-to-chat dialog for a favorited message. Non-voice messages return
 * their type and attached object to the calling activity at once. Voice messages (content type 3)
 * first need a local file: the stored path is used if it exists, otherwise a cached copy in the
 * temp directory, otherwise the file is downloaded through `forwardMessage`, whose callback
 * finishes the send.
 */
package com.cydelin.android.ge.favorite.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.widget.CommonDialog;

import java.io.File;
import java.io.Serializable;

class MessageConfirmListener implements View.OnClickListener {
    final CollectMessageFragment fragment;
    final CommonDialog dialog;
    final CollectMessage message;

    MessageConfirmListener(CollectMessageFragment fragment, CommonDialog dialog, CollectMessage message) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before any branch, so the dialog is gone even when a download is started.
        dialog.dismiss();
        MFavorite obj = JSON.parseObject(message.getContext(), MFavorite.class);
        // 内容类型 3 为语音，本地没有文件时需先下载
        if (message.getContextType() == 3) {
            String url = GeApplication.getInstance().resolveUrl(obj.url);
            // The cache path is the app temp directory plus the MD5-based name of the resolved URL
            // plus ".amr".
            Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
            String fileName = nameGenerator.generate(url);
            File filesDir = GeApplication.getInstance().getTempDir();
            String targetPath = filesDir.getAbsolutePath() + File.separator + fileName + ".amr";
            File file = new File(obj.filePath);
            File voiceFile = new File(targetPath);
            // The stored `filePath` is preferred; if it is missing, the cached copy is tried; if
            // neither exists, the file is downloaded first.
            if (!file.exists()) {
                if (!voiceFile.exists()) {
                    fragment.forwardMessage(message);
                } else {
                    obj.filePath = targetPath;
                    // The context is rewritten to point at the cached file before the result
                    // intent is built.
                    message.setContext(JSON.toJSONString(obj));
                    Intent intent = new Intent();
                    intent.putExtra("msgType", message.getMsgType());
                    intent.putExtra("obj", (Serializable) message.getAttachObj());
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    fragment.getActivity().finish();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("msgType", message.getMsgType());
                intent.putExtra("obj", (Serializable) message.getAttachObj());
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("msgType", message.getMsgType());
            intent.putExtra("obj", (Serializable) message.getAttachObj());
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }
}
