/*
 * Maps a delivery-address row keyed by refrenceId. Equality and hashing are tied to that id, and a
 * helper joins the region names into a single prefix string.
 */
package com.cydelin.android.ge.entity;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;
import com.cydelin.android.utils.Validator;

import java.io.Serializable;

/**
 * 收货人地址
 */

@Table(name = "DeliveryAddress")
public class DeliveryAddress implements Serializable {
	/**
	 * 非默认地址
	 */
	@Transient
	public final static boolean DERAULT_NO=false;
	/**
	 * 默认地址
	 */
	@Transient
	public final static boolean DERAULT_YES=true;
	private static final long serialVersionUID = 6427646120737795919L;
	/**地址ID*/
	@Column(column = "refrenceId")
	@Id
	public String refrenceId;
	/**收货人*/
	@Column(column = "deliveryUser")
	public String deliveryUser;
	/**手机号码*/
	@Column(column = "mobile")
	public String mobile;
	/**家庭电话*/
	@Column(column = "telephone")
	public String telephone;
	/**省份*/
	@Column(column = "provinceName")
	public String provinceName;
	/**市名称*/
	@Column(column = "cityName")
	public String cityName;
	/**区域名称*/
	@Column(column = "areaName")
	public String areaName;
	/**区域编号*/
	@Column(column = "areaNo")
	public int areaNo;
	/**详细地址*/
	@Column(column = "address")
	public String address;
	/**邮政编码*/
	@Column(column = "zipCode")
	public String zipCode;
	/**是否默认地址标志*/
	@Column(column = "isDefault")
	public boolean isDefault;
	/**用户编号*/
	@Column(column = "buyUserId")
	public String buyUserId;
	/**创建时间*/
	@Column(column = "createTime")
	public long createTime;
	/**修改时间*/
	@Column(column = "updateTime")
	public long updateTime;


	/**
	 * Two addresses are equal only when the argument's refrenceId passes Validator.isEmpty as
	 * non-empty and equals this one's. When the check reports the id empty, the result is false,
	 * even for the same object.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof DeliveryAddress) {
			DeliveryAddress other = (DeliveryAddress) obj;
			if(!Validator.isEmpty(other.refrenceId)) {
				return other.refrenceId.equals(refrenceId);
			}
		}
		return  false;
	}

	/**
	 * A null id hashes to 0; otherwise the id's own hash is used, so addresses that are equal
	 * share a hash.
	 */
	@Override
	public int hashCode() {
		return refrenceId == null ? 0 : refrenceId.hashCode();
	}

	/**
	 * Concatenates province, city and area with no separator. "A", "B" and "C" give "ABC", and a
	 * null part appears as the text null.
	 */
	public String getAddressPrefix(){
		return provinceName + cityName + areaName;
	}
}
