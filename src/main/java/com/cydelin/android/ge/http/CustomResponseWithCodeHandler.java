/*
 * Parses the reply as CustomResponse after logging the raw body. Both 121000 and 121405 hand the
 * whole response to onSuccess, and any other code gives the server's message to onError. Transport
 * failures, null parse results and JSONException end in onFailure with fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class CustomResponseWithCodeHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    CustomResponseWithCodeHandler(ResponseCallback callback) {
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
        // Logs the body before parsing, so even malformed replies are recorded.
        GeApplication.logger.logDebug(new String(responseBody));
        try {
            CustomResponse res = JSON.parseObject(new String(responseBody),
                    CustomResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                // The whole CustomResponse is passed on, so a caller can read its code to tell
                // 121000 from 121405.
                callback.onSuccess(res);
            } else if (res.getCode() == 121405) {// 121405 同样按成功处理
                callback.onSuccess(res);
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
