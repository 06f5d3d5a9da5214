/*
 * Carries one ordered product line between Android components as a Parcelable and turns its
 * attribute JSON into display strings. The CREATOR rebuilds an instance by reading fields in
 * exactly the order writeToParcel writes them, so the two must change together. Adding, removing
 * or reordering one field on only one side shifts every later read. getAttrbute works only from
 * productAttrbute and does not change the object.
 */
package com.cydelin.android.ge.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderProduct implements Parcelable {

	/** 买家ID */
	public String buyUserId;

	/** 创建时间 */
	public long createTime;

	/**
	 * Sent through the parcel as a single byte, 1 for true and 0 for false, and read back as true
	 * for any non-zero byte.
	 */
	public boolean delState;

	/** 商品ID */
	public String productId;

	/** 商品图片 */
	public String productImage;

	/** 商品编号 */
	public String productNo;

	/** 商品数量 */
	public int productNum;

	/** 商品单价 */
	public String productPrice;

	/** 商品标题 */
	public String productTitle;

	/** 外键ID */
	public String refrenceId;

	/** 店铺ID */
	public String shopId;

	/** 店铺名称 */
	public String shopName;

	public String userId;

	/** 商品属性 */
	public String productAttrbute;

	public String freight;

	public String productSkuId;

	public String zttxDealerId;

	public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
		@Override
		public OrderProduct createFromParcel(Parcel source) {
			// Filled field by field rather than through a constructor, so any field added later
			// must be read here at the same position as it is written.
			OrderProduct orderProduct = new OrderProduct();
			orderProduct.buyUserId = source.readString();
			orderProduct.createTime = source.readLong();
			orderProduct.delState = source.readByte() != 0;
			orderProduct.productId = source.readString();
			orderProduct.productImage = source.readString();
			orderProduct.productNo = source.readString();
			orderProduct.productNum = source.readInt();
			orderProduct.productPrice = source.readString();
			orderProduct.productTitle = source.readString();
			orderProduct.refrenceId = source.readString();
			orderProduct.shopId = source.readString();
			orderProduct.shopName = source.readString();
			orderProduct.userId = source.readString();
			orderProduct.productAttrbute = source.readString();
			orderProduct.freight = source.readString();
			orderProduct.productSkuId = source.readString();
			orderProduct.zttxDealerId = source.readString();
			return orderProduct;
		}

		@Override
		public OrderProduct[] newArray(int size) {
			return new OrderProduct[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Turns the attribute JSON array into "key:value" strings, one for each key of each object, in
	 * array order. For example, [{"color":"red"},{"size":"L"}] gives ["color:red","size:L"]. An
	 * empty or null attribute string gives an empty list. On a JSONException the stack trace is
	 * printed and the method returns the entries added before the failure.
	 */
	public ArrayList<String> getAttrbute() {
		ArrayList<String> strAttr = new ArrayList<String>();
		if (!TextUtils.isEmpty(productAttrbute)) {
			try {
				JSONArray jsonArray = new JSONArray(productAttrbute);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Every array element is cast straight to JSONObject, so the array must hold
					// only objects.
					JSONObject jo = (JSONObject) jsonArray.get(i);
					Iterator<String> keys = jo.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						strAttr.add(key + ":" + jo.getString(key));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return strAttr;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(buyUserId);
		dest.writeLong(createTime);
		// The boolean is written as a byte, which keeps the layout matched to the readByte in
		// createFromParcel.
		dest.writeByte((byte) (delState ? 1 : 0));
		dest.writeString(productId);
		dest.writeString(productImage);
		dest.writeString(productNo);
		dest.writeInt(productNum);
		dest.writeString(productPrice);
		dest.writeString(productTitle);
		dest.writeString(refrenceId);
		dest.writeString(shopId);
		dest.writeString(shopName);
		dest.writeString(userId);
		dest.writeString(productAttrbute);
		dest.writeString(freight);
		dest.writeString(productSkuId);
		dest.writeString(zttxDealerId);
	}
}
