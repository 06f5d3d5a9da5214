/*
 * Feeds a grid of contact avatars from an MContact list, inflating one cell per contact and
 * reusing cells through an AvatarViewHolder stored in the view tag. Each cell shows only the
 * contact's head icon.
 */
package com.cydelin.android.ge.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

/**
 * 群组头像复用adapter
 */
public class GroupAvatarAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so changes the caller makes to it are shown only after the
     * adapter is told that its data has changed.
     */
    private final ArrayList<MContact> contacts;

    public GroupAvatarAdapter(Context context, ArrayList<MContact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int index) {
        return contacts.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0, so row ids cannot tell contacts apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final AvatarViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root layout parameters of the cell layout are
            // not applied from a parent.
            view = LayoutInflater.from(context).inflate(LayoutRes.act_group_checked_item, null);
            holder = new AvatarViewHolder();
            holder.avatar = (ImageView) view.findViewById(ResourceIds.contactitem_touxiang);
            view.setTag(holder);
        } else {
            holder = (AvatarViewHolder) view.getTag();
        }
        MContact contact = contacts.get(position);
        // The contact's head icon URL is passed together with the same default avatar resource
        // that the other adapters in this package use.
        ImageDisplayUtils.displaySizedImage(holder.avatar, contact.getHeadIcon(), DrawableResources.touxiang);
        return view;
    }
}
