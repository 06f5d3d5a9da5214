/*
 * Binds each news item to a row view and recycles rows through a ShopNewsViewHolder stored as the
 * view's tag, so findViewById runs only when a row is first inflated. Each bind resolves the
 * stored image path to a full URL through the app and loads it with a default placeholder. It then
 * fills the title, the formatted creation time and the text from getNewMark.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.ge.entity.SmartShopDynamic;
import com.cydelin.android.ge.message.manager.ChatTimeFormatter;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

class ShopNewsAdapter extends BaseListAdapter<SmartShopDynamic> {
    final ShopNewsActivity activity;

    public ShopNewsAdapter(ShopNewsActivity activty, Activity act, ArrayList<SmartShopDynamic> list) {
        super(act, list);
        activity = activty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopNewsViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row's root layout params are not taken from
            // the list.
            convertView = LayoutInflater.from(super.activity).inflate(R.layout.act_shopnews_listitem, null);
            holder = new ShopNewsViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.dynamic_img);
            holder.contentView = (TextView) convertView.findViewById(R.id.dynamic_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.dynamic_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.dynamic_title);
            convertView.setTag(holder);
        } else {
            holder = (ShopNewsViewHolder) convertView.getTag();
        }
        // Every widget is set on each call so that a recycled row shows only the current item's
        // data.
        SmartShopDynamic smartShopDynamic = items.get(position);
        String imgUrl = StoreApp.getApp().resolveUrl(smartShopDynamic.getNewsImg());
        ImageDisplayUtils.displaySizedImage(holder.imageView, imgUrl, R.drawable.ic_pic_default);
        holder.titleView.setText(smartShopDynamic.getTitle());
        holder.timeView.setText(ChatTimeFormatter.formatMessageTime(smartShopDynamic.getCreateTime()));
        holder.contentView.setText(smartShopDynamic.getNewMark());
        return convertView;
    }

}
