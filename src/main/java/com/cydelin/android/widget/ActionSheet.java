/*
 * Choice popup: the constructor inflates a fixed layout, looks up a title and six buttons, and
 * makes the window full width, as tall as its content, focusable and with a transparent
 * background. Each setter fills one button's text, optional text color and click listener and
 * makes it visible, so callers configure the buttons they need and then show the window through
 * the inherited PopupWindow methods. Touches on the content view go to OutsideTouchListener, which
 * closes the sheet when a touch lifts above the popup area.
 */
package com.cydelin.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

public class ActionSheet extends PopupWindow {

	/**
	 * Public so callers can also configure buttons directly; btnCenterTwo and btnCenterThree have
	 * no setter here.
	 */
	public Button btnTop; 
	public Button btnCenterOne; 
	public Button btnCenterTwo; 
	public Button btnCenterThree; 
	public Button btnBottom; 
	public Button btnCancel;
	/**
	 * Package-private because OutsideTouchListener reads the pop_layout child from it.
	 */
	View contentView;
	private TextView titleView;

	public ActionSheet(Activity context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the window size is set explicitly below rather than taken
		// from the layout root.
		contentView = inflater.inflate(LayoutRes.popupwindow, null);

		btnTop = (Button) contentView.findViewById(ResourceIds.btn_top);
		btnCenterOne = (Button) contentView
				.findViewById(ResourceIds.btn_center_one);
		btnCenterTwo = (Button) contentView
				.findViewById(ResourceIds.btn_center_two);
		btnCenterThree = (Button) contentView
				.findViewById(ResourceIds.btn_center_three);
		btnBottom = (Button) contentView.findViewById(ResourceIds.btn_bottom);
		btnCancel = (Button) contentView.findViewById(ResourceIds.btn_cancel);
		titleView = (TextView) contentView.findViewById(ResourceIds.title);
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// A transparent drawable gives the window a background while leaving everything around the
		// content see-through.
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(ColorIds.transparent));
		this.setBackgroundDrawable(dw);
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}

	/**
	 * 关闭窗口
	 */
	public void close() {
		dismiss();
	}

	public void setTitle(String title,float textsize) {
		titleView.setText(title);
		titleView.setTextSize(textsize);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setTopButton(String title, int color, View.OnClickListener onClickListener) {
		btnTop.setText(title);
		// -1 keeps the layout's text color; since -1 is opaque white (0xFFFFFFFF), white cannot be
		// requested through these setters.
		if(color != -1)
			btnTop.setTextColor(color);
		btnTop.setVisibility(View.VISIBLE);
		btnTop.setOnClickListener(onClickListener);
	}

	public void setCancelButton(String title, View.OnClickListener onClickListener) {
		btnCancel.setText(title);
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setOnClickListener(onClickListener);
	}
	
	/**
	 * Uses a fixed label and a DismissClickListener, so tapping it only dismisses this sheet.
	 */
	public void setDefaultCancelButton() {
		btnCancel.setText("取消");
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setOnClickListener(new DismissClickListener(this));
	}

	public void setCenterOneButton(String title, int color, View.OnClickListener onClickListener) {
		btnCenterOne.setText(title);
		if(color != -1)
			btnCenterOne.setTextColor(color);
		btnCenterOne.setVisibility(View.VISIBLE);
		btnCenterOne.setOnClickListener(onClickListener);
	}

	public void setBottomButton(String title, int color, View.OnClickListener onClickListener) {
		btnBottom.setText(title);
		if(color != -1)
			btnBottom.setTextColor(color);
		btnBottom.setVisibility(View.VISIBLE);
		btnBottom.setOnClickListener(onClickListener);
	}
	
	/**
	 * Same as setBottomButton but also replaces the button's background drawable.
	 */
	public void setBottomButtonWithBackground(String title, int color, View.OnClickListener onClickListener) {
		btnBottom.setText(title);
		btnBottom.setBackgroundResource(DrawableResources.menu_bottom_popwindow_topbottom);
		if(color != -1)
			btnBottom.setTextColor(color);
		btnBottom.setVisibility(View.VISIBLE);
		btnBottom.setOnClickListener(onClickListener);
	}

}
