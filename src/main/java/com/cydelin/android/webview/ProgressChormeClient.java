/*
 * Drives the progress bar of a ProgressWebView from the page load progress. The bar is hidden at
 * 100 and otherwise made visible and set to the current value. If the web view is some other
 * CordovaWebView, no bar is touched and only the superclass handling runs.
 */
package com.cydelin.android.webview;

import android.view.View;
import android.webkit.WebView;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

public class ProgressChormeClient extends CordovaChromeClient {

	ProgressWebView webview;

	public ProgressChormeClient(CordovaInterface ctx, CordovaWebView app) {
		super(ctx, app);
		if (app instanceof ProgressWebView) {
			webview = (ProgressWebView) app;
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (webview != null) {
			if (newProgress == 100) {
				webview.progressBar.setVisibility(View.GONE);
			} else {
				if (webview.progressBar.getVisibility() == View.GONE) {
					webview.progressBar.setVisibility(View.VISIBLE);
				}
				webview.progressBar.setProgress(newProgress);
			}
		}
		super.onProgressChanged(view, newProgress);
	}
}
