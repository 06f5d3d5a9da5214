/*
 * Serializable user profile that can be copied into the MContact database entity. equals and
 * hashCode both rely only on refrenceId, so instances with the same id are interchangeable in
 * hash-based collections whatever their other fields hold. toMContact copies the profile onto a
 * contact, resolves the photo name to a URL and derives name spellings for the contact.
 */
package com.cydelin.android.ge.entity;

import android.text.TextUtils;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.utils.PinyinUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private static final long serialVersionUID = 6018514696440779854L;

	private String areaNo; // 地区

	private String birthday; // 生日

	private long createTime;

	private String refrenceId;

	private String userAccount;// 登录名

	private String userCode;// 用户编号

	private int userGender; // 性别
	private String userMail;
	private String userMobile; // 手机号码
	private String userName; // 用户昵称
	private String userPhoto; // 头像名称
	private String userSign; // 签名
	private String wshopId; // 微店id

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof UserInfo) {
			UserInfo other = (UserInfo) o;
			// Identity is refrenceId alone. Profile fields such as the name or photo do not affect
			// equality.
			result = refrenceId.equals(other.refrenceId);
		}
		return result;
	}

	public String getAreaNo() {
		return areaNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserCode() {
		return userCode;
	}

	public int getUserGender() {
		return userGender;
	}

	public String getUserMail() {
		return userMail;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserSign() {
		return userSign;
	}

	public String getWshopId() {
		return wshopId;
	}

	@Override
	public int hashCode() {
		int result = 17;
		// Uses the same single field as equals: 17 * 37 plus the id's hash.
		result = 37 * result + refrenceId.hashCode();
		return result;
	}

	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setUserGender(int userGender) {
		this.userGender = userGender;
	}

	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserSign(String userSign) {
		this.userSign = userSign;
	}

	public void setWshopId(String wshopId) {
		this.wshopId = wshopId;
	}

	/**
	 * Overwrites the profile-derived fields of the given contact, or of a new one when it is null.
	 * friendFlag comes from the caller, and fields this method never sets, such as remarks, keep
	 * their existing values.
	 */
	public MContact toMContact(MContact o, int friendFlag) {
		if (o == null) {
			o = new MContact();
		}
		o.setFriendFlag(friendFlag);
		o.setAddress(areaNo);
		o.setCode(userCode);
		o.setGender(userGender);
		// An empty or null photo name gives an empty head icon string instead of a resolved URL.
		if (!TextUtils.isEmpty(userPhoto)) {
			o.setHeadIcon(GeApplication.getInstance().resolveImageUrl(userPhoto));
		} else {
			o.setHeadIcon("");
		}
		o.setMobile(userMobile);
		o.setNickName(userName);
		o.setSignature(userSign);
		o.setUid(refrenceId);
		o.setUserName(userAccount);
		o.setBirthday(birthday);
		o.setwShopId(wshopId);

		// Receives remarks, nickname and account name in that order. The remarks come from the
		// passed-in contact because this method never sets them. This step must run after
		// setNickName and setUserName so that it reads the new values.
		String uName = DeviceUtils.firstNonEmpty(o.getRemarks(), o.getNickName(), o.getUserName());
		o.setFullSpelling(PinyinUtils.toPinyin(uName));
		o.setShortSpelling(PinyinUtils.toPinyinInitials(uName));
		return o;
	}
}
