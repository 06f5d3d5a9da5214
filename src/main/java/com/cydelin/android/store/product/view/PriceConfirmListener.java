/*
 * Callback that receives the three values entered in PriceDialog when confirm is pressed.
 */
package com.cydelin.android.store.product.view;

/**
 * 价格监听器
 */
interface PriceConfirmListener {
    void onConfirm(String ygPrice, String dpPrice, String store);
}
