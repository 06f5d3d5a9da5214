package com.cydelin.android.im;

import com.cydelin.android.im.config.ImConfig;

/**
 * The app's IM settings: the defaults, except that the SDK does not notify by itself, since
 * MessageNotifier notifies with the user's own sound and vibration settings.
 */
class GeImConfig extends DefaultChatConfig implements ImConfig {

    @Override
    public boolean notifyBySoundAndVibrate() {
        return false;
    }
}
