/*
 * Holds the view references of one collected-message row, so CollectMessageAdapter can rebind a
 * recycled row without repeating findViewById. The adapter fills these fields when it inflates a
 * row and stores the holder as that row's tag.
 */
package com.cydelin.android.ge.favorite.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.widget.CollectAudioView;

class CollectMessageViewHolder {
	final CollectMessageAdapter adapter;
	/** 收藏者头像 */
	ImageView headerImg;
	/** 收藏者用户名 */
	TextView userName;
	/** 收藏时间 */
	TextView time;
	
	/** 收藏内容为链接布局 */
	RelativeLayout linkLayout;
	/** 链接图标 */
	ImageView linkImg;
	/** 链接标题 */
	TextView linkTitle;
	/** 链接描述 */
	TextView linkDescrip;
	
	/** 收藏内容为图片布局 */
	RelativeLayout pictureLayout;
	/** 图片 */
	ImageView pictureContent;
	
	/** 收藏内容为语音布局 */
	RelativeLayout voiceLayout;
	/** 语音 */
	CollectAudioView audioView;
	/** 语音长度 */
	TextView voiceLength;
	
	/** 收藏内容为文本布局 */
	RelativeLayout textLayout;
	/** 文本内容 */
	TextView textContent;

	CollectMessageViewHolder(CollectMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
