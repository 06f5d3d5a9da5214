/*
 * Wraps an AlertDialog that is shown as soon as it is constructed and whose window content is
 * swapped for the news preview layout. The setters then fill in the title, description, image and
 * OK button of that already visible dialog, and dismiss closes it.
 */
package com.cydelin.android.store.home.newspreview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.store.R;
import com.cydelin.android.utils.ImageDisplayUtils;

/**
 * 消息预览对话框
 */
public class ShopNewsPreviewDialog {

	private final TextView okView;
	private final ImageView imageView;
	private final TextView describeView;
	private final TextView titleView;

	private final AlertDialog dialog;

	public ShopNewsPreviewDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		// The dialog is shown first so its own content is already installed; setContentView then
		// replaces it, and the lookups below search the replaced layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_shopnews_preview);
		titleView = (TextView) window.findViewById(R.id.tv_title);
		describeView = (TextView) window.findViewById(R.id.dynamic_describe);
		imageView = (ImageView) window.findViewById(R.id.dynamic_img);
		okView = (TextView) window.findViewById(R.id.tv_ok);
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setTitle(String title) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}

	public void setOkButton(String ok, final View.OnClickListener listener) {
		okView.setText(ok);
		okView.setOnClickListener(listener);
	}

	public void setDescribe(String describe) {
		describeView.setText(describe);
	}
	public void setImage(String imageUrl) {
		ImageDisplayUtils.displaySizedImage(imageView, imageUrl, R.color.color_listItemTimeText);
	}

}
