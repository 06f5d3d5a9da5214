/*
 * Installs a ScrollRefreshHandler built from this layout and a RefreshCallback through
 * setPtrHandler, and after inflation keeps the inherited field h in the package-visible scrollView
 * when h is a ScrollView; otherwise scrollView stays null.
 */
package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RefreshScrollViewLayout extends in.srain.cube.views.ptr.h {
	ScrollView scrollView;

	public RefreshScrollViewLayout(Context context) {
		super(context);
	}

	public RefreshScrollViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshScrollViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (h instanceof ScrollView) {
			scrollView = (ScrollView) h;
		}
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		setPtrHandler(new ScrollRefreshHandler(this, callback));
	}
}
