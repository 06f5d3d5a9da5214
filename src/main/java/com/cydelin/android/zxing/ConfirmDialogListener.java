/*
 * Confirm button of the result dialog: it dismisses the dialog and, when a live camera scan was
 * paused for the result, calls onResume to restart scanning.
 */
package com.cydelin.android.zxing;

import android.view.View;

import com.cydelin.android.widget.CommonDialog;

class ConfirmDialogListener implements View.OnClickListener {
	final QrScanActivity scanActivity;
	final CommonDialog dialog;

	ConfirmDialogListener(QrScanActivity scanActivity, CommonDialog dialog) {
		this.scanActivity = scanActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (scanActivity.needsRestart)
			scanActivity.onResume();
	}
}
