/*
 * Opens the link of a shared dynamic post in the app's web view when its card is tapped.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.view.View;

import com.cydelin.android.base.GeApplication;

class DynamicClickListener implements View.OnClickListener {
	final ChatDynamicView dynamicView;
	private final String url;

	public DynamicClickListener(ChatDynamicView view, String url) {
		dynamicView = view;
		// The URL is built once, by appending userId and picSize parameters with "&" to the
		// resolved address. The resolved URL must therefore already carry a query string.
		this.url = GeApplication.getInstance().resolveImageUrl(url) + "&userId="
				+ GeApplication.getInstance().getReferenceId() + "&picSize="
				+ GeApplication.getInstance().getPicSize();
	}

	@Override
	public void onClick(View v) {
		GeApplication.getInstance().openWebView((Context) dynamicView.context, url, false, (String) null);
	}
}
