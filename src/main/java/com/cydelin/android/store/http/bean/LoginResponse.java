/*
 * Response type whose payload is a String; it is Serializable, with a fixed serial version id.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;

import java.io.Serializable;

public class LoginResponse extends BaseResponse<String> implements Serializable{
	private static final long serialVersionUID = 3134371337864063327L;
	
}
