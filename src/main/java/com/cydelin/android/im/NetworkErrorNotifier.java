/*
 * Runnable posted to the main thread by ChatManager.onOtherDisconnect when there is no network. It
 * shows a short network-error toast, then sends through the manager's context the same
 * package-prefixed onConnectionDisconnected broadcast as DisconnectBroadcaster.
 */
package com.cydelin.android.im;

import android.content.Intent;
import android.widget.Toast;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.StringRes;

class NetworkErrorNotifier implements Runnable {
    final ChatManager manager;

    NetworkErrorNotifier(ChatManager chatManager) {
        manager = chatManager;
    }

    @Override
    public void run() {
        Toast.makeText(GeApplication.getInstance(),
                GeApplication.getInstance().getResources().getString(StringRes.toast_network_error),
                Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(GeApplication.getInstance().getPackageName() + ".onConnectionDisconnected");
        manager.context.sendBroadcast(intent);
    }
}
