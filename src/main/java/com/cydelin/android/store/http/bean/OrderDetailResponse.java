/*
 * Fixes BaseResponse's type parameter to SmartShopOrderDetail, so object holds one order with its
 * items.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.smart.SmartShopOrderDetail;

/**
 * 订单详情请求结果
 */
public class OrderDetailResponse extends BaseResponse<SmartShopOrderDetail> {
    private static final long serialVersionUID = 1L;
}
