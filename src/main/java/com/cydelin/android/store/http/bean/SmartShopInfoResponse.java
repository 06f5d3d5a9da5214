package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.smart.SmartShopInfo;

/**
 * 店铺信息返回数据
 */
public class SmartShopInfoResponse extends BaseResponse<SmartShopInfo> {
}
