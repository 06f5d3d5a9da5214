/*
 * List adapter for a dealer's shops on the main screen. Each row shows the shop name on a
 * background picked from ControlMainActivity.itemBg by position, and rows are reused through
 * ShopViewHolder.
 */
package com.cydelin.android.store.camara.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.ShopsEntity;

import java.util.ArrayList;

class ShopListAdapter extends BaseListAdapter<ShopsEntity> {
    final ControlMainActivity mainActivity;

    public ShopListAdapter(ControlMainActivity activity, Activity context, ArrayList<ShopsEntity> items) {
        super(context, items);
        this.mainActivity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShopViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.control_dealer_child_item, null);
            viewHolder = new ShopViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.textview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(items.get(position).getShopName());
        // Backgrounds repeat every six rows, so position 7 uses itemBg[1]. itemBg needs at least
        // six entries.
        int colorIndex = position % 6;
        // The background is set on every bind, so a recycled row takes the colour of its new
        // position.
        viewHolder.nameView.setBackgroundResource(mainActivity.itemBg[colorIndex]);
        return view;
    }
}
