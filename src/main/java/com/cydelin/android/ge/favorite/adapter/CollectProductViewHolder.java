/*
 * Caches the five child views of one collected-product row for CollectProductAdapter to rebind.
 */
package com.cydelin.android.ge.favorite.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectProductViewHolder {
	/** 商品图片 */
	ImageView image;
	/** 商品价格 */
	TextView price;
	/** 商品名称 */
	TextView name;
	/** 商品所属店铺 */
	TextView shop;
	/** 商品被收藏的时间 */
	TextView time;
}
