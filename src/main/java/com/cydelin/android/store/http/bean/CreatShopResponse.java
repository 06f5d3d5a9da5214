package com.cydelin.android.store.http.bean;

import com.cydelin.android.net.callback.BaseResponse;
import com.cydelin.android.store.entity.CreateShopInfo;

/**
 * 创建店铺返回数据
 */
public class CreatShopResponse extends BaseResponse<CreateShopInfo> {

}
