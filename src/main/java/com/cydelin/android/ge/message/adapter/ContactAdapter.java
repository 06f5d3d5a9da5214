/*
 * Lists MContact rows, each with a section header, a selection checkbox, an avatar and a display
 * name. It implements SectionIndexer so that an index bar can jump to a section. A row's section
 * is the star character for a starred contact, or else its upper-cased first sort letter. getView
 * shows the header only on the first row of a section, which it finds by scanning the list from
 * the top. updateData swaps in a new list and a new set of checked contacts, then triggers a
 * redraw.
 */
package com.cydelin.android.ge.message.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

public class ContactAdapter extends BaseListAdapter<MContact> implements SectionIndexer {

    /**
     * Stays null until updateData is called, and getView then treats every contact as unchecked.
     */
    private ArrayList<MContact> checkedContacts;

    public ContactAdapter(Activity context, ArrayList<MContact> contacts) {
        super(context, contacts);
    }

    /**
     * Both lists are held by reference, so later changes the caller makes to them show up on the
     * next redraw.
     */
    public void updateData(ArrayList<MContact> contacts, ArrayList<MContact> checkedContacts) {
        this.items = contacts;
        this.checkedContacts = checkedContacts;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose section (the star mark for starred contacts, otherwise the
     * upper-cased first sort letter) equals section, or -1 if none matches. Every sort letter
     * string must be non-null and non-empty.
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan. getView calls it for every row, so each bind costs time in
        // proportion to the list size.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // An empty or null list yields section 0, which matches no real row.
        char result = 0;
        if (items != null && items.size() != 0) {
            MContact contact = items.get(position);
            // A star flag of 1 overrides the sort letter, so starred contacts form one section
            // ahead of the letters if the list is ordered that way.
            if (contact.getStarFlag() == 1) {
                result = '\u2606';
            } else {
                // For example, a sort letter string of "b" gives section 'B', the same as "B", so
                // both cases fall into one section.
                result = contact.getSortLetters().toUpperCase().charAt(0);
            }
        }
        return result;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // View更新
        final ContactViewHolder holder;
        if (view == null) {
            holder = new ContactViewHolder(this);
            view = inflater.inflate(LayoutRes.act_group_contact_item, null);
            holder.checkBox = (CheckBox) view.findViewById(ResourceIds.frag_friend_listitem_checkbox);
            holder.avatar = (ImageView) view.findViewById(ResourceIds.frag_friend_listitem_img);
            holder.nameText = (TextView) view.findViewById(ResourceIds.frag_friend_listitem_name);
            holder.catalogText = (TextView) view.findViewById(ResourceIds.frag_friend_listitem_catalog);
            holder.divider = (ImageView) view.findViewById(ResourceIds.frag_friend_listitem_catalog_divide);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        MContact contact = items.get(position);
        // 目录
        int section = getSectionForPosition(position);
        // For letters A, A, B at rows 0 to 2, sections A and B start at rows 0 and 2, so only
        // those rows show a header and divider.
        if (position == getPositionForSection(section)) {
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            // Starred contacts get a fixed label. Other contacts show sortLetters as stored, not
            // the upper-cased form used to compare sections.
            if (contact.getStarFlag() == 1) {
                holder.catalogText.setText("星标朋友");
            } else {
                holder.catalogText.setText(contact.getSortLetters());
            }
        } else {
            holder.catalogText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }
        //设置是否选中
        if (checkedContacts != null && checkedContacts.contains(contact)) {
            // The check state is set in both branches because a recycled row would otherwise keep
            // the state of the contact it showed before.
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        ImageDisplayUtils.displaySizedImage(holder.avatar, contact.getHeadIcon(), DrawableResources.touxiang);
        // Remarks, nickname and user name are passed to DeviceUtils.firstNonEmpty in that order.
        holder.nameText.setText(DeviceUtils.firstNonEmpty(contact.getRemarks(), contact.getNickName(), contact.getUserName()));
        return view;
    }
}
