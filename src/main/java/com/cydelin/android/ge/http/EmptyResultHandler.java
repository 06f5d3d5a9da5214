/*
 * Reports only whether a request succeeded. The body is logged and parsed as CustomResponse. Code
 * 121000 calls onSuccess with an empty string, other codes pass the server's message to onError,
 * and transport failures, null parse results and JSONException go to onFailure with fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class EmptyResultHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    EmptyResultHandler(ResponseCallback callback) {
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
        GeApplication.logger.logDebug(new String(responseBody));
        try {
            CustomResponse res = JSON.parseObject(new String(responseBody),
                    CustomResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                // The parsed response is dropped; a caller gets no payload, only the fact that the
                // call succeeded.
                callback.onSuccess("");
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            // The JSONException is forwarded here, whereas the transport failure path passes null.
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
