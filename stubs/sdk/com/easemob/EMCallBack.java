// Stand-in for the Easemob IM SDK's EMCallBack (the real SDK can't be had): the result of login, logout and send.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
