package com.cydelin.android.zxing;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ConfirmDialogListener implements View.OnClickListener {
	final QrScanActivity scanActivity;
	final CommonDialog dialog;

	ConfirmDialogListener(QrScanActivity a, CommonDialog b) {
		scanActivity = a;
		dialog = b;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Scanning restarts only when the dialog came from a live decode, not from a gallery
		// image.
		if (scanActivity.needsRestart)
			scanActivity.onResume();
	}
}
