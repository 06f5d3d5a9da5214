/*
 * Runs on the UI thread after a failed chat login: closes the progress dialog and shows the
 * server-error toast text from the string resources.
 */
package com.cydelin.android.store;

class LoginErrorTask implements Runnable {
    final ChatLoginCallback callback;

    LoginErrorTask(ChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.closeProgressDialog();
        callback.activity.showShortToast(callback.app.getString(R.string.toast_hxServer_error));
    }
}
