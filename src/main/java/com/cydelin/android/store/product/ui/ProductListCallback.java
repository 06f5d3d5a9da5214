/*
 * Handles the reply for one page of a product list load. Page 1 replaces the list and later pages
 * append to it. The response's total and the new row count decide whether more can be loaded.
 * pageIndex advances only on success, so a failed request is repeated for the same page on the
 * next load. The list view and tab counts are updated later by ListRefreshRunnable, after the time
 * the layout reports for closing its header.
 */
package com.cydelin.android.store.product.ui;

import android.os.Handler;
import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.http.bean.ProductListResponse;

import java.util.ArrayList;
import java.util.List;

class ProductListCallback implements ResponseCallback {
    final ProductListFragment fragment;

    ProductListCallback(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On error or failure only the refresh and load-more states are closed; the rows, pageIndex
     * and counts stay as they were.
     */
    public void onError(String errorMsg, Exception e) {
        if (this.fragment.isAdded()) {
            this.fragment.stopRefresh();
            this.fragment.updateLoadMore();
            ((BaseActivity) this.fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    public void onFailure(String errorMsg, Exception e) {
        if (this.fragment.isAdded()) {
            this.fragment.stopRefresh();
            this.fragment.updateLoadMore();
            ((BaseActivity) this.fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    public void onSuccess(Object response) {
        if (this.fragment.isAdded()) {
            // pageIndex 1 means a refresh, so old rows are cleared before the first page is added.
            if (this.fragment.pageIndex == 1) {
                if ((this.fragment.products != null) && (this.fragment.products.size() > 0)) {
                    this.fragment.products.clear();
                }
            }

            ProductListResponse plr = (ProductListResponse) response;
            this.fragment.total = plr.getTotal();
            List<SmartShopProductListItem> responseProductlist = plr.getRows();
            if ((responseProductlist != null) && (responseProductlist.size() > 0)) {
                // products starts null in the fragment and is created on the first non-empty page.
                if (this.fragment.products == null) {
                    this.fragment.products = new ArrayList<SmartShopProductListItem>();

                }
                this.fragment.products.addAll(responseProductlist);
            }

            if ((this.fragment.products != null) && (this.fragment.products.size() > 0)) {
                this.fragment.emptyView.setVisibility(View.GONE);
                // loadedCount is the number of rows held, which updateLoadMore compares with
                // total.
                this.fragment.loadedCount = this.fragment.products.size();
            } else {
                this.fragment.emptyView.setVisibility(View.VISIBLE);
                this.fragment.loadedCount = 0;
            }

            // Advanced only after the rows are stored, so the next onLoadMore asks for the
            // following page.
            this.fragment.pageIndex = (this.fragment.pageIndex + 1);
            this.fragment.stopRefresh();
            this.fragment.updateLoadMore();
            Handler handler = new Handler();
            // The delay is the refresh layout's header close duration, so the list is swapped
            // after the header has closed.
            handler.postDelayed(new ListRefreshRunnable(this), this.fragment.refreshLayout.getDurationToCloseHeader());
        }
    }
}
