/*
 * Copies the values confirmed in PriceDialog into every PriceAndStoreInfo of a ProductAttrView and
 * redraws its price rows.
 */
package com.cydelin.android.store.product.view;

import com.cydelin.android.store.entity.smart.PriceAndStoreInfo;

class PriceInfoUpdater implements PriceConfirmListener {
    private final ProductAttrView attrView;

    PriceInfoUpdater(ProductAttrView attrView) {
        this.attrView = attrView;
    }

    @Override
    public void onConfirm(String ygPrice, String dpPrice, String store) {
        // With no list set, the confirmed values are dropped.
        if (attrView.priceAndStoreList != null) {
            for (PriceAndStoreInfo pinfo : attrView.priceAndStoreList) {
                //这里对所有参数进行赋值处理。
                pinfo.ygPrice = ygPrice;
                pinfo.dpPrice = dpPrice;
                pinfo.store = store;
            }
            // The rows are rebuilt so each edit field shows the newly assigned values.
            attrView.buildPriceRows(attrView.priceAndStoreList);
        }
    }
}
