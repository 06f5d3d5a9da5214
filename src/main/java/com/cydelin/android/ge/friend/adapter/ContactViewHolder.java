/*
 * Caches one contact row's child views, stored as the view's tag, so ContactAdapter.getView looks
 * them up only once per row view.
 */
package com.cydelin.android.ge.friend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 缓存
class ContactViewHolder {
	final ContactAdapter adapter;

	ContactViewHolder(ContactAdapter adapter) {
		this.adapter = adapter;
	}

	TextView catalogView;// 目录
	TextView nameView;// 名字
	TextView telView;// 手机号码
	TextView stateView;// 状态
	ImageView divideView;// 分隔线
}
