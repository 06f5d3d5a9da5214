/*
 * Fixes the BaseResponse payload type to String and makes the response Serializable with a fixed
 * version id.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.net.callback.BaseResponse;

import java.io.Serializable;

public class CustomResponse extends BaseResponse<String> implements Serializable {
    private static final long serialVersionUID = 5425306350169111489L;
}
