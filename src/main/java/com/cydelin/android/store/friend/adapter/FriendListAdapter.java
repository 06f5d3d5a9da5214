/*
 * Binds sorted contacts to rows of the friend list and groups them into sections keyed by the
 * first character of each contact's sort letters. A row shows a section header only when it is the
 * first row of its section, which getView finds by asking getSectionForPosition for the row's
 * section and getPositionForSection for that section's first row. The list must already be sorted
 * with sort letters set, as FriendFragment.sortContacts does; otherwise rows of one section end up
 * apart and only the first of them is headed.
 */
package com.cydelin.android.store.friend.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.store.R;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

/**
 * 好友列表适配器
 */
public class FriendListAdapter extends BaseListAdapter<MContact> implements SectionIndexer {

    public FriendListAdapter(Activity context, ArrayList<MContact> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and kept in a FriendViewHolder stored as the
        // view's tag, which recycled rows reuse.
        FriendViewHolder holder;
        if (convertView == null) {
            holder = new FriendViewHolder(this);
            convertView = inflater.inflate(R.layout.frag_friend_listitem, null);
            holder.headIcon = (ImageView) convertView.findViewById(R.id.frag_friend_listitem_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.frag_friend_listitem_name);
            holder.catalogText = (TextView) convertView.findViewById(R.id.frag_friend_listitem_catalog);
            holder.divider = (ImageView) convertView.findViewById(R.id.frag_friend_listitem_catalog_divide);
            holder.microshopIcon = (ImageView) convertView.findViewById(R.id.frag_friend_listitem_img_microshop);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        MContact contact = items.get(position);
        // Example with sort letters A, A, B: row 1 has section 'A', whose first row is 0, so it
        // gets a divider; row 2 has section 'B', whose first row is 2, so it shows the B header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            // Starred contacts carry the sort letter ☆, and their header shows the fixed starred
            // label instead of that letter.
            if (contact.getStarFlag() == 1) {
                holder.catalogText.setText("星标朋友");
            } else {
                holder.catalogText.setText(contact.getSortLetters());
            }
        } else {
            holder.catalogText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        ImageDisplayUtils.displaySizedImage(holder.headIcon, contact.getHeadIcon(), R.drawable.touxiang);
        // Remarks, nickname and user name are passed to DeviceUtils.firstNonEmpty in that order.
        holder.nameText.setText(DeviceUtils.firstNonEmpty(contact.getRemarks(), contact.getNickName(),
                contact.getUserName()));
        // Any fans value other than MCONTACT_FANS_NO gets the fans badge.
        if (contact.getFans() == MContact.MCONTACT_FANS_NO) {
            holder.microshopIcon.setImageResource(R.drawable.ic_tip_friend);
        } else {
            holder.microshopIcon.setImageResource(R.drawable.ic_tip_fans);
        }
        return convertView;
    }

    @Override
    public int getPositionForSection(int arg0) {
        // Linear scan for the first row whose uppercased first sort character equals the section,
        // returning -1 when none matches; getView calls it for each bound row, so each bind may
        // cost one pass over the list.
        for (int i = 0; i < getCount(); i++) {
            String sortLetters = items.get(i).getSortLetters();
            char firstChar = sortLetters.toUpperCase().charAt(0);
            if (firstChar == arg0) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        // The section is the first sort character as an int, so every contact needs non-empty sort
        // letters.
        return items.get(arg0).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are returned; only the two position lookups are used.
        return null;
    }
}
