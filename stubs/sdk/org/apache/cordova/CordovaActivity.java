// Stand-in for Apache Cordova Android 3.x's CordovaActivity (Cordova can't be had): an Activity that hosts one
// CordovaWebView in a vertical root layout and loads pages into it; no Cordova plugins.
package org.apache.cordova;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CordovaActivity extends Activity implements CordovaInterface {
	protected LinearLayout root;
	protected CordovaWebView appView;
	protected boolean cancelLoadUrl = false;

	/** Builds root, the web view and its two clients, then hands them to init(appView, client, chrome). */
	public void init() {
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		CordovaWebView webView = makeWebView();
		init(webView, new CordovaWebViewClient(this, webView), makeChromeClient(webView));
	}

	public void init(CordovaWebView webView, CordovaWebViewClient webViewClient, CordovaChromeClient webChromeClient) {
		appView = webView;
		appView.setWebViewClient(webViewClient);
		appView.setWebChromeClient(webChromeClient);
		appView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		root.addView(appView);
		setContentView(root);
		cancelLoadUrl = false;
	}

	protected CordovaWebView makeWebView() {
		return new CordovaWebView(this);
	}

	protected CordovaChromeClient makeChromeClient(CordovaWebView webView) {
		return new CordovaChromeClient(this, webView);
	}

	public void loadUrl(String url) {
		if (appView == null) {
			init();
		}
		appView.loadUrl(url);
	}

	/** A setting handed to the activity as an Intent extra of that name. */
	public boolean getBooleanProperty(String name, boolean defaultValue) {
		return getIntent().getBooleanExtra(name, defaultValue);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}
}
