/*
 * Handles the category fetch, and every outcome closes the progress dialog; errors and failures
 * show the message. On success the response is serialized back to JSON and cached in the
 * application, so a later ShopTypeActivity parses it instead of fetching. Its rows then become
 * allCategories and a new adapter is installed on the activity's list.
 */
package com.cydelin.android.store.home.ui;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.http.bean.WShopCategoryResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;

class ShopTypeCallback implements ResponseCallback {
    final ShopTypeActivity activity;

    ShopTypeCallback(ShopTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(msg);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        activity.closeProgressDialog();
        activity.showShortToast(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        activity.closeProgressDialog();
        String response = JSON.toJSONString((WShopCategoryResponse) obj);
        GeApplication.getInstance().saveWShopCategory(response);
        activity.allCategories = (ArrayList<WShopCategory>) ((WShopCategoryResponse) obj).getRows();
        activity.adapter = new ShopTypeAdapter(activity, activity, activity.allCategories);
        activity.listView.setAdapter(activity.adapter);
    }

}
