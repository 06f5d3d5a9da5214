package com.cydelin.android.ge.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.ge.entity.ShopDetail;

/**
 * 店铺详情请求结果
 *
 */
public class ShopDetailResponse extends BaseResponse<ShopDetail> {
}
