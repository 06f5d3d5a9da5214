// Stand-in for the Easemob IM SDK's EMChat (the real SDK can't be had): start-up of the IM client.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** Reads the relay address and restores the last logged-in user, as the SDK's auto-login does. */
	public void init(Context context) {
		EMChatManager.getInstance().init(context);
	}

	/** The stand-in has one cloud, the relay named in the manifest. */
	public void setEnv(EMChatConfig.EMEnvMode mode) {
	}

	/** The stand-in logs nothing more in debug mode. */
	public void setDebugMode(boolean debug) {
	}

	/** The app is ready for events: deliver what the relay holds from now on (and restore the saved session if not back yet). */
	public void setAppInited() {
		EMChatManager.getInstance().setAppInited();
	}
}
