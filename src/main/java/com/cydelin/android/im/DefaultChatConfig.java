package com.cydelin.android.im;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.im.config.ChatConfig;

/**
 * The IM SDK's settings when nothing else is asked: it runs in the app's main process (named as
 * its package), notifies by itself, and leaves invitations, rosters and receipts to the app.
 */
public class DefaultChatConfig implements ChatConfig {

    @Override
    public String appProcessName() {
        return GeApplication.getInstance().getPackageName();
    }

    @Override
    public boolean acceptInvitationAlways() {
        return false;
    }

    @Override
    public boolean useRoster() {
        return false;
    }

    @Override
    public boolean notifyBySoundAndVibrate() {
        return true;
    }

    @Override
    public boolean noticeBySound() {
        return true;
    }

    @Override
    public boolean noticedByVibrate() {
        return true;
    }

    @Override
    public boolean useSpeaker() {
        return true;
    }

    @Override
    public boolean requireAck() {
        return false;
    }

    @Override
    public boolean requireDeliveryAck() {
        return false;
    }

    @Override
    public boolean sandboxMode() {
        return false;
    }

    @Override
    public boolean debugMode() {
        return false;
    }
}
