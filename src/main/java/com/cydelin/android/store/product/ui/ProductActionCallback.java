package com.cydelin.android.store.product.ui;

import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.store.entity.smart.ProducBatchOperate;

import java.util.List;

/**
 * Result of the form's take-off-shelf or delete; the answer lists the products that failed.
 */
class ProductActionCallback implements ResponseCallback {
	final ProductCreateActivity activity;
	final String doneText;
	/** Whether the form closes once done (the product is gone). */
	final boolean close;

	ProductActionCallback(ProductCreateActivity activity, String doneText, boolean close) {
		this.activity = activity;
		this.doneText = doneText;
		this.close = close;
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
	public void onSuccess(Object result) {
		activity.closeProgressDialog();
		List<ProducBatchOperate> failed = (List<ProducBatchOperate>) result;
		if (failed != null && failed.size() > 0) {
			activity.showShortToast(failed.get(0).getMessage());
		} else {
			activity.showShortToast(doneText);
			if (close) {
				activity.finish();
			}
		}
	}
}
