/*
 * Binds phone contacts into a sectioned list. Each row shows name, mobile and an action label
 * styled by the contact's telState, and the first row of each sort-letter section shows a catalog
 * header instead of a divider. Tapping the label goes to ContactClickListener, which may call
 * addFriend. That starts the chain getUserInfoById, AddFriendCallback, FriendRequestCallback under
 * one progress dialog.
 */
package com.cydelin.android.ge.friend.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.http.ApiRequests;

import java.util.ArrayList;

/**
 * Sections are the upper-cased character values of each contact's first sort letter. Items must be sorted by
 * sort letters and none may be empty.
 */
public class ContactAdapter extends BaseListAdapter<MPhoneContact> implements SectionIndexer {

	/**
	 * Read and written by AddFriendCallback when it merges fetched user info.
	 */
	MessageDao database;

	private Resources resources;

	public ContactAdapter(Activity context, ArrayList<MPhoneContact> list) {
		super(context, list);
		this.database = new MessageDao(context);
		this.resources = context.getResources();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// Rows are recycled: a holder is built only for a fresh view; otherwise it comes from the
		// view's tag.
		if (convertView == null) {

			holder = new ContactViewHolder(this);

			convertView = inflater.inflate(LayoutRes.act_addfriend_contact_listitem, null);
			holder.nameView = (TextView) convertView.findViewById(ResourceIds.tv_name);
			holder.telView = (TextView) convertView.findViewById(ResourceIds.tv_tel);
			holder.stateView = (TextView)convertView.findViewById(ResourceIds.tv_state);
			holder.catalogView = (TextView) convertView.findViewById(ResourceIds.frag_addfriend_listitem_catalog);
			holder.divideView = (ImageView)convertView.findViewById(ResourceIds.frag_addfriend_listitem_catalog_divide);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		MPhoneContact item = items.get(position);
		int section = getSectionForPosition(position);
		// A row starts a section when it is the first index with its sort letter; items sorted A,
		// A, B get headers at 0 and 2.
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.divideView.setVisibility(View.GONE);
			// A starred contact that starts a section shows a fixed starred label instead of its
			// letter.
			if(item.getStarFlag() == 1){
				holder.catalogView.setText("星标朋友");
			}else{
				holder.catalogView.setText(item.getSortLetters());
			}
		} else {
			holder.catalogView.setVisibility(View.GONE);
			holder.divideView.setVisibility(View.VISIBLE);
		}

		holder.nameView.setText(item.getNickName());

		// telState picks the label: 0 add friend, 1 send invite, 2 already added, 3 blacklist, and
		// anything else blanks it.
		if (item.getTelState() == 0) {
			holder.stateView.setText("加为好友");
			holder.stateView.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.icon_add_friend, 0, 0, 0);
			holder.stateView.setTextColor(resources.getColor(ColorIds.color_green));
			holder.stateView.setBackgroundResource(DrawableResources.flat_button_border_gray);
		} else if (item.getTelState() == 1) {
			holder.stateView.setText("发送邀请");
			holder.stateView.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.icon_send_sms, 0, 0, 0);
			holder.stateView.setTextColor(resources.getColor(ColorIds.color_blue));
			holder.stateView.setBackgroundResource(DrawableResources.flat_button_border_white_solid);
		} else if (item.getTelState() == 2) {
			holder.stateView.setText("已添加");
			holder.stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.stateView.setTextColor(resources.getColor(ColorIds.color_font_999));
			holder.stateView.setBackgroundResource(ColorIds.transparent);
		} else if (item.getTelState() == 3) {
			holder.stateView.setText("黑名单");
			holder.stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.stateView.setTextColor(resources.getColor(ColorIds.color_font_999));
			holder.stateView.setBackgroundResource(ColorIds.transparent);
		} else {
			holder.stateView.setText("");
			holder.stateView.setBackgroundResource(ColorIds.transparent);
		}

		// A new listener on each bind ties the click to this row's current item, which matters
		// because views are recycled.
		holder.stateView.setOnClickListener(new ContactClickListener(this, item));

		holder.telView.setText(item.getMobile());

		return convertView;
	}

	/**
	 * Opens a progress dialog that the callbacks close; with no network it closes the dialog at
	 * once and toasts failure.
	 */
	void addFriend(MPhoneContact padd) {
		((BaseActivity) activity).showProgressDialog();
		if (!DeviceUtils.isNetworkConnected(activity)) {
			((BaseActivity) activity).closeProgressDialog();
			((BaseActivity) activity).showShortToast(StringRes.toast_failed);
			return;
		}

		ApiRequests.getUserInfoById(padd.getUid(), new AddFriendCallback(this, padd));

	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan returning the first match, so items must be sorted for sections to be
		// contiguous; -1 means no item has that letter.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Upper-cased first character of the sort letters, returned as an int; an empty string
		// throws.
		return items.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections() {
		// No section label array is supplied.
		return null;
	}

}
