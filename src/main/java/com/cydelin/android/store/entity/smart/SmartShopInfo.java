/*
 * Serializable snapshot of a shop's counters and display fields. It holds twelve int counts for
 * orders, inquiries, follows, visits, news and shop age, plus three strings for the shop's id,
 * logo and name. Every setter stores its argument unchecked and every getter returns the stored
 * value, so the class does no arithmetic and keeps no link between counts. For example, handled
 * plus unhandled orders need not equal the total, and negative values are kept as given. Unset
 * counts read as 0 and unset strings as null.
 */
package com.cydelin.android.store.entity.smart;

import java.io.Serializable;

/**
 * 类名：SmartShopInfo.java
 * 描述：店铺
 */
public class SmartShopInfo implements Serializable {
    /**
     * Fixed at 1, so the serialized form keeps its identity across builds; changing it makes
     * objects serialized earlier fail to load with InvalidClassException. Every field is an int or
     * a String, so default serialization covers them all.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 总订单数
     */
    private int allOrderCount;
    /**
     * 询价总数
     */
    private int askCount;
    /**
     * 未处理订单数
     */
    private int unHandledOrderCount;
    /**
     * 总受关注数
     */
    private int followCount;
    /**
     * 已处理订单数
     */
    private int handledOrderCount;
    /**
     * 新订单数
     */
    private int newOrderCount;
    /**
     * 开铺时间
     */
    private int shopAge;
    /**
     * 收到新闻总数
     */
    private int shopNewsCount;
    /**
     * 发送新闻总数
     */
    private int shopNewsSended;
    /**
     * 成交订单数
     */
    private int successOrderCount;
    /**
     * 总被访问数
     */
    private int visitCount;
    /**
     * 语音订单
     */
    private int voiceOrderCount;
    /**
     * 微店标志
     */
    private String wshopId;
    /**
     * 微店图片
     */
    private String wshopLogo;
    /**
     * 微店名称
     */
    private String wshopName;

    /**
     * Returns the total exactly as last set; it is not computed from the other order counts.
     */
    public int getAllOrderCount() {
        return allOrderCount;
    }

    public int getAskCount() {
        return askCount;
    }

    /**
     * 获取关注数
     */
    public int getFollowCount() {
        return followCount;
    }

    public int getHandledOrderCount() {
        return handledOrderCount;
    }

    public int getNewOrderCount() {
        return newOrderCount;
    }

    /**
     * 获取开铺天数
     */
    public int getShopAge() {
        // A plain int with no unit or range enforced here; an unset value reads as 0.
        return shopAge;
    }

    /**
     * 获取收到新闻数
     */
    public int getShopNewsCount() {
        return shopNewsCount;
    }

    /**
     * 获取发送新闻数
     */
    public int getShopNewsSended() {
        return shopNewsSended;
    }

    /**
     * 获取成交数
     */
    public int getSuccessOrderCount() {
        return successOrderCount;
    }

    /**
     * No check ties this to handledOrderCount, newOrderCount or allOrderCount.
     */
    public int getUnHandledOrderCount() {
        return unHandledOrderCount;
    }

    /**
     * 获取被访问数
     */
    public int getVisitCount() {
        return visitCount;
    }

    public int getVoiceOrderCount() {
        return voiceOrderCount;
    }

    public String getWshopId() {
        return wshopId;
    }

    /**
     * 获取微店图片
     */
    public String getWshopLogo() {
        return wshopLogo;
    }

    public String getWshopName() {
        return wshopName;
    }

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setHandledOrderCount(int handledOrderCount) {
        this.handledOrderCount = handledOrderCount;
    }

    public void setNewOrderCount(int newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public void setShopAge(int shopAge) {
        this.shopAge = shopAge;
    }

    public void setShopNewsCount(int shopNewsCount) {
        this.shopNewsCount = shopNewsCount;
    }

    public void setShopNewsSended(int shopNewsSended) {
        this.shopNewsSended = shopNewsSended;
    }

    public void setSuccessOrderCount(int successOrderCount) {
        this.successOrderCount = successOrderCount;
    }

    /**
     * Stores any int, including negatives, without adjusting handledOrderCount or allOrderCount.
     */
    public void setUnHandledOrderCount(int unHandledOrderCount) {
        this.unHandledOrderCount = unHandledOrderCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * 设置语音订单
     *
     * @param voiceOrderCount
     */
    public void setVoiceOrderCount(int voiceOrderCount) {
        this.voiceOrderCount = voiceOrderCount;
    }

    public void setWshopId(String wshopId) {
        this.wshopId = wshopId;
    }

    public void setWshopLogo(String wshopLogo) {
        this.wshopLogo = wshopLogo;
    }

    /**
     * Stores the name as given; null or empty text is accepted and returned by getWshopName
     * unchanged.
     */
    public void setWshopName(String wshopName) {
        this.wshopName = wshopName;
    }

}
