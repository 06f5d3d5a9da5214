/*
 * Opens the product detail screen for the product in the right slot of a row, doing the same as
 * the left-slot listener but for its own product.
 */
package com.cydelin.android.ge.wshop.adapter;

import android.view.View;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.WShopProductListEntity;

class RightItemClickListener implements View.OnClickListener {

    final WShopProductListEntity entity;
    final ProductListAdapter adapter;


    RightItemClickListener(ProductListAdapter adapter, WShopProductListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        GeApplication.getInstance().openWShopProductDetail(adapter.context, entity.refrenceId, entity.shopId);
    }
}
