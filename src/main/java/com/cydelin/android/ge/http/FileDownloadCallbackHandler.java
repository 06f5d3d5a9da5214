/*
 * Streams a download into the file given at construction through the library's file handler and
 * reports to ResponseCallback. onSuccess receives the written file. Any failure gives a fixed
 * download-failed message with a null cause, and the throwable is dropped.
 */
package com.cydelin.android.ge.http;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.cydelin.android.net.callback.ResponseCallback;

import java.io.File;

import org.apache.http.Header;

final class FileDownloadCallbackHandler extends FileAsyncHttpResponseHandler {
    final ResponseCallback callback;

    FileDownloadCallbackHandler(File file, ResponseCallback callback){
        super(file);
        this.callback = callback;
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
        callback.onFailure("下载失败", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, File file) {
        callback.onSuccess(file);
    }
}
