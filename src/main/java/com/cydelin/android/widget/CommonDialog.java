/*
 * Wraps an AlertDialog that the constructor builds, shows at once and fills with a custom layout
 * through its window. The window's content is replaced only after show(), because AlertDialog
 * installs its own layout when first shown. Each setter makes one part visible and fills it, so a
 * caller shows only the parts it sets. The two button setters share divider logic: the horizontal
 * line appears with any button, the vertical line only once both are visible.
 */
package com.cydelin.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

public class CommonDialog {
	private TextView titleView, messageView, okButton, cancelButton;
	private ImageView headerImage;
	private EditText inputEdit;
	private View lineHorizontal, lineVertical;
	private AlertDialog dialog;
	private ProgressBar progressBar;

	public CommonDialog(Context context) {
		dialog = new AlertDialog.Builder(context)
				.create();
		// The dialog starts non-cancelable; only setOnCancelListener turns back-key cancel on.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(LayoutRes.dialog_layout);
		titleView = (TextView) window.findViewById(ResourceIds.title);
		messageView = (TextView) window.findViewById(ResourceIds.message);
		headerImage = (ImageView) window.findViewById(ResourceIds.headerImg);
		okButton = (TextView) window.findViewById(ResourceIds.tv_ok);
		cancelButton = (TextView) window.findViewById(ResourceIds.tv_cancel);
		lineHorizontal = window.findViewById(ResourceIds.view_line);
		lineVertical = window.findViewById(ResourceIds.line_vertical);
		inputEdit = (EditText) window.findViewById(ResourceIds.edittext);
		progressBar = (ProgressBar) window.findViewById(ResourceIds.progressbar);
	}

	/**
	 * Returned for the caller to drive; its visibility is not changed here.
	 */
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setCancelTextColor(int color) {
		cancelButton.setTextColor(color);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		// Back-key cancel becomes possible, but touching outside still does not cancel.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(onCancelListener);
	}

	public void setTitle(String title) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	public void setHeaderImage(String url, int defaultImg) {
		headerImage.setVisibility(View.VISIBLE);
		// An empty URL shows the default resource directly; otherwise the image is loaded with
		// defaultImg passed along.
		if (Validator.isEmpty(url))
			headerImage.setImageResource(defaultImg);
		else
			ImageDisplayUtils.displaySizedImage(headerImage, url, defaultImg);
	}

	public void setMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(message);
	}

	public void setOkButton(String title, View.OnClickListener onClickListener) {
		lineHorizontal.setVisibility(View.VISIBLE);
		// The vertical divider shows only if the other button is already visible. With setOkButton
		// then setCancelButton, the first call sees cancel hidden and skips it; the second sees ok
		// visible and shows it.
		if (cancelButton.getVisibility() == View.VISIBLE)
			lineVertical.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.VISIBLE);
		okButton.setText(title);
		okButton.setOnClickListener(onClickListener);
	}

	public void setCancelButton(String title, View.OnClickListener onClickListener) {
		lineHorizontal.setVisibility(View.VISIBLE);
		if (okButton.getVisibility() == View.VISIBLE)
			lineVertical.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(title);
		cancelButton.setOnClickListener(onClickListener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
