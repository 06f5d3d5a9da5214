/*
 * Renders each collected chat message as a list row, reusing rows through a
 * CollectMessageViewHolder kept in the view tag. For each row it parses the message's JSON context
 * into an MFavorite and shows the collector's avatar, name and relative collect time. It then
 * picks one content panel by context type: 2 shows an image, 3 shows a voice clip with its length,
 * and any other value shows text. Each case sets the visibility of the picture, voice and text
 * panels, because a recycled row keeps whatever visibility its previous item left.
 */
package com.cydelin.android.ge.favorite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.widget.CollectAudioView;

import java.util.ArrayList;

/**
 * 我的收藏-消息收藏
 */
public class CollectMessageAdapter extends BaseListAdapter<CollectMessage> {
	private final Context context;

	public CollectMessageAdapter(Activity activity, ArrayList<CollectMessage> items) {
		super(activity, items);
		context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectMessageViewHolder viewHolder;
		// Child views are inflated and looked up only for a new row. A recycled row gets its
		// holder back from the tag, so the lookups happen once per row view, not once per bind.
		if (convertView == null) {
			viewHolder = new CollectMessageViewHolder(this);
			convertView = inflater.inflate(
					LayoutRes.act_collect_msg_item, null);
			viewHolder.headerImg = (ImageView) convertView.findViewById(ResourceIds.collect_headerImg);
			viewHolder.userName = (TextView) convertView.findViewById(ResourceIds.collect_userName);
			viewHolder.time = (TextView) convertView.findViewById(ResourceIds.collect_time);
			
			
			viewHolder.linkLayout = (RelativeLayout) convertView.findViewById(ResourceIds.collect_layout_link);
			viewHolder.linkImg = (ImageView) convertView.findViewById(ResourceIds.collect_layout_link_img);
			
			viewHolder.voiceLayout = (RelativeLayout) convertView.findViewById(ResourceIds.collect_layout_voice);
			viewHolder.voiceLength = (TextView) convertView.findViewById(ResourceIds.voice_lengthTextView);
			viewHolder.audioView = (CollectAudioView) convertView.findViewById(ResourceIds.audioView);
			viewHolder.linkTitle = (TextView) convertView.findViewById(ResourceIds.collect_layout_link_title);
			viewHolder.linkDescrip = (TextView) convertView.findViewById(ResourceIds.collect_layout_link_descrip);
			
			viewHolder.pictureLayout = (RelativeLayout) convertView.findViewById(ResourceIds.collect_layout_picture);
			viewHolder.pictureContent = (ImageView) convertView.findViewById(ResourceIds.collect_layout_picture_content);
			
			viewHolder.textLayout = (RelativeLayout) convertView.findViewById(ResourceIds.collect_layout_text);
			viewHolder.textContent = (TextView) convertView.findViewById(ResourceIds.collect_layout_text_content);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectMessageViewHolder) convertView.getTag();
		}

		CollectMessage item = items.get(position);
		// The context string is JSON, and each case reads a different field from the parsed
		// result: url for images, audioLen for voice, content for text.
		MFavorite mFavorite = JSON.parseObject(item.getContext(), MFavorite.class);
		
		// The stored avatar path is resolved to a full URL first, and touxiang is passed as the
		// placeholder drawable.
		String headerurl = GeApplication.getInstance().resolveUrl(item.getUserPhoto());
		ImageDisplayUtils.displaySizedImage(viewHolder.headerImg, headerurl,
				DrawableResources.touxiang);
		viewHolder.userName.setText(item.getUserName());
		viewHolder.time.setText(ChatTimeFormatter.formatRelativeTime(item.getCollectTime()));
		
		int contextType = item.getContextType();
		switch (contextType) {
		case 2: // 图片
			viewHolder.pictureLayout.setVisibility(View.VISIBLE);
			viewHolder.textLayout.setVisibility(View.GONE);
			viewHolder.voiceLayout.setVisibility(View.GONE);
			// Clears the old bitmap first, so a recycled row does not show another item's picture
			// while the new one loads.
			viewHolder.pictureContent.setImageBitmap(null);
			
			String url = GeApplication.getInstance().resolveUrl(mFavorite.url);
			ImageDisplayUtils.displaySizedImage(viewHolder.pictureContent, url,
					DrawableResources.ic_pic_default);
			break;

		case 3: // 语音
			viewHolder.pictureLayout.setVisibility(View.GONE);
			viewHolder.textLayout.setVisibility(View.GONE);
			viewHolder.voiceLayout.setVisibility(View.VISIBLE);
			// Fills the voice_record_time template with audioLen from the parsed context. The
			// whole CollectMessage is then handed to the audio view.
			viewHolder.voiceLength.setText(String.format(activity.getResources().getString(StringRes.voice_record_time), mFavorite.audioLen));
			viewHolder.audioView.setMessage(item);
			break;

		// Every type other than 2 and 3, unknown values included, falls back to the text panel.
		default:
			viewHolder.pictureLayout.setVisibility(View.GONE);
			viewHolder.textLayout.setVisibility(View.VISIBLE);
			viewHolder.voiceLayout.setVisibility(View.GONE);
			viewHolder.textContent.setText(mFavorite.content);
			break;
		}

		return convertView;
	}
}
