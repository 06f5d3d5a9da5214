// Stand-in for Apache Cordova Android 3.x's CordovaInterface (Cordova can't be had): what the web view's clients
// reach in their activity.
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {
	Activity getActivity();

	/** Page events: "onPageStarted", "onPageFinished" (data: the url), "onReceivedError", "onReceivedSslError". */
	Object onMessage(String id, Object data);
}
