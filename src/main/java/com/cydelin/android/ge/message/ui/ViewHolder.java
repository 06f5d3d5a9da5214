/*
 * Cache of one system message row's views, filled once by SystemMsgAdapter.getView and stored as
 * the row's tag so that recycled rows skip the lookups.
 */
package com.cydelin.android.ge.message.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	LinearLayout friendLayout;
	ImageView headerView;
	LinearLayout orderLayout;
	ImageView orderPic;
	TextView orderContent;
	TextView orderDetailBtn;
	TextView orderTitle;
	TextView requestContent;
	TextView stateView;
	TextView timeView;
	final SystemMsgAdapter adapter;
	ViewHolder(SystemMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
