/*
 * Binds SmartShopProductListItem rows for ProductListFragment's list. Each row shows the product's
 * image, title, price, product number and stock through format strings. The row's checkbox follows
 * fragment state: it is visible only in editMode and checked only when selectedProducts contains
 * the item. Row views are recycled through a ProductRowHolder kept in the view's tag.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

/**
 * 商品列表数据Adapter
 */
class ProductListAdapter2 extends BaseListAdapter<SmartShopProductListItem> {

    /**
     * Gives access to editMode, selectedProducts and string resources on every bind.
     */
    private final ProductListFragment fragment;

    public ProductListAdapter2(ProductListFragment fragment, Activity activity, ArrayList items) {
        super(activity, items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductRowHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // skips the findViewById lookups.
        if (convertView == null) {
            holder = new ProductRowHolder(fragment);
            // Inflating with a null parent means the layout's root layout params are not applied
            // from the parent.
            convertView = inflater.inflate(R.layout.frag_productlist_listitem, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.picture = (ImageView) convertView.findViewById(R.id.pic);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.productNoText = (TextView) convertView.findViewById(R.id.produdctNo);
            holder.storeText = (TextView) convertView.findViewById(R.id.productStore);
            convertView.setTag(holder);
        } else {
            holder = (ProductRowHolder) convertView.getTag();
        }

        SmartShopProductListItem item = items.get(position);
        ImageDisplayUtils.displaySizedImage(holder.picture, StoreApp.getApp().resolveUrl(item.getProductImage()), R.drawable.ic_pic_default);
        holder.titleText.setText(item.getProductTitle());
        // Numbers are turned into strings first, so the format resources are expected to use
        // string placeholders.
        holder.priceText.setText(String.format(fragment.getString(R.string.product_price), String.valueOf(item.getSalePrice())));
        holder.productNoText.setText(String.format(fragment.getString(R.string.product_no), String.valueOf(item.getProductNo())));
        holder.storeText.setText(String.format(fragment.getString(R.string.product_store), String.valueOf(item.getProductStore())));

        // Visibility is set on every bind because a recycled row keeps the state from its previous
        // item.
        if (fragment.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The checked state is reset explicitly for the same reason; a recycled row would
        // otherwise show another item's selection.
        if (fragment.selectedProducts.contains(item)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

}
