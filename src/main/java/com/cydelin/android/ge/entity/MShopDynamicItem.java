/*
 * Serializable bean for one news entry of a shop: a shop id, a title, an image, a link and a time
 * value. All of them go through plain getters and setters that do no checking.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MShopDynamicItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shopId;
	private String title;
	private String newsImg;
	private String linkUrl;
	/**
	 * Held as a long; nothing here fixes its unit or starting point, so callers must agree on
	 * both.
	 */
	private long time;

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getNewsImg() {
		return newsImg;
	}

	public String getShopId() {
		return shopId;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setNewsImg(String newsImg) {
		this.newsImg = newsImg;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
