package com.cydelin.android.net.callback;

/**
 * Receives the parsed response, or an error message with the exception.
 */
public interface ResponseCallback
{
	void onSuccess(Object response);
	void onFailure(String message,Exception e);
	void onError(String message, Exception e);

}
