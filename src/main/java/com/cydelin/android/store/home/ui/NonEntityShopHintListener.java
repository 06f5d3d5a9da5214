/*
 * Click listener that only shows a fixed hint toast on the main activity and changes no state.
 */
package com.cydelin.android.store.home.ui;

import android.view.View;

class NonEntityShopHintListener implements View.OnClickListener {
    final MainActivity mainActivity;

    NonEntityShopHintListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showShortToast("如果您需要开通约逛店铺，请在智慧门店中添加‘非实体店铺’类型的店铺");
    }
}
