package com.cydelin.android.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A camera of a shop: sn is the device id, snName the name shown, name and pswd the camera's own
 * login. Parcelable, like ModulesEntity, for the intents that open the camera view.
 */
public class MacsEntity implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;

	private String sn;
	private String snName;
	private String name;
	private String pswd;

	public MacsEntity() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	MacsEntity(Parcel in) {
		this.sn = in.readString();
		this.snName = in.readString();
		this.name = in.readString();
		this.pswd = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getSn() {
		return sn;
	}

	public String getSnName() {
		return snName;
	}

	public String getName() {
		return name;
	}

	public String getPswd() {
		return pswd;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSnName(String snName) {
		this.snName = snName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPswd(String pswd) {
		this.pswd = pswd;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sn);
		dest.writeString(snName);
		dest.writeString(name);
		dest.writeString(pswd);
	}

	public static final Parcelable.Creator<MacsEntity> CREATOR = new Parcelable.Creator<MacsEntity>() {

		@Override
		public MacsEntity createFromParcel(Parcel source) {
			return new MacsEntity(source);
		}

		@Override
		public MacsEntity[] newArray(int size) {
			return new MacsEntity[size];
		}
	};
}
