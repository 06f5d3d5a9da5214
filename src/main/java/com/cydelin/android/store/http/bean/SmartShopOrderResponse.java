/*
 * Binds the shared response wrapper to a shop order payload and makes the response Serializable.
 */
package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.smart.SmartShopOrder;

import java.io.Serializable;

/**
 * 店铺订单返回数据
 */
public class SmartShopOrderResponse extends BaseResponse<SmartShopOrder> implements Serializable {
    /**
     * Fixed version id, so serialized instances stay readable while the class layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

}
