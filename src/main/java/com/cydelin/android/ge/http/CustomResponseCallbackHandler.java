/*
 * Parses a reply as CustomResponse and reports it through ResponseCallback. Code 121000 hands the
 * whole response object to onSuccess, and other codes give the server's message to onError.
 * Network failures, null parse results and JSON errors go to onFailure with fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class CustomResponseCallbackHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    CustomResponseCallbackHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The body is not logged here, and onProgress is not overridden, so the base class handles
        // progress.
        try {
            CustomResponse res = JSON.parseObject(new String(responseBody),
                    CustomResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                callback.onSuccess(res);
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
