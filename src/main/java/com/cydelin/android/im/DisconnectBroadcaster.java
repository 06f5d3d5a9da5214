/*
 * Runnable posted to the main thread by ChatManager.onConnected. It sends, through the manager's
 * context, a broadcast whose action is the package name plus ".onConnectionDisconnected".
 */
package com.cydelin.android.im;

import android.content.Intent;

import com.cydelin.android.base.GeApplication;

class DisconnectBroadcaster implements Runnable {
    final ChatManager manager;

    DisconnectBroadcaster(ChatManager chatManager) {
        manager = chatManager;
    }

    @Override
    public void run() {
        Intent intent = new Intent(GeApplication.getInstance().getPackageName() + ".onConnectionDisconnected");
        manager.context.sendBroadcast(intent);
    }
}
