/*
 * Describes an address-book contact for the contact table, with uid as the id column. The same
 * object can be written with Java serialization and passed between Android components as a
 * Parcelable. equals and hashCode rest on uid alone, so two instances with the same uid count as
 * one contact in sets and maps. getName picks the label to display from remarks, nickName and
 * userName. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order and with the same types, because a Parcel is read back by position.
 */
package com.cydelin.android.ge.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydelin.android.utils.Validator;
import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;

import java.io.Serializable;

@Table(name = "contact")
public class MContact implements Parcelable, Serializable {

    @Transient
    public static final int MCONTACT_GENDER_PRIVARY = 3;
    @Transient
    public static final int MCONTACT_GENDER_FEMALE = 2;
    @Transient
    public static final int MCONTACT_GENDER_MALE = 1;
    @Transient
    public static final int MCONTACT_STAR_YES = 1;
    @Transient
    public static final int MCONTACT_STAR_NO = 0;
    /**
     * The receive flag values run opposite to the star, fans and friend flags: here 0 means yes
     * and 1 means no.
     */
    @Transient
    public static final int MCONTACT_RECEIVE_YES = 0;
    @Transient
    public static final int MCONTACT_RECEIVE_NO = 1;
    @Transient
    public static final int MCONTACT_FANS_YES = 1;
    @Transient
    public static final int MCONTACT_FANS_NO = 0;

    @Transient
    public static final int MCONTACT_FRIEND_YES = 1;
    @Transient
    public static final int MCONTACT_FRIEND_NO = 0;

    protected static final long serialVersionUID = -3196402834669201078L;
    /**
     * Carries no Column annotation, unlike the fields below. It is still written first to the
     * Parcel and read back first.
     */
    protected long id;

    @Column(column = "uid")
    @Id
    protected String uid;

    @Column(column = "userName")
    protected String userName;

    @Column(column = "nickName")
    protected String nickName;

    @Column(column = "headIcon")
    protected String headIcon;

    /**
     * Expected to hold 1, 2 or 3 from the gender constants. A new instance starts at 0, which
     * matches none of them.
     */
    @Column(column = "gender")
    protected int gender;

    @Column(column = "signature")
    protected String signature;

    @Column(column = "mobile")
    protected String mobile;

    @Column(column = "address")
    protected String address;

    @Column(column = "remarks")
    protected String remarks;

    @Column(column = "birthday")
    protected String birthday;

    @Column(column = "code")
    protected String code;

    @Column(column = "fullSpelling")
    protected String fullSpelling;

    @Column(column = "shortSpelling")
    protected String shortSpelling;

    /**
     * Holds MCONTACT_RECEIVE_YES (0) or MCONTACT_RECEIVE_NO (1), so the default int value 0 means
     * yes.
     */
    @Column(column = "receiveFlag")
    protected int receiveFlag;

    /**
     * Holds MCONTACT_STAR_YES (1) or MCONTACT_STAR_NO (0); an unset value of 0 reads as not
     * starred.
     */
    @Column(column = "starFlag")
    protected int starFlag;

    /**
     * Holds MCONTACT_FRIEND_YES (1) or MCONTACT_FRIEND_NO (0).
     */
    @Column(column = "friendFlag")
    protected int friendFlag;

    @Column(column = "wShopId")
    protected String wShopId;

    @Transient
    protected String sortLetters;
    @Column(column = "extra1")
    protected String extra1;
    @Column(column = "extra2")
    protected int extra2;
    /**
     * Holds MCONTACT_FANS_YES (1) or MCONTACT_FANS_NO (0).
     */
    @Column(column = "fans")
    protected int fans;

