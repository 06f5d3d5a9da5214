/*
 * Reports the outcome of a batch product delete to a ProductListFragment. On error or failure it
 * closes the progress dialog and shows the message. On success it takes the returned list of
 * failed operations and removes the deleted products from the fragment's list. Failed products
 * stay selected, and a toast gives the success and failure counts. Each branch runs only while the
 * fragment is still added, so a detached fragment's missing activity is never used.
 */
package com.cydelin.android.store.product.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.ProducBatchOperate;

import java.util.ArrayList;
import java.util.List;

/**
 *批量删除商品的回调
 */
class BatchDeleteCallback implements ResponseCallback {
    /**
     * The products submitted for deletion; only its size is read, as the total count for the
     * toast.
     */
    private final ArrayList selectedList;
    private final ProductListFragment fragment;

    BatchDeleteCallback(ProductListFragment fragmet, ArrayList list) {
        this.fragment = fragmet;
        this.selectedList = list;
    }

    @Override
    public void onError(String errorMsg, Exception error) {
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    @Override
    public void onFailure(String errorMsg, Exception error) {
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            ((BaseActivity) fragment.getActivity()).showShortToast(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
            // The success payload is taken to be the list of operations that failed; null or empty
            // means every selected product was deleted.
            List<ProducBatchOperate> failList = (List<ProducBatchOperate>) obj;
            // The total is read before selectedProducts is cleared, so the count stays correct
            // even if both names refer to one list.
            int count = selectedList.size();
            fragment.selectedProducts.clear();
            fragment.selectAllBox.setChecked(false);
            int failCount = 0;
            if (failList != null && failList.size() > 0) {
                failCount = failList.size();
                for (int ix = 0, mx = failCount; ix < mx; ix++) {
                    ProducBatchOperate operate = failList.get(ix);
                    // Each failed item is removed from selectedById and re-added to the selection,
                    // so selectedById ends up holding only the deleted products.
                    SmartShopProductListItem item = fragment.selectedById.remove(operate.getRefrenceId());
                    fragment.selectedProducts.add(item);
                }
            }
            // Only the products that were actually deleted leave the list; failed ones stay
            // visible and checked.
            fragment.products.removeAll(fragment.selectedById.values());
            fragment.adapter.setItems(fragment.products);
            // For example, 10 selected with 3 failures gives "删除成功7条，失败3条".
            String toast = "删除成功" + (count - failCount) + "条";
            if (failCount > 0) {
                toast += "，失败" + failCount + "条";
            }
            ((BaseActivity) fragment.getActivity()).showLongToast(toast);
        }
    }
}
