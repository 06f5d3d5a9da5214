/*
 * Holds the description of one client release as a serializable bean. It covers app identity and
 * package, download path, size text, a version name, a numeric version, a creation time, and a
 * force flag with a numeric version of its own. Only plain getters and setters exist, so comparing
 * versions and reading the force flag are left to callers.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class ClientVersion implements Serializable{
    /**
     * 强制标识
     */
    public final static int FORCEFLAG_NO = 0;
    /**
     * FORCEFLAG_NO is 0 and FORCEFLAG_YES is 1; forceFlag is expected to hold one of them.
     */
    public final static int FORCEFLAG_YES = 1;
	private static final long serialVersionUID = -8173938456576361511L;
	private String appId;
	private String appMd5;
    private String appPack;
    private String appPath;
    /**
     * Kept as text rather than a number, so callers must parse it before any arithmetic.
     */
    private String appSize;
    private String appVername;
    /**
     * Stored as a double, so versions written as 1.10 and 1.1 become the same value when compared
     * numerically.
     */
    private double appVersion;
    private long createTime;
    private int forceFlag;
    /**
     * Also a double, so it compares numerically with appVersion.
     */
    private double forceVersion;
    private String versionMark;
	public String getAppId() {
		return appId;
	}
	public String getAppMd5() {
		return appMd5;
	}
	public String getAppPack() {
		return appPack;
	}
	public String getAppPath() {
		return appPath;
	}
	public String getAppSize() {
		return appSize;
	}
	public String getAppVername() {
		return appVername;
	}
	public double getAppVersion() {
		return appVersion;
	}
	public long getCreateTime() {
		return createTime;
	}
	public int getForceFlag() {
		return forceFlag;
	}
	public double getForceVersion() {
		return forceVersion;
	}
	public String getVersionMark() {
		return versionMark;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppMd5(String appMd5) {
		this.appMd5 = appMd5;
	}
	public void setAppPack(String appPack) {
		this.appPack = appPack;
	}
	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}
	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}
	public void setAppVername(String appVername) {
		this.appVername = appVername;
	}
	public void setAppVersion(double appVersion) {
		this.appVersion = appVersion;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * Stores any int without checking it against FORCEFLAG_NO or FORCEFLAG_YES.
	 */
	public void setForceFlag(int forceFlag) {
		this.forceFlag = forceFlag;
	}
	public void setForceVersion(double forceVersion) {
		this.forceVersion = forceVersion;
	}
	public void setVersionMark(String versionMark) {
		this.versionMark = versionMark;
	}
    
}