    /**
     * createFromParcel relies on this no-argument constructor, then assigns every field directly.
     */
    public MContact() {
    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors, only longs, ints and strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 通讯录里的联系人不能重复，重复的看作同一个
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MContact)) {
            return false;
        }
        MContact contact = (MContact) o;

        // equals is called on this object's uid, so the receiver needs a non-null uid. If only the
        // argument's uid is null, String.equals returns false.
        return this.uid.equals(contact.uid);
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getExtra1() {
        return extra1;
    }

    public int getExtra2() {
        return extra2;
    }

    public int getFans() {
        return fans;
    }

    public int getFriendFlag() {
        return friendFlag;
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

    /**
     * getName
     * @return 一般作为界面显示名称微聊显示规则：
     * 备注不为空，显示备注； </br>
     * 备注为空，寻找昵称，昵称显示出来； </br>
     * 备注为空，昵称显示为空，就显示微聊搜索号码。 </br>
     */
    public String getName() {
        // The nested ternary reads as remarks, else nickName, else userName, and a nickName
        // holding the literal text "null" is skipped as well. For example, empty remarks, nickName
        // "null" and userName "abc" give "abc".
        return Validator.isEmpty(remarks) ? Validator.isEmpty(nickName) || "null".equals(nickName) ?
                userName : nickName : remarks;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReceiveFlag() {
        return receiveFlag;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShortSpelling() {
        return shortSpelling;
    }

    public String getSignature() {
        return signature;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public int getStarFlag() {
        return starFlag;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getwShopId() {
        return wShopId;
    }

    @Override
    public int hashCode() {
        // Uses uid only, which keeps it consistent with equals. Like equals, it needs a non-null
        // uid.
        return 17 * 37 + uid.hashCode();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(int extra2) {
        this.extra2 = extra2;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFriendFlag(int friendFlag) {
        this.friendFlag = friendFlag;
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

    public void setReceiveFlag(int receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setShortSpelling(String shortSpelling) {
        this.shortSpelling = shortSpelling;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setStarFlag(int starFlag) {
        this.starFlag = starFlag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setwShopId(String wShopId) {
        this.wShopId = wShopId;
    }

    @Override
    public String toString() {
        // Builds a readable dump of the identity, profile and flag fields. id, birthday, code,
        // starFlag, friendFlag, wShopId, fans and sortLetters are not part of the text.
        return
                "MContact{" +
                        "uid=" + uid +
                        ", userName=" + userName +
                        ", nickName=" + nickName +
                        ", headIcon=" + headIcon +
                        ", gender=" + gender +
                        ", signature=" + signature +
                        ", mobile=" + mobile +
                        ", address=" + address +
                        ", remarks=" + remarks +
                        ", fullSpelling=" + fullSpelling +
                        ", shortSpelling=" + shortSpelling +
                        ", receiveFlag=" + receiveFlag +
                        ", extra1=" + extra1 +
                        ", extra2=" + extra2 +
                        '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is a contract with createFromParcel: id, sortLetters, uid, the profile
        // strings, gender among them, the three flags, wShopId, extra1, extra2, fans. Adding a
        // field means inserting a write here and a read at the matching position there.
        parcel.writeLong(id);
        parcel.writeString(sortLetters);
        parcel.writeString(uid);
        parcel.writeString(userName);
        parcel.writeString(nickName);
        parcel.writeString(headIcon);
        parcel.writeInt(gender);
        parcel.writeString(signature);
        parcel.writeString(mobile);
        parcel.writeString(address);
        parcel.writeString(remarks);
        parcel.writeString(birthday);
        parcel.writeString(code);
        parcel.writeString(fullSpelling);
        parcel.writeString(shortSpelling);
        parcel.writeInt(receiveFlag);
        parcel.writeInt(starFlag);
        parcel.writeInt(friendFlag);
        parcel.writeString(wShopId);
        parcel.writeString(extra1);
        parcel.writeInt(extra2);
        parcel.writeInt(fans);
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds an
     * MContact from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MContact> CREATOR
            = new Parcelable.Creator<MContact>() {

        @Override
        public MContact[] newArray(int size) {
            // Gives the framework a typed, empty array of the requested size when it unpacks
            // several contacts.
            return new MContact[size];

        }

        /**
         * Reads the fields in the same order as writeToParcel writes them.
         */
        @Override
        public MContact createFromParcel(Parcel parcel) {
            // Fields are assigned directly on a fresh instance, bypassing the setters.
            MContact contact = new MContact();
            contact.id = parcel.readLong();
            contact.sortLetters = parcel.readString();
            contact.uid = parcel.readString();
            contact.userName = parcel.readString();
            contact.nickName = parcel.readString();
            contact.headIcon = parcel.readString();
            contact.gender = parcel.readInt();
            contact.signature = parcel.readString();
            contact.mobile = parcel.readString();
            contact.address = parcel.readString();
            contact.remarks = parcel.readString();
            contact.birthday = parcel.readString();
            contact.code = parcel.readString();
            contact.fullSpelling = parcel.readString();
            contact.shortSpelling = parcel.readString();
            contact.receiveFlag = parcel.readInt();
            contact.starFlag = parcel.readInt();
            contact.friendFlag = parcel.readInt();
            contact.wShopId = parcel.readString();
            contact.extra1 = parcel.readString();
            contact.extra2 = parcel.readInt();
            contact.fans = parcel.readInt();
            return contact;
        }
    };
}
