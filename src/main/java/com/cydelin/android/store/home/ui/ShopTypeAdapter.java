/*
 * Renders category rows and recycles them through ShopTypeViewHolder tags. Rows found in the
 * activity's selectedCategories get a visible check icon and yellow text. All other rows get no
 * icon and dark text.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.store.R;

import java.util.ArrayList;

class ShopTypeAdapter extends BaseListAdapter<WShopCategory> {
    final ShopTypeActivity activity;

    public ShopTypeAdapter(ShopTypeActivity activity, Activity act, ArrayList<WShopCategory> list) {
        super(act, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopTypeViewHolder holder;
        if (convertView == null) {
            holder = new ShopTypeViewHolder(this);
            convertView = inflater.inflate(R.layout.act_shop_type_levelone_listitem, null);
            holder.textView = (TextView) convertView.findViewById(R.id.shopTypeText);
            holder.checkView = (ImageView) convertView.findViewById(R.id.shopTypeSelectImg);
            convertView.setTag(holder);
        } else {
            holder = (ShopTypeViewHolder) convertView.getTag();
        }
        WShopCategory category = items.get(position);
        holder.textView.setText(category.dealName);
        // contains compares with equals, so a category counts as selected when WShopCategory's
        // equals matches an entry in the list.
        if (activity.selectedCategories.contains(category)) {
            // Both branches set the icon and the colour, so a recycled row never keeps the
            // previous item's state.
            holder.checkView.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(activity.res.getColor(R.color.yellow_text));
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.textView.setTextColor(activity.res.getColor(R.color.color_font_333));
        }
        return convertView;
    }


}
