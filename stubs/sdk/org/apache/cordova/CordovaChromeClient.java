// Stand-in for Apache Cordova Android 3.x's CordovaChromeClient (Cordova can't be had): a WebChromeClient that knows
// its activity and web view.
package org.apache.cordova;

import android.webkit.WebChromeClient;

public class CordovaChromeClient extends WebChromeClient {
	protected final CordovaInterface cordova;
	protected CordovaWebView appView;

	public CordovaChromeClient(CordovaInterface cordova, CordovaWebView appView) {
		this.cordova = cordova;
		this.appView = appView;
	}

	public void setWebView(CordovaWebView appView) {
		this.appView = appView;
	}
}
