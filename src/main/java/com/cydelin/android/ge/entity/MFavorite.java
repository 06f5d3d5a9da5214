/*
 * Serializable bean of four public strings, with an audio length kept as text rather than as a
 * number.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MFavorite implements  Serializable {

	private static final long serialVersionUID = -6379402381486463777L;
	public String content;
    public String filePath; //收藏:文件地址
    public String url;
    public String audioLen;
}
