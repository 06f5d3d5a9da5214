package com.cydelin.android.zxing;

import android.app.Activity;

import com.cydelin.android.widget.ActionSheet;

class AlbumPopupWindow extends ActionSheet {
	final QrScanActivity scanActivity;

	public AlbumPopupWindow(QrScanActivity a, Activity context1) {
		super(context1);
		scanActivity = a;
		// Offers a single action, picking from the album, plus the default cancel button.
		setTopButton("从相册选择二维码", -1, new AlbumClickListener(this, a));
		setDefaultCancelButton();
	}
}
