/*
 * Binds meet greeting messages to rows, each with an avatar, a name and a state button driven by
 * the message's extra2 flag. A value of 0 shows a clickable accept button wired to
 * AgreeClickListener for that position. A value of 1 shows a non-clickable already-added label.
 * Any other value hides the button and clears the name. Views are cached in a MeetViewHolder
 * stored as the row's tag.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MMeet;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

class MsgMeetListAdapter extends BaseListAdapter<Msg> {
	final MsgMeetListActivity meetListActivity;
	HashMap<String, MContact> contacts;

	public MsgMeetListAdapter(MsgMeetListActivity activity, Activity context,
			ArrayList<Msg> messages, HashMap<String, MContact> contacts) {
		super(context, messages);
		this.meetListActivity = activity;
		this.contacts = contacts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MeetViewHolder holder;
		if (convertView == null) {
			holder = new MeetViewHolder(this);
			convertView = inflater.inflate(LayoutRes.act_meet_msg_listitem, null);
			holder.headerImg = (ImageView) convertView
					.findViewById(ResourceIds.iv_pic);
			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.tv_name);
			holder.stateView = (TextView) convertView
					.findViewById(ResourceIds.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (MeetViewHolder) convertView.getTag();
		}
		Msg msg = items.get(position);
		// The attachment is cast to MMeet, and its c field is shown as the row's name.
		MMeet attchObj = (MMeet) msg.getAttachObj();
		MContact contact = contacts.get(msg.getSessionId());
		if (contact != null) {
			ImageDisplayUtils.displaySizedImage(holder.headerImg,
					contact.getHeadIcon(), DrawableResources.touxiang);
			if (msg.getExtra2() == 0) {
				holder.nameView.setText(attchObj.c);
				holder.stateView.setVisibility(View.VISIBLE);
				holder.stateView.setText("同意");
				holder.stateView
						.setTextColor(meetListActivity.res.getColor(ColorIds.white));
				holder.stateView
						.setBackgroundResource(DrawableResources.flat_button_blue);
				// A new listener is set on every bind, so a click reports this row's current
				// position rather than that of a row shown earlier in the same view.
				holder.stateView.setClickable(true);
				holder.stateView.setOnClickListener(new AgreeClickListener(
						this, position));
			} else if (msg.getExtra2() == 1) {
				holder.nameView.setText(attchObj.c);
				holder.stateView.setVisibility(View.VISIBLE);
				holder.stateView.setText("已添加");
				holder.stateView
						.setTextColor(meetListActivity.res.getColor(ColorIds.color_font_333));
				holder.stateView
						.setBackgroundResource(DrawableResources.flat_button_border_gray);
				// Clickable is turned off so that the added state takes no taps.
				holder.stateView.setClickable(false);
			} else {
				holder.nameView.setText("");
				holder.stateView.setVisibility(View.GONE);
			}
		} else {
			// With no cached contact, the row shows the default avatar, a fixed unknown-name label
			// and no state button.
			holder.headerImg.setImageResource(DrawableResources.touxiang);
			holder.nameView.setText("未知");
			holder.stateView.setVisibility(View.GONE);
		}
		// The avatar listener is set on every row, with a null contact when none is cached, which
		// AvatarClickListener then ignores.
		holder.headerImg.setOnClickListener(new AvatarClickListener(this,
				contact));
		return convertView;
	}

}
