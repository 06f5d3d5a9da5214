/*
 * Maps a phone-book entry to the phone_contact table with mobile as the id column. uid, nickName,
 * headIcon, gender and remarks sit beside the number. telState takes one of the MPhoneContact_*
 * relation constants, and starFlag, the spelling fields and sortLetters are stored next to it.
 * Unlike MContact, it implements only Serializable and defines no equals or hashCode, so instances
 * compare by reference.
 */
package com.cydelin.android.ge.db.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "phone_contact")
public class MPhoneContact implements Serializable {

    @Transient
    public static final String PARAM_MPHONE_CONTACT_ENTITY = "mPhoneContactParam";
    /**
     * Possible telState values: 0 not a friend, 1 phone friend, 2 friend, 3 black. A new
     * instance's telState of 0 therefore reads as MPhoneContact_NOT_FRIEND.
     */
    @Transient
    public static final int MPhoneContact_IS_FRIEND = 2;
    @Transient
    public static final int MPhoneContact_PHONE_FRIEND = 1;
    @Transient
    public static final int MPhoneContact_NOT_FRIEND = 0;
    @Transient
    public static final int MPhoneContact_BLACK_FRIEND = 3;
    /**
     * Here 0 stands for the private gender, while MContact uses 3 for it. A gender int therefore
     * needs mapping, not copying, between the two classes.
     */
    @Transient
    public static final int MPhoneContact_GENDER_PRIVARY = 0;
    @Transient
    public static final int MPhoneContact_GENDER_FEMALE = 2;
    @Transient
    public static final int MPhoneContact_GENDER_MALE = 1;
    @Transient
    public static final int MPhoneContact_STAR_YES = 1;
    @Transient
    public static final int MPhoneContact_STAR_NO = 0;

    private static final long serialVersionUID = 7745572233449315108L;
    /**
     * Carries no Column annotation, unlike the mapped fields below.
     */
    private long id;

    @Column(column = "uid")
    private String uid;

    @Column(column = "nickName")
    private String nickName;

    @Column(column = "headIcon")
    private String headIcon;

    @Column(column = "gender")
    private int gender;

    /**
     * The id column is the mobile number, so uid may be set or empty independently of the key.
     */
    @Column(column = "mobile")
    @Id
    private String mobile;

    @Column(column = "remarks")
    private String remarks;

    @Column(column = "fullSpelling")
    private String fullSpelling;

    @Column(column = "shortSpelling")
    private String shortSpelling;

    /**
     * Holds one of the four relation constants above.
     */
    @Column(column = "telState")
    private int telState;

    @Transient
    protected String sortLetters;

    /**
     * Holds MPhoneContact_STAR_YES (1) or MPhoneContact_STAR_NO (0).
     */
    @Column(column = "starFlag")
    protected int starFlag;

    @Column(column = "extra1")
    private String extra1;

    @Column(column = "extra2")
    private int extra2;

    public String getExtra1() {
        return extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public String getFullSpelling() {
        return fullSpelling;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShortSpelling() {
        return shortSpelling;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getStarFlag() {
        return starFlag;
    }

    public int getTelState() {
        return telState;
    }

    public String getUid() {
        return uid;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public void setFullSpelling(String fullSpelling) {
        this.fullSpelling = fullSpelling;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShortSpelling(String shortSpelling) {
        this.shortSpelling = shortSpelling;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStarFlag(int starFlag) {
        this.starFlag = starFlag;
    }

    public void setTelState(int telState) {
        this.telState = telState;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The text covers the name, icon, gender, number, spelling, state and extra fields. uid,
        // id, starFlag and sortLetters are not included.
        return
                "MPhoneContact{" +
                        ", nickName=" + nickName +
                        ", headIcon=" + headIcon +
                        ", gender=" + gender +
                        ", mobile=" + mobile +
                        ", remarks=" + remarks +
                        ", fullSpelling=" + fullSpelling +
                        ", shortSpelling=" + shortSpelling +
                        ", telState=" + telState +
                        ", extra1=" + extra1 +
                        ", extra2=" + extra2 +
                        '}';
    }

}
