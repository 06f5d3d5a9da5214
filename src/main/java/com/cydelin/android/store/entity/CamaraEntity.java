/*
 * Holds one camera's dealer, shop and device records together for a single list row.
 */
package com.cydelin.android.store.entity;

public class CamaraEntity {
	public DealerEntity dealerEntity;
	public ShopsEntity shopsEntity;
	public MacsEntity macsEntity;
}
