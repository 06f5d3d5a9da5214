/*
 * List adapter for the system message screen. Each row shows the message time and then, by message
 * type, either an order card or a friend request card with the other card hidden; rows of any
 * other type hide both. Rows are recycled through a ViewHolder kept as the view tag. Each bind
 * attaches fresh click listeners built around the row's own data, and these call back into
 * SystemMsgActivity.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MFriendRequest;
import com.cydelin.android.ge.entity.MStoreOrderInfo;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

class SystemMsgAdapter extends BaseListAdapter<Msg> {
	private final Context context;
	final SystemMsgActivity activity;

	/**
	 * The activity supplies resources and click callbacks; hostActivity goes to the base adapter
	 * and is also kept as the context.
	 */
	public SystemMsgAdapter(SystemMsgActivity activity, Activity hostActivity, ArrayList<Msg> list) {
		super(hostActivity, list);
		this.activity = activity;
		this.context =  hostActivity;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use of a row inflates it and caches its views in a ViewHolder. A recycled row
		// reuses the cached holder, so every branch below must reset the visibility and listeners
		// it may have inherited from another message.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = this.inflater.inflate(LayoutRes.act_system_msg_listitem, null);
			holder.orderLayout = (LinearLayout) convertView.findViewById(ResourceIds.layout_order);
			holder.friendLayout = (LinearLayout) convertView.findViewById(ResourceIds.layout_friendRequest);
			holder.timeView = (TextView) convertView.findViewById(ResourceIds.tv_time);

			holder.orderTitle = (TextView) convertView.findViewById(ResourceIds.tv_orderTitle);
			holder.orderPic = (ImageView) convertView.findViewById(ResourceIds.iv_orderPic);
			holder.orderContent = (TextView) convertView.findViewById(ResourceIds.tv_orderContent);
			holder.orderDetailBtn = (TextView) convertView.findViewById(ResourceIds.tv_orderDetailBtn);

			holder.headerView = (ImageView) convertView.findViewById(ResourceIds.iv_header);
			holder.requestContent = (TextView) convertView.findViewById(ResourceIds.tv_requestContent);
			holder.stateView = (TextView) convertView.findViewById(ResourceIds.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Msg msg = this.items.get(position);
		holder.timeView.setText(ChatTimeFormatter.formatMessageTime(msg.getTime()));
		if (msg.getMessageType() == MessageType.STORE_ORDERINFO) {
			holder.friendLayout.setVisibility(View.GONE);
			holder.orderLayout.setVisibility(View.VISIBLE);
			// The attachment is cast by message type, so an order message must carry an
			// MStoreOrderInfo; info.p goes to the image loader with a default picture.
			MStoreOrderInfo info = (MStoreOrderInfo) msg.getAttachObj();
			ImageDisplayUtils.displaySizedImage(holder.orderPic, info.p, DrawableResources.ic_pic_default);
			holder.orderTitle.setText(info.t);
			holder.orderContent.setText(info.c);

			holder.orderDetailBtn.setOnClickListener(new OrderClickListener(this, info));
		} else if (msg.getMessageType() == MessageType.FRIENDS_REQUEST) {
			holder.friendLayout.setVisibility(View.VISIBLE);
			holder.orderLayout.setVisibility(View.GONE);
			MFriendRequest request = (MFriendRequest) msg.getAttachObj();
			ImageDisplayUtils.displaySizedImage(holder.headerView, request.h, DrawableResources.touxiang);
			// Type 0 shows a blue button reading 同意 (agree) and type 1 a gray bordered one reading
			// 已添加 (added), which FriendAddCallback2 sets after acceptance. Any other value clears
			// the text and hides the button.
			if (request.type == 0) {
				// friend_invite is a format string filled with request.n.
				holder.requestContent.setText(String.format(this.activity.res.getString(StringRes.friend_invite), request.n));
				holder.stateView.setVisibility(View.VISIBLE);
				holder.stateView.setText("同意");
				holder.stateView.setTextColor(this.activity.res.getColor(ColorIds.white));
				holder.stateView.setBackgroundResource(DrawableResources.flat_button_blue);
			} else if (request.type == 1) {
				holder.requestContent.setText(String.format(this.activity.res.getString(StringRes.friend_invite), request.n));
				holder.stateView.setVisibility(View.VISIBLE);
				holder.stateView.setText("已添加");
				holder.stateView.setTextColor(this.activity.res.getColor(ColorIds.color_font_333));
				holder.stateView.setBackgroundResource(DrawableResources.flat_button_border_gray);
			} else {
				holder.requestContent.setText("");
				holder.stateView.setVisibility(View.GONE);
			}

			// Both listeners are rebuilt on every bind, so a recycled row always acts on the
			// message it currently shows.
			holder.headerView.setOnClickListener(new FriendDetailClickListener(this, request));
			holder.stateView.setOnClickListener(new FriendAcceptClickListener(this, msg, request));
		} else {
			holder.friendLayout.setVisibility(View.GONE);
			holder.orderLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
