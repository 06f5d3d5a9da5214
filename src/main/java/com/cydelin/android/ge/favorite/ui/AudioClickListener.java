/*
 * Opens the app gallery on one image. A click wraps the stored URL in a one-item list and passes
 * index 0, so the gallery starts on that image.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

import com.cydelin.android.base.GeApplication;

import java.util.ArrayList;

/**
 * 图片被点击的时候调用的方法
 */
class AudioClickListener implements View.OnClickListener {
	final CollectMessageDetailActivity activity;
	String url;

	public AudioClickListener(CollectMessageDetailActivity collectMessageDetailActivity, String url) {
		this.activity = collectMessageDetailActivity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(url);
		GeApplication.getInstance().openGallery(activity, 0, list,
				false);
	}
}
