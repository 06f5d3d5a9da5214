/*
 * Receives the result of downloading a favorited file for forwarding. On success it records the
 * local file path in the message's JSON context and returns the message's type and attached object
 * to the calling activity, then finishes that activity. Errors and failures only close the
 * progress dialog and show the reported text.
 */
package com.cydelin.android.ge.favorite.ui;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;
import java.io.Serializable;

class FileDownloadCallback implements ResponseCallback {
    final CollectMessageFragment fragment;
    final CollectMessage message;

    FileDownloadCallback(CollectMessageFragment fragment, CollectMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onError(String message, Exception ex) {
        // Skips all UI work once the fragment is detached, since `getActivity()` could no longer
        // be used.
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) fragment.getActivity()).showShortToast(message);
        }
    }

    @Override
    public void onFailure(String message, Exception ex) {
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) fragment.getActivity()).showShortToast(message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            // The downloaded file arrives as the response data; its absolute path is written into
            // the message context before the result is built.
            File file = (File) data;
            MFavorite obj = JSON.parseObject(message.getContext(), MFavorite.class);
            obj.filePath = file.getAbsolutePath();
            message.setContext(JSON.toJSONString(obj));
            Intent intent = new Intent();
            intent.putExtra("msgType", message.getMsgType());
            intent.putExtra("obj", (Serializable) message.getAttachObj());
            // Sends the message back as the activity result and closes the screen, returning to
            // the chat that opened it.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }
}
