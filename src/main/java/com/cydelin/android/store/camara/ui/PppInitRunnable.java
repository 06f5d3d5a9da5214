/*
 * Background task that initialises the native P2P library with a fixed string, waits 3 s, then
 * closes the main screen's progress dialog on the UI thread.
 */
package com.cydelin.android.store.camara.ui;

import vstc2.nativecaller.NativeCaller;

class PppInitRunnable implements Runnable {
    final ControlMainActivity activity;

    PppInitRunnable(ControlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NativeCaller.PPPPInitialOther("AACCEIBLMJJHBBIHEOGLFJBCGPIMHNIJGIAFBMDDEIIBLDPJGJBNCKIEHKMOIIKHBDMJOODNLKMHFPDCMDNPJHECNDPNFJGPBFDKFKACKMPIEDGAFEEPLONBGAMCEJCIFAFACHMOHA");
            // An exception in either step skips closing the dialog.
            Thread.sleep(3000);
            activity.runOnUiThread(new CloseProgressRunnable(this));
        } catch (Exception e) {
        }
    }
}
