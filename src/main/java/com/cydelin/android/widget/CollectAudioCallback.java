/*
 * Receives the outcome of a file download for a CollectAudioView and updates its progress bar,
 * failure icon, numeric state and width. Error and failure both set state 2 and show the failure
 * icon. Success sets state 1, writes the local file path into a CollectMessage's JSON context and
 * then toggles playback.
 */
package com.cydelin.android.widget;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

class CollectAudioCallback implements ResponseCallback {
    final CollectAudioView view;
    CollectAudioCallback(CollectAudioView view) {
        this.view = view;
    }

    @Override
    public void onError(String url, Exception e) {
        view.progressBar.setVisibility(View.GONE);
        view.failIcon.setVisibility(View.VISIBLE);
        view.state = 2;
        view.updateWidth();
    }

    @Override
    public void onFailure(String url, Exception e) {
        view.progressBar.setVisibility(View.GONE);
        view.failIcon.setVisibility(View.VISIBLE);
        view.state = 2;
        view.updateWidth();
    }

    @Override
    public void onSuccess(Object obj) {
        view.progressBar.setVisibility(View.GONE);
        view.failIcon.setVisibility(View.GONE);
        view.state = 1;
        view.updateWidth();
        // The result object is cast to File only for a CollectMessage; other message types keep
        // filePath unchanged.
        if(view.message instanceof CollectMessage) {
            File temp = (File) obj;
            view.filePath = temp.getAbsolutePath();
            // Parse, set the path and serialize again, so the stored context carries the
            // downloaded file's location.
            MFavorite favorite = JSON.parseObject(((CollectMessage) view.message).getContext(),MFavorite.class);
            favorite.filePath = view.filePath;
            ((CollectMessage) view.message).setContext(JSON.toJSONString(favorite));
        }
        // Called after filePath is set, so playback can use the local file.
        view.togglePlay();
    }
}
