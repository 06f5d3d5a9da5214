/*
 * Handles the reply to a batch on-shelf or off-shelf request started by
 * ProductListFragment.batchShelve. The reply lists only the products that failed. Each failed item
 * is taken out of the fragment's selectedById map and put back into selectedProducts, so whatever
 * stays in the map is the set that succeeded, and those items are dropped from the list. On error
 * or failure it only closes the progress dialog and shows the message.
 */
package com.cydelin.android.store.product.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.ProducBatchOperate;

import java.util.ArrayList;
import java.util.List;

class BatchOperateCallback implements ResponseCallback {
    final ProductListFragment fragment;
    /**
     * The ids sent in the request; only its size is read, as the total for the result message.
     */
    final ArrayList list;

    BatchOperateCallback(ProductListFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onError(String errorMsg, Exception e) {
        // Each callback checks isAdded first, because getActivity returns null once the fragment
        // is detached.
        if (this.fragment.isAdded()) {
            ((BaseActivity) this.fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) this.fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    public void onFailure(String errorMsg, Exception e) {
        if (this.fragment.isAdded()) {
            ((BaseActivity) this.fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) this.fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    public void onSuccess(Object response) {
        if (this.fragment.isAdded()) {
            ((BaseActivity) this.fragment.getActivity()).closeProgressDialog();
            List<ProducBatchOperate> refrenceIds = (List<ProducBatchOperate>) response;

            int total = list.size();
            int failCount = 0;
            // The selection is reset before the failures are put back, so afterwards only the
            // failed items stay ticked.
            this.fragment.selectedProducts.clear();
            this.fragment.selectAllBox.setChecked(false);
            if (refrenceIds != null && refrenceIds.size() > 0) {
                failCount = refrenceIds.size();
                for (int i = 0, m = failCount; i < m; i++) {
                    ProducBatchOperate bo = refrenceIds.get(i);

                    //操作失败的产品从已选集合中移除
                    SmartShopProductListItem remove = this.fragment.selectedById.remove(bo.getRefrenceId());
                    //批量操作失败的数据集合
                    this.fragment.selectedProducts.add(remove);
                }
            }

            // Example: 5 ids are sent and 2 come back. Those 2 leave selectedById and stay
            // selected, and the other 3 are removed from products.
            this.fragment.products.removeAll(this.fragment.selectedById.values());
            this.fragment.adapter.setItems(this.fragment.products);

            String msg = null;
            if (this.fragment.productState == 0) {
                // total minus failCount is the success count, so 5 sent and 2 failed reads 3
                // succeeded, 2 failed. productState 0 is the on-shelf list, so its action was
                // taking products off the shelf.
                msg = "下架成功" + (total - failCount) + "条";
                if (failCount > 0) {
                    msg = msg + "，失败" + failCount + "条";
                }
            } else {
                msg = "上架成功" + (total - failCount) + "条";
                if (failCount > 0) {
                    msg = msg + "，失败" + failCount + "条";
                }
            }
            ((BaseActivity) this.fragment.getActivity()).showLongToast(msg);
        }
    }
}
