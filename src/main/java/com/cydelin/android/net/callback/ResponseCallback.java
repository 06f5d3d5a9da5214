package com.cydelin.android.net.callback;

/**
 * Receives the parsed response, or the request URL with the exception.
 */
public interface ResponseCallback
{
	void onSuccess(Object response);
	void onFailure(String url,Exception e);
	void onError(String url, Exception e);

}
