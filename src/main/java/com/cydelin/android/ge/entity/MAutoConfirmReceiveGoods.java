/*
 * Serializable bean of two public string fields; it defines no methods and does no checking.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

/**
 * 该实体类用于IM发送结束自动确化收货订单
 * 
 */
public class MAutoConfirmReceiveGoods implements  Serializable {
	private static final long serialVersionUID = -800648016040739974L;

	public String c;
	public String id;

}
