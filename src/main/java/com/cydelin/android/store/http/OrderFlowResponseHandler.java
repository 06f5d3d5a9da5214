/*
 * Reports the result of an order update; ShopHttpApi.changePrice uses it for price changes. A
 * parsed CustomResponse with code 121000 yields onSuccess with an empty string, and other codes
 * yield onError with the server message. Network failures, null parses and JSON errors yield
 * onFailure, the last one carrying the exception.
 */
package com.cydelin.android.store.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.StoreApp;

import org.apache.http.Header;

final class OrderFlowResponseHandler extends AsyncHttpResponseHandler {

    final ResponseCallback callback;

    OrderFlowResponseHandler(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable errorr) {
        callback.onFailure("网络异常，请稍后再试", null);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responses) {
        try {
            StoreApp.storeLogger.logDebug("loadOrderFlow:" + new String(responses));
            CustomResponse response = JSON.parseObject(new String(responses),
                    CustomResponse.class);
            if (response == null) {
                callback.onFailure("服务器异常，请稍后再试", null);
            } else if (response.getCode() == 121000) {
                // Success carries no data, only the signal that the server returned 121000.
                callback.onSuccess("");
            } else {
                callback.onError(response.getMessage(),null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }

}
