package com.cydelin.android.utils.pulltofresh;

import android.view.View;

import in.srain.cube.views.ptr.h;
import in.srain.cube.views.ptr.i;
import in.srain.cube.views.ptr.j;
import in.srain.cube.views.ptr.s;

/**
 * Pull handler of the refresh layouts: a pull is allowed while the content is at its top, and a
 * released pull calls the callback's onRefresh.
 */
class ListRefreshHandler implements s {
	final RefreshCallback callback;

	ListRefreshHandler(h layout, RefreshCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onRefreshBegin(j frame) {
		callback.onRefresh();
	}

	@Override
	public boolean checkCanDoRefresh(j frame, View content, View header) {
		return i.a(frame, content, header);
	}
}
