// Stand-in for Apache Cordova Android 3.x's CordovaWebView (Cordova can't be had): a WebView with JavaScript on.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
	public CordovaWebView(Context context) {
		this(context, null);
	}

	public CordovaWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public CordovaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
	}

	/** Private browsing is not kept apart here. */
	public CordovaWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		this(context, attrs, defStyle);
	}
}
