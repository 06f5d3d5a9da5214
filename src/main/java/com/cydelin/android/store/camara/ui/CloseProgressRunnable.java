/*
 * Run on the UI thread by PppInitRunnable to close the main screen's progress dialog after the
 * native setup wait.
 */
package com.cydelin.android.store.camara.ui;

class CloseProgressRunnable implements Runnable {
    final PppInitRunnable initTask;
    CloseProgressRunnable(PppInitRunnable initTask) {
        this.initTask = initTask;
    }

    @Override
    public void run() {
        initTask.activity.closeProgressDialog();
    }
}
