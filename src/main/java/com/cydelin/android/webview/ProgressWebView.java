/*
 * A Cordova web view that carries its own progress bar as a child view, hidden until the chrome
 * client reports progress. Whichever constructor is used, each one adds the bar after the
 * superclass setup. On scroll the bar's absolute position is moved to the new scroll offset, so it
 * stays pinned to the top edge of the visible area.
 */
package com.cydelin.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cydelin.android.commerce.LayoutRes;

import org.apache.cordova.CordovaWebView;

public class ProgressWebView extends CordovaWebView {
	/** 进度条 */
	protected ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		addProgressBar(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addProgressBar(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addProgressBar(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
		addProgressBar(context);
	}

	private void addProgressBar(Context context) {
		progressBar = (ProgressBar) (LayoutInflater.from(context)).inflate(LayoutRes.webview_progressbar, null);
		// Absolute layout parameters put the bar at x 0, y 0, full width and its own height, and
		// let onScrollChanged move it by changing x and y.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0));
		progressBar.setVisibility(View.GONE);
		addView(progressBar);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Example: scrolling down to t = 300 sets y to 300, keeping the bar at the top of the
		// visible area and not at the top of the page.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
