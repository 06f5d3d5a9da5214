/*
 * Maps the checked bottom-tab radio button to a tab key and passes it to MainActivity.switchTab.
 * Five button ids map to "home", "order", "product", "message" and "camara". Any other id,
 * including the -1 a RadioGroup reports when its selection is cleared, falls back to "home".
 */
package com.cydelin.android.store.home.ui;

import android.widget.RadioGroup;

import com.cydelin.android.store.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity mainActivity;

    TabCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.act_main_tab_home:
                mainActivity.switchTab("home");
                break;
            case R.id.act_main_tab_order:
                mainActivity.switchTab("order");
                break;
            case R.id.act_main_tab_product:
                mainActivity.switchTab("product");
                break;
            case R.id.act_main_tab_message:
                mainActivity.switchTab("message");

                break;
            case R.id.act_main_tab_camara:
                mainActivity.switchTab("camara");

                break;
            default:
                mainActivity.switchTab("home");
                break;
        }
    }
}
