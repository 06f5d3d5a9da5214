/*
 * Converts a raw HTTP reply into a CustomResponse with fastjson and routes it to the wrapped
 * ResponseCallback by its response code.
 */
package com.cydelin.android.ge.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.cydelin.android.ge.http.bean.CustomResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import org.apache.http.Header;

final class JsonResultHandler extends AsyncHttpResponseHandler{

    final ResponseCallback callback;
    
    JsonResultHandler(ResponseCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        // Transport failures print the stack trace and report a fixed message, with a null
        // throwable instead of the error.
        error.printStackTrace();
        callback.onFailure("网络异常，请稍后再试", null);
        
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            
            // The body is decoded with the platform default charset, which is UTF-8 on Android.
            CustomResponse response = JSON.parseObject(
                    new String(responseBody), CustomResponse.class);
            if(response == null){
                callback.onFailure("服务器异常，请稍后再试", null);
            }else if(response.getCode() == 121000){
                
                // Only code 121000 counts as success; the whole CustomResponse is passed on, not
                // just its data.
                callback.onSuccess(response);
            }
            else{
                callback.onError(response.getMessage(), null);
            }
        } catch (JSONException e) {
            callback.onFailure("服务器异常，请稍后再试", e);
        }
        
    }

}
