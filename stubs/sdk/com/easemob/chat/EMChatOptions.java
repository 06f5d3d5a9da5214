// Stand-in for the Easemob IM SDK's EMChatOptions (the real SDK can't be had). These options steer the real SDK's
// own notifications, rosters and acks; the stand-in has none of those, so it takes the values and keeps nothing.
package com.easemob.chat;

public class EMChatOptions {
	public void setAcceptInvitationAlways(boolean value) {
	}

	public void setUseRoster(boolean value) {
	}

	public void setNotifyBySoundAndVibrate(boolean value) {
	}

	public void setNoticeBySound(boolean value) {
	}

	public void setNoticedByVibrate(boolean value) {
	}

	public void setUseSpeaker(boolean value) {
	}

	public void setRequireAck(boolean value) {
	}

	public void setRequireDeliveryAck(boolean value) {
	}

	public void setShowNotificationInBackgroud(boolean value) {
	}
}
