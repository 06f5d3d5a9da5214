/*
 * Serves requests whose reply carries no data the caller needs: the body is parsed as
 * CustomResponse only to check its code. Code 121000 calls onSuccess with null, and other codes
 * pass the server message to onError. A network failure, a null result or a JSON error goes to
 * onFailure.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class VoidResponseHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    VoidResponseHandler(ResponseCallback callback){
        this.callback = callback;
    }

    /**
     * Empty override, so progress events are ignored.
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
        GeApplication.logger.logInfo(new String(bytes));
        try {
            CustomResponse customResponse = JSON.parseObject(new String(bytes), CustomResponse.class);
            if (customResponse == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (customResponse.getCode() == 121000) {
                // Success is signalled by a null argument, so callers must not expect a payload.
                callback.onSuccess(null);
            } else {
                callback.onError(customResponse.getMessage(), null);
            }

        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
