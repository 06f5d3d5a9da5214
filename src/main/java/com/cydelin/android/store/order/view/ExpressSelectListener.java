/*
 * Receives the express picked in ExpressPickerPopup, null when it had none.
 */
package com.cydelin.android.store.order.view;

import com.cydelin.android.store.entity.smart.ExpressInfo;

public interface ExpressSelectListener {

    public void onExpressSelected(ExpressInfo expressInfo);
}
