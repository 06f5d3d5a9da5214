/*
 * Serializable bean holding a URL, a file name and a file path as public strings.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MImage implements Serializable {

	private static final long serialVersionUID = 4882772459269667490L;
	public String url;
    public String fileName;
    public String filePath;
}
