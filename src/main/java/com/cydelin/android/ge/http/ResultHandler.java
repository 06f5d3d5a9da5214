/*
 * Routes a server reply to a ResponseCallback with the same logic as JsonResultHandler. fastjson
 * parses the body into a CustomResponse, and the result goes to onSuccess, onError or onFailure.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

/**
 * 简单的服务器响应的结果处理器（仅仅是判断Code，为121000，即认为成功）
 */
final class ResultHandler extends AsyncHttpResponseHandler{

    final ResponseCallback callback;
    
    ResultHandler(ResponseCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        error.printStackTrace();
        // Network errors are printed and reported with a fixed message and no throwable.
        callback.onFailure("网络异常，请稍后再试", null);
        
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            
            CustomResponse response = JSON.parseObject(
                    new String(responseBody), CustomResponse.class);
            // A null parse result is reported as a server failure, like the JSONException branch
            // below.
            if(response == null){
                callback.onFailure("服务器异常，请稍后再试", null);
            }else if(response.getCode() == 121000){
                
                callback.onSuccess(response);
            }
            else{
                // Any code other than 121000 reaches onError with the server's own message.
                callback.onError(response.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
        
    }

}
