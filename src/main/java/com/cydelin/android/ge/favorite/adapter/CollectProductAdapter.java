/*
 * Renders each collected product as a list row showing its image, title, sale price, shop name and
 * collect time. New rows are inflated and their child views cached in a CollectProductViewHolder
 * set as the view tag. Recycled rows reuse that holder, so every bind sets each field again and
 * leaves no value from an earlier item.
 */
package com.cydelin.android.ge.favorite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.entity.CollectProduct;
import com.cydelin.android.utils.DateUtil;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

/**
 * 我的收藏产品页面Adapter
 */
public class CollectProductAdapter extends BaseListAdapter<CollectProduct> {

	public CollectProductAdapter(Activity activity, ArrayList<CollectProduct> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectProductViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					LayoutRes.act_collect_product_item, null);
			viewHolder = new CollectProductViewHolder();
			viewHolder.image = (ImageView) convertView.findViewById(ResourceIds.product_img);
			viewHolder.price = (TextView) convertView.findViewById(ResourceIds.product_price);
			viewHolder.name = (TextView) convertView.findViewById(ResourceIds.product_name);
			viewHolder.shop = (TextView) convertView.findViewById(ResourceIds.product_shop);
			viewHolder.time = (TextView) convertView.findViewById(ResourceIds.collect_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectProductViewHolder) convertView.getTag();
		}

		CollectProduct product = items.get(position);

		// The stored image path is resolved to a full URL through GeApplication before loading,
		// and ic_pic_default is passed as the placeholder drawable.
		String productUrl = GeApplication.getInstance().resolveUrl(product.getProductImage());

		ImageDisplayUtils.displaySizedImage(viewHolder.image, productUrl, DrawableResources.ic_pic_default);

		viewHolder.name.setText(product.getProductTitle());
		// Price and shop name are each inserted into their own string resource template, so the
		// labels around them come from resources, not from code.
		viewHolder.price.setText(String.format(activity.getResources().getString(StringRes.product_price), product.getSalePrice()));
		viewHolder.shop.setText(String.format(activity.getResources().getString(StringRes.product_shop), product.getShopName()));
		// The collect time is read as milliseconds and formatted with the DATE_TIME pattern before
		// it goes into the collect_time template.
		viewHolder.time.setText(String.format(activity.getResources().getString(StringRes.collect_time), DateUtil.formatMillis(product.getCollectTime(), DateUtil.DATE_TIME)));
		return convertView;
	}

}
