/*
 * Turns the reply to the request logged as getBlackList into ResponseCallback calls. A body parsed
 * as UserInfoListResultResponse with code 121000 hands its rows to onSuccess, and any other code
 * passes the server's message to onError. A transport failure, a null parse result or a
 * JSONException each end in onFailure with a fixed text.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.UserInfoListResultResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class BlackListHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;

    BlackListHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        // The Throwable is only printed here and is not passed on; the callback gets null as its
        // second argument.
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        GeApplication.logger.logDebug("getBlackList:"+new String(responseBody));
        try {
            UserInfoListResultResponse res = JSON.parseObject(new String(responseBody),
                    UserInfoListResultResponse.class);
            if (res == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (res.getCode() == 121000) {
                callback.onSuccess(res.getRows());
            } else {
                callback.onError(res.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
