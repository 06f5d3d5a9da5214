/*
 * Closes the album popup when its button is tapped, then starts the gallery picker through the
 * scan activity the popup holds.
 */
package com.cydelin.android.zxing;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {

	final QrScanActivity scanActivity;
	final AlbumPopupWindow popup;

	AlbumClickListener(AlbumPopupWindow popup, QrScanActivity scanActivity) {
		this.popup = popup;
		this.scanActivity = scanActivity;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		this.popup.scanActivity.pickImageFromGallery();
	}
}
