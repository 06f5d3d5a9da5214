// Stand-in for the Easemob IM SDK's EMConnectionListener (the real SDK can't be had).
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	/** -1014: logged in elsewhere; -1023: account removed; other codes: network trouble. */
	void onDisconnected(int error);
}
