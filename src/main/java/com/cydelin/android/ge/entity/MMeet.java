/*
 * Serializable bean with latitude and longitude strings and one further string field.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MMeet  implements Serializable {

	private static final long serialVersionUID = 5167392683903036291L;
	public String latitude;
    public String longitude;
    public String c;
}
