/*
 * Renders one chat row for a message received from another party, drawing the sender's avatar and
 * name in the chat_from bubble. bind accepts a sender that is an MContact, an MPhoneContact or an
 * MShop. It hides all content children, then shows and binds the one matching the message type.
 * The set of types includes order-price-update and goods-receipt notices, which the outgoing row
 * does not handle. Shop senders get no avatar click handler.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.utils.ImageDisplayUtils;

public class OthersChatItemView extends RelativeLayout {
	Context context;
	private ImageView headIconView;
	private RelativeLayout contentLayout;
	private ChatTextView textView;
	private ChatImageView imageView;
	private ChatAudioView audioView;
	private ChatDynamicView dynamicView;
	private ChatProductView productView;
	private ChatAddressView addressView;
	private ChatLocationView locationView;
	private ChatMeetView meetView;
	private String selfHeadIcon;
	private String senderHeadIcon;
	private String selfName;
	private String senderName;
	private MContact selfContact;
	private ChatModifyOrderPriceView modifyPriceView;
	private ChatSystemAutoReceiveView autoReceiveView;

	public OthersChatItemView(Context context) {
		super(context);
		this.context = context;
	}

	public OthersChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public OthersChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Looks up the twelve child views once after inflation. bind assumes all of them are present.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.headIconView = (ImageView) findViewById(ResourceIds.othersChatItemView_header);
		this.contentLayout = (RelativeLayout) findViewById(ResourceIds.othersChatItemView_content);
		this.textView = (ChatTextView) findViewById(ResourceIds.othersChatItemView_text);
		this.imageView = (ChatImageView) findViewById(ResourceIds.othersChatItemView_image);
		this.audioView = (ChatAudioView) findViewById(ResourceIds.othersChatItemView_audio);
		this.dynamicView = (ChatDynamicView) findViewById(ResourceIds.othersChatItemView_dynamic);
		this.productView = (ChatProductView) findViewById(ResourceIds.othersChatItemView_product);
		this.addressView = (ChatAddressView) findViewById(ResourceIds.othersChatItemView_address);
		this.locationView = (ChatLocationView) findViewById(ResourceIds.othersChatItemView_location);
		this.meetView = (ChatMeetView) findViewById(ResourceIds.othersChatItemView_meet);
		this.modifyPriceView = (ChatModifyOrderPriceView) findViewById(ResourceIds.othersChatItemView_modifyOrderPrice);
		this.autoReceiveView = (ChatSystemAutoReceiveView) findViewById(ResourceIds.othersChatItemView_autoReceive);
	}

	/**
	 * Contact and phone-contact senders get their name from DeviceUtils.firstNonEmpty over
	 * remarks, nick name, and user name or mobile. A shop sender uses its logo and shop name
	 * directly. A sender matching none of these keeps the sender fields from the previous bind.
	 */
	public void bind(Msg msg, Object _sender, Object _self) {
		if (_sender instanceof MContact) {
			senderHeadIcon = ((MContact) _sender).getHeadIcon();
			String userName = ((MContact) _sender).getUserName();
			String nickName = ((MContact) _sender).getNickName();
			senderName = DeviceUtils.firstNonEmpty(((MContact) _sender).getRemarks(), nickName, userName);
		} else if (_sender instanceof MPhoneContact) {
			senderHeadIcon = ((MPhoneContact) _sender).getHeadIcon();
			String mobile = ((MPhoneContact) _sender).getMobile();
			String nickName = ((MPhoneContact) _sender).getNickName();
			senderName = DeviceUtils.firstNonEmpty(((MPhoneContact) _sender).getRemarks(), nickName, mobile);
		} else if (_sender instanceof MShop) {
			senderHeadIcon = ((MShop) _sender).getShopLogo();
			senderName = ((MShop) _sender).getShopName();
		}
		// selfContact is assigned only when _self is an MContact, and the CHAT_PRODUCT branch
		// dereferences it.
		if (_self instanceof MContact) {
			selfContact = (MContact) _self;
			selfHeadIcon = ((MContact) _self).getHeadIcon();
			String nickName = ((MContact) _self).getNickName();
			selfName = DeviceUtils.firstNonEmpty(((MContact) _self).getRemarks(), nickName,
					((MContact) _self).getUserName());
		}
		// Hides all ten content children, so a recycled row shows only this message's child.
		this.textView.setVisibility(View.GONE);
		this.imageView.setVisibility(View.GONE);
		this.audioView.setVisibility(View.GONE);
		this.dynamicView.setVisibility(View.GONE);
		this.productView.setVisibility(View.GONE);
		this.addressView.setVisibility(View.GONE);
		this.locationView.setVisibility(View.GONE);
		this.meetView.setVisibility(View.GONE);
		this.modifyPriceView.setVisibility(View.GONE);
		this.autoReceiveView.setVisibility(View.GONE);
		this.contentLayout.setBackgroundResource(DrawableResources.chat_from_bg);
		ImageDisplayUtils.displaySizedImage(headIconView, senderHeadIcon, DrawableResources.touxiang);
		// Shop avatars are not clickable. Setting null clears a listener left from an earlier
		// contact bind on the same recycled row.
		if (!(_sender instanceof MShop))
			headIconView.setOnClickListener(new OthersChatItemClickListener(this, _sender));
		else
			headIconView.setOnClickListener(null);
		// Text, image and audio children receive the sender's avatar and name rather than the
		// user's own.
		switch (msg.getMessageType()) {
		case TXT:
			this.textView.setVisibility(View.VISIBLE);
			this.textView.bind(msg, _sender, senderHeadIcon, senderName);
			break;
		case IMAGE:
			this.imageView.setVisibility(View.VISIBLE);
			this.imageView.bind(msg, _sender, senderHeadIcon, senderName);
			break;
		case AUDIO:
			this.audioView.setVisibility(View.VISIBLE);
			this.audioView.bind(msg, _sender, senderHeadIcon, senderName);
			break;
		case CHAT_PRODUCT:
			this.productView.setVisibility(View.VISIBLE);
			// The shop id passed to the product view comes from the viewer's own contact, not from
			// the sender.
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
		// These two notice types are handled only on incoming rows.
		case ORDERPRICE_UPDATE:
			this.modifyPriceView.setVisibility(View.VISIBLE);
			this.modifyPriceView.bind(msg);
			break;
		case GOODS_RECEIPT_NOTICE:
			this.autoReceiveView.setVisibility(View.VISIBLE);
			this.autoReceiveView.bind(msg);
			break;
		default:
			break;
		}
	}
}
