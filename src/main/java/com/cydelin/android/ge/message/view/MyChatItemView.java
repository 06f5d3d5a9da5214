/*
 * Renders one chat row for a message sent by the current user. onFinishInflate caches the child
 * views once, and bind must be called after inflation for each message. bind resolves names and
 * avatars from the peer and self contacts, then hides every content child and status marker. It
 * then shows and binds the one child matching the message type, and adds send-state and
 * result-code markers. Hiding everything first keeps leftovers from an earlier message off a
 * recycled row.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.widget.CommonDialog;

public class MyChatItemView extends RelativeLayout {
	/**
	 * Package-private. Holds the constructor's context, which is used for the DAO, the dialog and
	 * the string lookups.
	 */
	Context context;
	private TextView friendStateView;
	private ImageView headerView;
	private RelativeLayout contentLayout;
	private ImageView failIcon;
	private ProgressBar progressBar;
	private ChatTextView textView;
	private ChatImageView imageView;
	private ChatAudioView audioView;
	private ChatProductView productView;
	private ChatDynamicView dynamicView;
	private ChatAddressView addressView;
	private ChatLocationView locationView;
	private ChatMeetView meetView;
	private String peerUid;
	private String peerDisplayName;
	private String peerHeadIcon;
	private MContact peerContact;
	private MContact selfContact;
	private String selfDisplayName;
	private String selfHeadIcon;
	private MessageDao dbHelper;

	public MyChatItemView(Context context) {
		super(context);
		this.context = context;
	}

	public MyChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Children are looked up only after inflation completes, because before then findViewById
	 * cannot reach the layout's children. bind dereferences every one of these fields.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.friendStateView = (TextView) findViewById(ResourceIds.myChatItemView_friend_state);
		this.headerView = (ImageView) findViewById(ResourceIds.myChatItemView_header);
		this.contentLayout = (RelativeLayout) this.findViewById(ResourceIds.myChatItemView_content);
		this.failIcon = (ImageView) findViewById(ResourceIds.myChatItemView_fail_send);
		this.progressBar = (ProgressBar) findViewById(ResourceIds.myChatItemView_pb_sending);
		this.textView = (ChatTextView) this.findViewById(ResourceIds.myChatItemView_text);
		this.imageView = (ChatImageView) this.findViewById(ResourceIds.myChatItemView_image);
		this.audioView = (ChatAudioView) this.findViewById(ResourceIds.myChatItemView_audio);
		this.productView = (ChatProductView) this.findViewById(ResourceIds.myChatItemView_product);
		this.addressView = (ChatAddressView) this.findViewById(ResourceIds.myChatItemView_address);
		this.locationView = (ChatLocationView) this.findViewById(ResourceIds.myChatItemView_location);
		this.dynamicView = (ChatDynamicView) this.findViewById(ResourceIds.myChatItemView_dynamic);
		this.meetView = (ChatMeetView) this.findViewById(ResourceIds.myChatItemView_meet);
	}

	/**
	 * Builds a resend confirmation dialog for a message, with Cancel wired to
	 * ChatItemPopupDismissListener and OK to ChatItemImageClickListener, which receives the
	 * message.
	 */
	final void showResendConfirm(Msg msg) {
		CommonDialog dialog = new CommonDialog(context);
		dialog.setMessage("确认重发该消息？");
		dialog.setCancelButton("取消", new ChatItemPopupDismissListener(this, dialog));
		dialog.setOkButton("确定", new ChatItemImageClickListener(this, dialog, msg));
	}

	/**
	 * _peer and _self are typed Object because the peer may be an MContact or an MPhoneContact.
	 * Each display name comes from DeviceUtils.firstNonEmpty over remarks, nick name, then user
	 * name (or mobile for phone contacts), in that order.
	 */
	public void bind(Msg msg, Object _peer, Object _self) {
		// A new MessageDao is created on every bind.
		dbHelper = new MessageDao(context);
		peerContact = (MContact) _peer;
		selfContact = (MContact) _self;
		if (_peer instanceof MContact) {
			peerHeadIcon = ((MContact) _peer).getHeadIcon();
			String userName = ((MContact) _peer).getUserName();
			String nickName = ((MContact) _peer).getNickName();
			peerDisplayName = DeviceUtils.firstNonEmpty(((MContact) _peer).getRemarks(), nickName, userName);
			peerUid = ((MContact) _peer).getUid();
		} else if (_peer instanceof MPhoneContact) {
			peerHeadIcon = ((MPhoneContact) _peer).getHeadIcon();
			String mobile = ((MPhoneContact) _peer).getMobile();
			String nickName = ((MPhoneContact) _peer).getNickName();
			peerDisplayName = DeviceUtils.firstNonEmpty(((MPhoneContact) _peer).getRemarks(), nickName, mobile);
			peerUid = ((MPhoneContact) _peer).getUid();
		}
		// Self fields change only when _self is an MContact; otherwise the values from a previous
		// bind remain.
		if (_self instanceof MContact) {
			selfHeadIcon = ((MContact) _self).getHeadIcon();
			String nickName = ((MContact) _self).getNickName();
			selfDisplayName = DeviceUtils.firstNonEmpty(((MContact) _self).getRemarks(), nickName,
					((MContact) _self).getUserName());
		}
		// Resets all status markers and content children to GONE, so a recycled row shows only
		// what this message needs.
		this.friendStateView.setVisibility(View.GONE);
		this.failIcon.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.GONE);
		this.textView.setVisibility(View.GONE);
		this.imageView.setVisibility(View.GONE);
		this.audioView.setVisibility(View.GONE);
		this.productView.setVisibility(View.GONE);
		this.addressView.setVisibility(View.GONE);
		this.locationView.setVisibility(View.GONE);
		this.dynamicView.setVisibility(View.GONE);
		this.meetView.setVisibility(View.GONE);
		// Outgoing rows use the chat_to bubble and the self avatar.
		this.contentLayout.setBackgroundResource(DrawableResources.chat_to_bg);
		ImageDisplayUtils.displaySizedImage(headerView, selfHeadIcon, DrawableResources.touxiang);
		// Tapping the avatar hands the self contact object to ChatItemDataClickListener.
		this.headerView.setOnClickListener(new ChatItemDataClickListener(this, _self));
		// At most one content child becomes visible. A type outside these cases leaves the bubble
		// without visible content. Text, image and audio children also receive the self avatar and
		// display name.
		switch (msg.getMessageType()) {
		case TXT:
			this.textView.setVisibility(View.VISIBLE);
			this.textView.bind(msg, _self, selfHeadIcon, selfDisplayName);
			break;
		case IMAGE:
			this.imageView.setVisibility(View.VISIBLE);
			this.imageView.bind(msg, _self, selfHeadIcon, selfDisplayName);
			break;
		case AUDIO:
			this.audioView.setVisibility(View.VISIBLE);
			this.audioView.bind(msg, _self, selfHeadIcon, selfDisplayName);
			break;
		case CHAT_PRODUCT:
			this.productView.setVisibility(View.VISIBLE);
			// selfContact is the cast of _self, so a product message needs a non-null self
			// contact.
			this.productView.bind(msg, selfContact.getwShopId());
			break;
		case CHAT_NEWS:
			this.dynamicView.setVisibility(View.VISIBLE);
			this.dynamicView.bindDynamic(msg);
			break;
		case CHAT_GOODS_ADDRESS:
			this.addressView.setVisibility(View.VISIBLE);
			this.addressView.bindMessage(msg);
			break;
		case CHAT_LOCATION:
			this.locationView.setVisibility(View.VISIBLE);
			this.locationView.bind(msg);
			break;
		case MEET_HI_F:
			this.meetView.setVisibility(View.VISIBLE);
			this.meetView.bind(msg);
			break;
		default:
			break;
		}
		// A failed send shows a tappable fail icon that passes the message to
		// ChatItemMsgClickListener. A send in progress shows the spinner instead.
		if (msg.getIsSend() == Msg.MSG_SEND_FAIL) {
			this.failIcon.setVisibility(View.VISIBLE);
			this.failIcon.setOnClickListener(new ChatItemMsgClickListener(this, msg));
		}
		if (msg.getIsSend() == Msg.MSG_SEND_ING) {
			this.progressBar.setVisibility(View.VISIBLE);
		}
		// When the message's result code equals 17001, a non-clickable label shows the
		// friend_state_blacklist string.
		if (msg.getResultCode() == 17001) {
			friendStateView.setVisibility(View.VISIBLE);
			friendStateView.setClickable(false);
			friendStateView.setText(context.getString(StringRes.friend_state_blacklist));
		}
	}
}
