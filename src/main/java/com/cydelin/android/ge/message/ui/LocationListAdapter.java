/*
 * Renders each nearby-location row with its name and address. A row shows its check mark only when
 * its index equals the activity's selectedIndex. Holders are kept as view tags, so recycled rows
 * skip the lookups. The selection lives on the activity, so click listeners change it and then
 * call notifyDataSetChanged to repaint.
 */
package com.cydelin.android.ge.message.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.entity.MLocation;

import java.util.ArrayList;

class LocationListAdapter extends BaseListAdapter<MLocation> {
    final LocationSelectActivity locationActivity;

    public LocationListAdapter(LocationSelectActivity locationActivity, Activity activity, ArrayList<MLocation> items) {
        super(activity, items);
        this.locationActivity = locationActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView == null) {
            holder = new ItemHolder(this);
            // The layout is inflated without a parent, and the holder is attached as its tag right
            // after the lookups below.
            convertView = inflater.inflate(LayoutRes.act_location_select_item, null);
            holder.titleText = (TextView) convertView.findViewById(ResourceIds.name);
            holder.subtitleText = (TextView) convertView.findViewById(ResourceIds.address);
            holder.avatarView = (ImageView) convertView.findViewById(ResourceIds.selected);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        MLocation location = items.get(position);
        holder.titleText.setText(location.name);
        holder.subtitleText.setText(location.address);

        // A selectedIndex of -1 matches no row, so every check hides while the header is the
        // selection.
        if (locationActivity.selectedIndex == position) {
            holder.avatarView.setVisibility(View.VISIBLE);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
