/*
 * Forwards SDK connection events to the owning ChatSdkHelper's hooks. A disconnect code of -1023
 * goes to onAccountRemoved, -1014 goes to onConflict, and any other code goes to
 * onOtherDisconnect.
 */
package com.cydelin.android.im.easemob;

import com.easemob.EMConnectionListener;

class ConnectionListenerImpl implements EMConnectionListener {

	final ChatSdkHelper owner;

	ConnectionListenerImpl(ChatSdkHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onConnected() {
		owner.onConnected();
	}

	@Override
	public void onDisconnected(final int error) {
		// 按断开连接的错误码分别处理
		if (error == -1023) {
			owner.onAccountRemoved();
		} else if (error == -1014) {
			owner.onConflict();
		} else {
			owner.onOtherDisconnect(error);
		}
	}
}
