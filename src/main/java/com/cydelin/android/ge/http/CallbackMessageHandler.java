/*
 * Relays messages posted from worker code to a ResponseCallback on this handler's thread. A what
 * of 0 calls onSuccess, 1 calls onFailure and 2 calls onError, with msg.obj as the text; other
 * values are ignored.
 */
package com.cydelin.android.ge.http;

import android.os.Handler;
import android.os.Message;

import com.cydelin.android.net.callback.ResponseCallback;

final class CallbackMessageHandler extends Handler {
	final ResponseCallback callback;
	
	CallbackMessageHandler(ResponseCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			callback.onSuccess(null);
			break;
		case 1:
			String error = (String)msg.obj;
			callback.onFailure(error, null);
			break;
		case 2:
			error = (String)msg.obj;
			callback.onError(error, null);
			break;
		}
	}
}
