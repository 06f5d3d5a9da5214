/*
 * Closes the main activity's progress dialog by following the chain from ContactSaveCallback to
 * the sync thread, its callback and the activity; it is posted to the UI thread after the contacts
 * are saved.
 */
package com.cydelin.android.store.home.ui;

class HideProgressRunnable implements Runnable {
    final ContactSaveCallback callback;

    HideProgressRunnable(ContactSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.syncThread.callback.mainActivity.closeProgressDialog();
    }
}
