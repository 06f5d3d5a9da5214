/*
 * Maps a shop row in the shop table, keyed by dealerRefrenceId. It holds a userId and userCode,
 * the logo, name and mark shown for the shop, a raw json string, three extra columns and two
 * spelling columns. attention takes one of the MSHOP_ATTENTION_* values and has no Column
 * annotation; sortLetters is marked @Transient. The class defines no equals or hashCode, so shops
 * compare by reference, and its methods are plain getters and setters.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "shop")
public class MShop implements Serializable {

    /**
     * Values for attention. A new MShop starts at 0, which is MSHOP_ATTENTION_NO.
     */
    @Transient
    public static final int MSHOP_ATTENTION_NO = 0;

    @Transient
    public static final int MSHOP_ATTENTION_YES = 1;

    private static final long serialVersionUID = 5543843858865285779L;
    /**
     * The id column is this reference id, not userId.
     */
    @Column(column = "dealerRefrenceId")
    @Id
    private String dealerRefrenceId;

    @Column(column = "userId")
    private String userId;

    @Column(column = "userCode")
    private String userCode;

    @Column(column = "shopLogo")
    private String shopLogo;

    @Column(column = "shopName")
    private String shopName;

    @Column(column = "shopMark")
    private String shopMark;

    /**
     * Has no Column annotation, unlike its neighbours. It holds MSHOP_ATTENTION_NO (0) or
     * MSHOP_ATTENTION_YES (1).
     */
    private int attention;

    /**
     * Kept as an opaque string: nothing in this class parses it, and getJson returns it unchanged.
     */
    @Column(column = "json")
    private String json;

    @Column(column = "extra1")
    private String extra1;

    @Column(column = "extra2")
    private int extra2;

    @Column(column = "extra3")
    private String extra3;
    /**
     * Stored as columns beside sortLetters. This class only stores and returns these values and
     * never computes them.
     */
    @Column(column = "fullSpelling")
    private String fullSpelling;

    @Column(column = "shortSpelling")
    private String shortSpelling;
    @Transient
    private String sortLetters;

    public int getAttention() {
        return attention;
    }

    public String getDealerRefrenceId() {
        return dealerRefrenceId;
    }

    public String getExtra1() {
        return extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getFullSpelling() {
        return fullSpelling;
    }

    public String getJson() {
        return json;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopMark() {
        return shopMark;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShortSpelling() {
        return shortSpelling;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setDealerRefrenceId(String dealerRefrenceId) {
        this.dealerRefrenceId = dealerRefrenceId;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public void setFullSpelling(String fullSpelling) {
        this.fullSpelling = fullSpelling;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopMark(String shopMark) {
        this.shopMark = shopMark;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShortSpelling(String shortSpelling) {
        this.shortSpelling = shortSpelling;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
