/*
 * Plain bean of four public string fields; it does not implement Serializable.
 */
package com.cydelin.android.ge.entity;

/**
 * 该实体用于IM展示店小二订单信息，发送订单信息的实体
 *
 */
public class MStoreOrderInfo {
    public String id;
    public String c;
    public String p;
    public String t;
}
