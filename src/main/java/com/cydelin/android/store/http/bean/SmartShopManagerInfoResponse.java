package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.smart.SmartShopManagerInfo;

/**
 * 店铺管理信息返回
 */
public class SmartShopManagerInfoResponse extends BaseResponse<SmartShopManagerInfo> {
}
