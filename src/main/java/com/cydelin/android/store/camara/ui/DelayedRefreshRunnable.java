/*
 * Waits 100 ms on whatever thread runs it, then starts the play screen's P2P connection. Any
 * exception, including an interrupted sleep, skips the connection without notice.
 */
package com.cydelin.android.store.camara.ui;

class DelayedRefreshRunnable implements Runnable {
    final ControlPlayActivity activity;
    DelayedRefreshRunnable(ControlPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            activity.startPPPPConnection();
        } catch (Exception e) {
        }
    }
}
