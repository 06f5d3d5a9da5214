/*
 * Checks the reply of a micro-app authorization request and hands it to ResponseCallback. The body
 * is parsed as CustomResponse only to read its code: with 121000 the caller gets the raw response
 * text, and otherwise the server message goes to onError. A network failure, a null result or a
 * JSON error goes to onFailure.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class MicroAppAuthHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    MicroAppAuthHandler(ResponseCallback callback){
        this.callback = callback;
    }


    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        throwable.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            GeApplication.logger.logInfo("getMicroAppAuth:" + new String(bytes));
            CustomResponse customResponse = JSON.parseObject(new String(bytes), CustomResponse.class);
            if (customResponse == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (customResponse.getCode() == 121000) {
                // Passes the whole JSON string instead of a parsed object, so the caller parses
                // the fields it needs.
                callback.onSuccess(new String(bytes));
            } else {
                callback.onError(customResponse.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
