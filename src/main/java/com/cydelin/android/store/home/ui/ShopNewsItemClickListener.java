/*
 * Opens a tapped news item's link in the in-app web view. Links that do not start with "http" are
 * resolved through resolveImageUrl and given a picSize parameter. Absolute links and empty ones
 * pass through unchanged, and a tap on a position with no item does nothing.
 */
package com.cydelin.android.store.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.cydelin.android.ge.entity.SmartShopDynamic;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.Validator;

class ShopNewsItemClickListener implements AdapterView.OnItemClickListener {
    final ShopNewsActivity shopNewsActivity;

    ShopNewsItemClickListener(ShopNewsActivity shopNewsActivity) {
        this.shopNewsActivity = shopNewsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SmartShopDynamic item = (SmartShopDynamic) parent.getItemAtPosition(position);
        if (item != null) {
            String url = item.getLinkUrl();
            // A link starting with "https" also matches the "http" prefix, so it is left as is.
            if (!Validator.isEmpty(url) && !url.startsWith("http")) {
                url = StoreApp.getApp().resolveImageUrl(url) + "&picSize=" + StoreApp.getApp().getPicSize();
            }
            StoreApp.getApp().openWebView((Context) shopNewsActivity, url, true, (String) null);
        }
    }
}
