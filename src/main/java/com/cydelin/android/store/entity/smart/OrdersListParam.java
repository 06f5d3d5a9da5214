package com.cydelin.android.store.entity.smart;

/**
 * 类描述：订单model
 */
public class OrdersListParam {
    // 状态
    public String privilege;
    // 唯一标识
    public String refrenceId;
}
