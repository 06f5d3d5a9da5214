// Stand-in for Apache Cordova Android 3.x's CordovaWebViewClient (Cordova can't be had): keeps pages in the web view
// and tells the activity of page starts, finishes and errors through CordovaInterface.onMessage.
package org.apache.cordova;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebViewClient extends WebViewClient {
	protected final CordovaInterface cordova;
	protected CordovaWebView appView;

	public CordovaWebViewClient(CordovaInterface cordova, CordovaWebView appView) {
		this.cordova = cordova;
		this.appView = appView;
	}

	public void setWebView(CordovaWebView appView) {
		this.appView = appView;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		cordova.onMessage("onPageStarted", url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		cordova.onMessage("onPageFinished", url);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		if (request.isForMainFrame()) {
			cordova.onMessage("onReceivedError", String.valueOf(error.getDescription()));
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
		cordova.onMessage("onReceivedSslError", error.toString());
	}
}
