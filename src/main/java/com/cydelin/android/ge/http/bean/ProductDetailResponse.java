package com.cydelin.android.ge.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.ge.entity.ProductDetail;

/**
 * 商品详情请求结果
 */
public class ProductDetailResponse extends BaseResponse<ProductDetail> {
}
