/*
 * Receives one page of shop news for ShopNewsActivity and keeps its paging state. Each success
 * records the total, counts the loaded items, advances pageIndex, ends the refresh and updates the
 * load-more state. It then posts ShopNewsDisplayRunnable to bind the list once the refresh header
 * has closed. Errors and failures end the refresh, update the load-more state and show the
 * message, leaving pageIndex and the list unchanged.
 */
package com.cydelin.android.store.home.ui;

import android.os.Handler;
import android.view.View;

import com.cydelin.android.ge.entity.SmartShopDynamic;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.http.bean.SmartShopDynamicListResponse;

import java.util.ArrayList;
import java.util.List;

class ShopNewsLoadCallback implements ResponseCallback {
    final ShopNewsActivity shopNewsActivity;

    ShopNewsLoadCallback(ShopNewsActivity shopNewsActivity) {
        this.shopNewsActivity = shopNewsActivity;
    }

    @Override
    public void onError(String error, Exception e) {
        shopNewsActivity.stopRefresh();
        shopNewsActivity.updateLoadMoreState();
        shopNewsActivity.showShortToast(error);
    }

    @Override
    public void onFailure(String error, Exception e) {
        shopNewsActivity.stopRefresh();
        shopNewsActivity.updateLoadMoreState();
        shopNewsActivity.showShortToast(error);
    }

    @Override
    public void onSuccess(Object data) {
        // When pageIndex is 1 the old items are dropped before the new rows are added, so the
        // first page replaces the list rather than extending it.
        if (shopNewsActivity.pageIndex == 1 && shopNewsActivity.newsList != null
                && shopNewsActivity.newsList.size() > 0) {
            shopNewsActivity.newsList.clear();
        }

        SmartShopDynamicListResponse listResponse = (SmartShopDynamicListResponse) data;
        // The total is taken from every successful response, even one with no rows.
        shopNewsActivity.totalCount = listResponse.getTotal();
        List<SmartShopDynamic> rows = listResponse.getRows();
        // A null or empty page adds nothing, but pageIndex still advances below.
        if(rows != null && rows.size()>0){
            if (shopNewsActivity.newsList == null) {

                shopNewsActivity.newsList = new ArrayList<SmartShopDynamic>();
            }
            shopNewsActivity.newsList.addAll(rows);

        }

        // loadedCount changes only when the list has items. For example, with 20 items loaded, an
        // empty page-1 response clears the list but leaves loadedCount at 20.
        if (shopNewsActivity.newsList != null && shopNewsActivity.newsList.size() > 0) {
            shopNewsActivity.loadedTextView.setVisibility(View.GONE);
            shopNewsActivity.loadedCount = shopNewsActivity.newsList.size();
        }
        // Advanced on every success: after pages 1 and 2 load, pageIndex is 3.
        shopNewsActivity.pageIndex++;
        shopNewsActivity.stopRefresh();
        shopNewsActivity.updateLoadMoreState();
        // The delay equals the header's close duration, so the visible list changes after the
        // refresh animation ends rather than during it.
        new Handler().postDelayed(new ShopNewsDisplayRunnable(this),
                shopNewsActivity.refreshLayout
                        .getDurationToCloseHeader());
    }
}
