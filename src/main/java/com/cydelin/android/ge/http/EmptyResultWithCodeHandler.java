/*
 * Signals success or failure without a payload. The body is logged and parsed as CustomResponse.
 * Codes 121000 and 121405 both call onSuccess with an empty string, other codes send the server's
 * message to onError, and transport failures, null results and JSONException end in onFailure with
 * fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class EmptyResultWithCodeHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    EmptyResultWithCodeHandler(ResponseCallback callback) {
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
                // Both success codes pass the same empty string, so a caller cannot tell which of
                // the two arrived.
                callback.onSuccess("");
            } else if (res.getCode() == 121405) {
                callback.onSuccess("");
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
