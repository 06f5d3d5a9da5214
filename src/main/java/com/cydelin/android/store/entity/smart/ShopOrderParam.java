package com.cydelin.android.store.entity.smart;

/**
 * 类描述：修改运费接口参数
 */
public class ShopOrderParam {
    // 运费
    public String newFreight;
    // 唯一标识
    public String refrenceId;
    // 用户标识
    public String userId;
}
