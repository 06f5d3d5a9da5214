/*
 * Fixes the BaseResponse payload to a single UserInfo and makes the response Serializable with a
 * fixed version id.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.ge.entity.UserInfo;

import java.io.Serializable;

/**
 * 用户请求结果
 *
 */
public class UserInfoResponse extends BaseResponse<UserInfo> implements Serializable {

    private static final long serialVersionUID = 3134371337864063327L;
}
