/*
 * Generic handler that parses a CustomResponse and, for code 121000, passes only its object
 * payload to onSuccess. Other codes send the server message to onError. A network failure, a null
 * parse result or a JSON error reaches onFailure with a fixed message, and only the JSON error is
 * attached as the cause.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class ObjectResponseHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    ObjectResponseHandler(ResponseCallback callback){
        this.callback = callback;
    }

    /**
     * Empty override, so progress callbacks do nothing.
     */
    @Override
    public void onProgress(int bytesWritten, int totalSize) {
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        throwable.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        // The raw body is logged before parsing, so it is recorded even when parsing fails.
        GeApplication.logger.logInfo(new String(bytes));
        try {
            CustomResponse response = JSON.parseObject(new String(bytes), CustomResponse.class);
            if (response == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (response.getCode() == 121000) {
                callback.onSuccess(response.getObject());
            } else {
                callback.onError(response.getMessage(), null);
            }

        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
