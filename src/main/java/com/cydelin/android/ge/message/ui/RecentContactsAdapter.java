/*
 * Binds recent conversation entries to rows, taking the avatar and name from the first member
 * record of each entry. Views are cached in a RecentContactViewHolder stored as the row's tag.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.db.table.DbModel;

import java.util.ArrayList;

class RecentContactsAdapter extends BaseListAdapter<MsgLst> {
	final RecentContactsActivity recentContactsActivity;

	public RecentContactsAdapter(RecentContactsActivity activity,
			Activity context, ArrayList<MsgLst> messages) {
		super(context, messages);
		this.recentContactsActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentContactViewHolder holder;
		if (convertView == null) {
			holder = new RecentContactViewHolder(this);
			convertView = inflater.inflate(LayoutRes.recent_contacts_listitem, null);
			holder.headerImg = (ImageView) convertView
					.findViewById(ResourceIds.frag_main_listitem_headerImg);
			holder.nameView = (TextView) convertView
					.findViewById(ResourceIds.frag_main_listitem_name);
			convertView.setTag(holder);
		} else {
			holder = (RecentContactViewHolder) convertView.getTag();
		}
		MsgLst msgLst = items.get(position);
		// Only the first member record of the entry is shown; a null record falls back to the
		// default avatar and a blank name.
		DbModel model = msgLst.getMenberList().get(0);
		if (model != null) {
			// The avatar comes from the record's headIcon value, with the default drawable passed
			// along for the image display.
			ImageDisplayUtils.displaySizedImage(holder.headerImg,
					model.getString("headIcon"), DrawableResources.touxiang);
			String remarks = model.getString("remarks");
			String nick = model.getString("nickName");
			String userName = model.getString("userName");
			// The three fields are passed to DeviceUtils.firstNonEmpty in preference order:
			// remarks, nickname, then user name.
			holder.nameView.setText(DeviceUtils.firstNonEmpty(remarks, nick,
					userName));
		} else {
			holder.headerImg.setImageResource(DrawableResources.touxiang);
			holder.nameView.setText("");
		}
		return convertView;
	}

}
