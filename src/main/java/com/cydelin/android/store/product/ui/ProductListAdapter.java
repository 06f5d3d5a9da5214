/*
 * List adapter for product search results that binds each ProductDetail's image, title, price,
 * number and stock into a row. Rows are recycled: child views are looked up once, kept in a
 * ProductListItemHolder stored as the view's tag, and read back when the list passes the view in
 * again. The format strings come from the owning ProductSearchActivity.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

class ProductListAdapter extends BaseListAdapter<ProductDetail> {
	final ProductSearchActivity searchActivity;

	public ProductListAdapter(ProductSearchActivity a, Activity context,
			ArrayList<ProductDetail> list) {
		super(context, list);
		this.searchActivity = a;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListItemHolder holder = null;
		// A new row is inflated and its lookups cached. A recycled row's tag must be the holder
		// set here, so convertView must come from this adapter.
		if (convertView == null) {
			holder = new ProductListItemHolder(this);
			convertView = inflater.inflate(R.layout.frag_productlist_listitem,
					null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
			holder.picture = (ImageView) convertView.findViewById(R.id.pic);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.productNoText = (TextView) convertView
					.findViewById(R.id.produdctNo);
			holder.storeText = (TextView) convertView
					.findViewById(R.id.productStore);
			convertView.setTag(holder);
		} else {
			holder = (ProductListItemHolder) convertView.getTag();
		}
		ProductDetail item = items.get(position);
		// The image URL is built from the item's domain name and image path, with a default
		// picture as fallback.
		ImageDisplayUtils
				.displaySizedImage(
						holder.picture,
						StoreApp.getApp().resolveUrlWithBase(
								item.domainName, item.productImage),
						R.drawable.ic_pic_default);
		holder.titleText.setText(item.productTitle);
		// Each value is converted with String.valueOf before formatting, so the price, number and
		// stock resource strings must use string placeholders.
		holder.priceText.setText(String.format(
				searchActivity.getString(R.string.product_price),
				String.valueOf(item.salePrice)));
		holder.productNoText.setText(String.format(
				searchActivity.getString(R.string.product_no),
				String.valueOf(item.productNo)));
		holder.storeText.setText(String.format(
				searchActivity.getString(R.string.product_store),
				String.valueOf(item.productStore)));
		// The checkbox is always hidden here, so rows in this list are never selectable.
		holder.checkBox.setVisibility(View.GONE);

		return convertView;
	}
}
