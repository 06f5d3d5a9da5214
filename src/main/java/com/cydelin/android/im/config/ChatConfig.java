package com.cydelin.android.im.config;

/**
 * What ChatSdkHelper hands the IM SDK when it starts it.
 */
public interface ChatConfig {

    /**
     * The process the SDK runs in: the SDK starts only when the app's process has this name.
     */
    String appProcessName();

    boolean acceptInvitationAlways();

    boolean useRoster();

    /**
     * Whether the SDK itself notifies of new messages, and with sound and vibration.
     */
    boolean notifyBySoundAndVibrate();

    boolean noticeBySound();

    boolean noticedByVibrate();

    /**
     * Voice messages play through the speaker rather than the earpiece.
     */
    boolean useSpeaker();

    boolean requireAck();

    boolean requireDeliveryAck();

    boolean sandboxMode();

    boolean debugMode();
}
