/*
 * Reads a reply as CustomResponse and routes it to ResponseCallback. Only code 121000 reaches
 * onSuccess, with the full response object, and other codes pass the server's message to onError.
 * Network failures, null results and JSONException go to onFailure with fixed messages.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class CustomResponseHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    CustomResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        // Only the stack trace is printed; the callback receives null instead of the Throwable.
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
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
