/*
 * Parses a reply as UserInfoResponse and hands only its object payload to onSuccess when the code
 * is 121000. Any other code passes the server's message to onError. Network failures, null parse
 * results and JSON errors go to onFailure with fixed texts.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.UserInfoResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class UserInfoHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    UserInfoHandler(ResponseCallback callback) {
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
        // The body is not logged here, unlike several other handlers.
        try {
            UserInfoResponse res = JSON.parseObject(new String(responseBody),
                    UserInfoResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                callback.onSuccess(res.getObject());
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            // The parse exception is forwarded, while the network failure path passes null.
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
