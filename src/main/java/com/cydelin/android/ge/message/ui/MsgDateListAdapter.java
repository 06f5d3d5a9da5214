/*
 * Binds date messages to rows, using the shared session-to-contact map for the avatar and name.
 * Each row is inflated once, and its views are cached in a DateListViewHolder stored as the row's
 * tag, so reused rows skip lookups. The message type picks one of three fixed captions; any other
 * type gets an empty caption.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

class MsgDateListAdapter extends BaseListAdapter<Msg> {
	final MsgDateListActivity dateListActivity;
	/**
	 * Shares the map filled by the loading task and by InsertMsgRunnable, so contacts added there
	 * appear on the next refresh.
	 */
	HashMap<String, MContact> contacts;

	public MsgDateListAdapter(MsgDateListActivity activity, Activity context,
			ArrayList<Msg> messages, HashMap<String, MContact> contacts) {
		super(context, messages);
		this.dateListActivity = activity;
		this.contacts = contacts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateListViewHolder holder;
		if (convertView == null) {
			holder = new DateListViewHolder(this);
			convertView = inflater.inflate(LayoutRes.frag_message_listitem, null);
			holder.headerImg = (ImageView) convertView
					.findViewById(ResourceIds.frag_main_listitem_headerImg);
			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.frag_main_listitem_name);
			holder.timeView = (TextView) convertView
					.findViewById(ResourceIds.frag_main_listitem_time);
			holder.contentView = (TextView) convertView
					.findViewById(ResourceIds.frag_main_listitem_msg);
			holder.unreadView = (TextView) convertView
					.findViewById(ResourceIds.unread_tv);
			convertView.setTag(holder);
		} else {
			holder = (DateListViewHolder) convertView.getTag();
		}
		// The unread badge is hidden for every row in this list.
		holder.unreadView.setVisibility(View.GONE);
		Msg msg = items.get(position);
		MContact contact = contacts.get(msg.getSessionId());
		// Both branches set every shown field, because a recycled row still holds the previous
		// row's values.
		if (contact != null) {
			ImageDisplayUtils.displaySizedImage(holder.headerImg,
					contact.getHeadIcon(), DrawableResources.touxiang);
			holder.nameView.setText(contact.getName());
			holder.timeView.setText(ChatTimeFormatter.formatMessageDateTime(msg.getTime()));
			switch (msg.getMessageType()) {
			case DATE_REQUEST:
				holder.contentView.setText("向我发送了约伴");
				break;
			case DATE_OPERATION:
				holder.contentView.setText("回应了我参与的约伴");
				break;
			case DATE_REQUEST_PERATION:
				holder.contentView.setText("回应了我的约伴");
				break;
			// Any other message type clears the caption, so a recycled row shows none.
			default:
				holder.contentView.setText("");
				break;
			}
		} else {
			// Without a cached contact, the row falls back to the default avatar and empty text.
			holder.headerImg.setImageResource(DrawableResources.touxiang);
			holder.nameView.setText("");
			holder.contentView.setText("");
			holder.timeView.setText("");
		}
		return convertView;
	}

}
