/*
 * Bottom action sheet for the scan screen with a single gallery button, wired to
 * AlbumClickListener, plus the sheet's default cancel button.
 */
package com.cydelin.android.zxing;

import android.app.Activity;

import com.cydelin.android.widget.ActionSheet;

class AlbumPopupWindow extends ActionSheet {
	final QrScanActivity scanActivity;

	public AlbumPopupWindow(QrScanActivity scanActivity, Activity context) {
		super(context);
		this.scanActivity = scanActivity;
		setTopButton("从相册选择二维码", -1, new AlbumClickListener(this, scanActivity));
		setDefaultCancelButton();
	}
}
