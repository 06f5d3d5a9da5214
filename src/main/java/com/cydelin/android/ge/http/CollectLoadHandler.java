/*
 * Parses the reply of a collection-list request into one of two response types, chosen by the type
 * given at construction, and reports through ResponseCallback. Code 121000 sends the parsed
 * response to onSuccess and other codes send its message to onError. A network failure, a null
 * result or a JSON error goes to onFailure.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.http.bean.CollectMessageResponse;
import com.cydelin.android.ge.http.bean.CollectProductResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class CollectLoadHandler extends AsyncHttpResponseHandler {
    final ResponseCallback callback;
    /**
     * Selects the response class: 1 parses CollectProductResponse and 3 parses
     * CollectMessageResponse.
     */
    final int type;

    CollectLoadHandler(ResponseCallback callback, int type){
        this.callback  = callback;
        this.type =  type;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        callback.onFailure("网络异常，请稍后再试", null);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            GeApplication.logger.logInfo("loadCollect:" + new String(bytes));
            // For any type other than 1 or 3 the body is logged but no callback method is called,
            // so the caller receives no result.
            if(type ==1){
                CollectProductResponse collectProductResponse = JSON.parseObject(new String(bytes), CollectProductResponse.class);
                if(collectProductResponse == null){
                    callback.onFailure("服务器异常，请稍后再试", null);
                }else if(collectProductResponse.getCode() == 121000){
                    callback.onSuccess(collectProductResponse);
                }else{
                    callback.onError(collectProductResponse.getMessage(), null);
                }
            }else if(type ==3){
                CollectMessageResponse collectMessageResponse = JSON.parseObject(new String(bytes), CollectMessageResponse.class);
                if(collectMessageResponse == null){
                    callback.onFailure("服务器异常，请稍后再试", null);
                }else if(collectMessageResponse.getCode() ==121000){
                    callback.onSuccess(collectMessageResponse);
                }else{
                    callback.onError(collectMessageResponse.getMessage(), null);
                }
            }
        } catch (JSONException e) {
            // Covers both branches, so a parse error for either type ends here.
            callback.onFailure("服务器异常，请稍后再试", e);
        }
    }
}
