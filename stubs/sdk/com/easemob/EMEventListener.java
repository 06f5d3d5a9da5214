// Stand-in for the Easemob IM SDK's EMEventListener (the real SDK can't be had).
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
