/*
 * Handles row taps in a product list. In edit mode a tap toggles the row in the fragment's
 * selection; otherwise it opens the product's detail page for the current shop.
 */
package com.cydelin.android.store.product.ui;

import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.store.StoreApp;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    ProductItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SmartShopProductListItem item = ((SmartShopProductListItem) parent.getAdapter().getItem(position));
        // In edit mode a tap ticks or unticks the row instead (its check box shows the selection).
        if (this.fragment.editMode) {
            // remove returns false when the item was not selected, so the item is added instead:
            // one tap selects and the next unselects.
            if (!this.fragment.selectedProducts.remove(item)) {
                this.fragment.selectedProducts.add(item);
            }
            this.fragment.adapter.notifyDataSetChanged();
            return;
        }
        // refrenceId identifies the product, the same id the batch actions send.
        StoreApp.getApp().openWShopProductDetail(this.fragment.getActivity(), item.getRefrenceId(), StoreApp.getApp().getWshopId());
    }
}
