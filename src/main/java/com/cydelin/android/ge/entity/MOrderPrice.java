/*
 * Serializable bean of two public string fields; it has no methods of its own.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

/**
 * 该实体类用于IM卖家修改订单总价
 *
 */
public class MOrderPrice implements  Serializable {
    private static final long serialVersionUID = -800648016040739974L;

    public String c;
    public String id;

}
