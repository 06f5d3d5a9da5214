/*
 * Maps the reply to the request logged as uploadContacts onto ResponseCallback. A body parsed as
 * ContactResponse with code 121000 passes its rows to onSuccess, and any other code sends the
 * server's message to onError. A transport failure, a null parse result or a JSONException each
 * become onFailure with a fixed text.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.ContactResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class ContactUploadHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    ContactUploadHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The whole body is logged before parsing, so even a reply that cannot be parsed shows up
        // in the debug log.
        GeApplication.logger.logDebug("uploadContacts:"+new String(responseBody));
        try {
            ContactResponse res = JSON.parseObject(new String(responseBody),
                    ContactResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                callback.onSuccess(res.getRows());
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            // Unlike the null case, the parse exception is passed on as the second argument.
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
