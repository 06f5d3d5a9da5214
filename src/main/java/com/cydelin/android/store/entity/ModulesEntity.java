/*
 * Holds a module's id and name, and can travel both by Java serialization and through an Android
 * Parcel.
 */
package com.cydelin.android.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ModulesEntity implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	
	private String moduleId;
	private String moduleName;
	
	public ModulesEntity(){
		
	}
	
	/**
	 * Reads the id and then the name, the same order in which writeToParcel writes them; changing
	 * one order without the other swaps the two fields.
	 */
	ModulesEntity(Parcel in){
		this.moduleId = in.readString();
		this.moduleName = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getModuleId() {
		return moduleId;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(moduleId);
		dest.writeString(moduleName);
	}
	
	/**
	 * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<ModulesEntity> CREATOR = new Parcelable.Creator<ModulesEntity>() {

		@Override
		public ModulesEntity createFromParcel(Parcel source) {
			return new ModulesEntity(source);
		}

		@Override
		public ModulesEntity[] newArray(int size) {
			return new ModulesEntity[size];
		}
		
	};

}
