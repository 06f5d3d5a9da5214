package com.cydelin.android.commerce;

import android.app.Activity;

import com.cydelin.android.ge.entity.OrderProduct;
import com.cydelin.android.ge.entity.WShopListEntity;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;

/**
 * For Wshop App. Business callbacks
 */
public interface WShopCallback {
	
	/**
	 * @param activity
	 */
	public void onOpen(Activity activity);

	/**
	 * @param activity
	 * @param url
	 */
	public void onUrl(Activity activity, String url);
	
	/**
	 * @param reason the code the login screen explains: 17003 an expired login, others a login elsewhere
	 */
	public void onForcedLogout(int reason);

	/**
	 * @param activity
	 * @param shopInfo
	 */
	public void onShopSelected(Activity activity, WShopListEntity shopInfo);

	/**
	 * @param activity
	 * @param shopId
	 * @param shopName
	 * @param prodName
	 */
	public void onShare(Activity activity, String shopId,String shopName ,String prodName);
	/**
	 * @param activity
	 * @param product
	 */
	public void onOrderProduct(Activity activity, OrderProduct product);
	/**
	 * 商品详情回调
	 * @param activity
	 */
	public void onProductDetail(WShopProductDetailActivity activity, String shopId, String productName, String productId, String productCount, String shopName);
}
