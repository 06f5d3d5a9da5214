/*
 * Relays results that ProductDetailLoader posts as Messages to a ResponseCallback. The callback
 * runs on the thread whose Looper this Handler uses. A what of 0 carries a ProductDetail for
 * onSuccess, 1 a text for onFailure, and 2 a text for onError.
 */
package com.cydelin.android.store.http;

import android.os.Handler;
import android.os.Message;

import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.net.callback.ResponseCallback;

/**
 * 商品详细
 */
final class ProductDetailHandler extends Handler {

	final ResponseCallback callback;

	/**
	 * Implicitly calls Handler(), so it binds to the Looper of the thread that creates it.
	 */
	ProductDetailHandler(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored; obj must have the type each case casts to, or a
		// ClassCastException follows.
		switch (msg.what) {
		case 0:
			ProductDetail productDetail = (ProductDetail) msg.obj;
			callback.onSuccess(productDetail);
			break;
		case 1:
			String message1 = (String) msg.obj;
			callback.onFailure(message1, null);
			break;
		case 2:
			String message2 = (String) msg.obj;
			callback.onError(message2, null);
			break;
		}
	}
}
