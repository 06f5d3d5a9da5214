/*
 * Serializable bean for a place: latitude and longitude as strings, plus a name and an address.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MLocation implements Serializable {

	private static final long serialVersionUID = 4882772459269667490L;
	public String latitude; //纬度
    public String longitude;
    public String name;
    public String address;

}
