/*
 * Serializable bean for one shop news or article item. It pairs private fields with plain getters
 * and setters, none of which validate or transform values. Instances are built through the setters
 * and read back through the getters.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class SmartShopDynamic implements Serializable {
	/**
	 * Held at a fixed value, so the serialized form stays compatible only as long as the fields
	 * keep their names and types.
	 */
	private static final long serialVersionUID = 1L;
	private String author;// 文章作者

	private long createTime;// 创建时间

	private boolean delState;// 是否删除

	private String groupId;// 分组id

	private String joinMark;// 文章简介

	private String linkUrl;// 文档外链接

	private String newMark;// 知识类别(新闻,公告,简讯)

	private String newsImg;// 文章图片

	/**
	 * An int rather than a boolean, so setPublished passes through any value, not only the
	 * documented 0 and 1.
	 */
	private int published;// 是否发布(0未发布，1已发布)

	private String refrenceId;// 外键ID

	private String shopId;// 店铺id

	private String title;// 文章标题

	private String userId;// 操作人

	public String getAuthor() {
		return author;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getJoinMark() {
		return joinMark;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getNewMark() {
		return newMark;
	}

	public String getNewsImg() {
		return newsImg;
	}

	public int getPublished() {
		return published;
	}

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * The only getter named with the "is" prefix, because the field is a primitive boolean.
	 */
	public boolean isDelState() {
		return delState;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDelState(boolean delState) {
		this.delState = delState;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setJoinMark(String joinMark) {
		this.joinMark = joinMark;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setNewMark(String newMark) {
		this.newMark = newMark;
	}

	public void setNewsImg(String newsImg) {
		this.newsImg = newsImg;
	}

	/**
	 * Stores the flag without checking it against the documented 0 and 1.
	 */
	public void setPublished(int published) {
		this.published = published;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
