/*
 * Carries one shop order as the server sends it: ids, state, buyer and seller notes, times,
 * delivery, money and shipping details. It has no logic of its own, and every field has a plain
 * getter and setter. SmartShopOrderDetail pairs it with its item list and takes its identity from
 * refrenceId alone. Unset numbers read 0 and unset strings read null, so code that reads them has
 * to allow for both.
 */
package com.cydelin.android.store.entity.smart;

import java.io.Serializable;

/**
 * 店铺订单. Money values are decimal strings (read with new BigDecimal); times are milliseconds.
 * orderState: 1 待付款, 2 待发货, 3 已发货, 4 完成, 5 已取消, 6 已关闭.
 */
public class SmartShopOrder implements Serializable {

	/**
	 * Java serialization compares this value when it reads an order back, and the read fails on a
	 * mismatch.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is the key SmartShopOrderDetail.equals and hashCode compare, so two copies of one order
	 * match by it and not by orderId; a null here makes a detail equal only to itself.
	 */
	private String refrenceId;// 订单唯一标识
	private String orderId;// 订单号
	/**
	 * An order whose state was never set reads 0, which matches none of the codes in the class
	 * comment.
	 */
	private int orderState;// 订单状态
	private String userId;// 卖家用户标识
	private String userCode;// 买家 IM 账号
	private String buyUserId;// 买家用户标识
	private String buyUserName;// 买家名称
	/**
	 * When this holds a voice path rather than text, audioLength gives its duration; this class
	 * does not mark which kind it holds.
	 */
	private String buyMark;// 买家留言：文字，或 .amr 语音的相对地址
	private int audioLength;// 买家语音留言秒数
	private String sellerMark;// 卖家备注
	/**
	 * A value of 0 means the time was never set, which read as milliseconds is the epoch and not a
	 * real order time.
	 */
	private long createTime;// 下单时间
	private long updateTime;// 更新时间
	private String expressCode;// 快递公司编码
	private String waybillNum;// 运单号
	/**
	 * Read with new BigDecimal, "12.50" keeps exact cents with scale 2. A null string throws
	 * NullPointerException and an empty or non-numeric one throws NumberFormatException, so test
	 * before parsing.
	 */
	private String freight;// 运费
	/**
	 * This is kept beside freight and does not replace it, so both the old and the new value stay
	 * readable.
	 */
	private String newFreight;// 修改后的运费
	private String totalPrice;// 商品总价
	private String newTotalPrice;// 修改后的商品总价
	private boolean payAmountChang;// 价格是否修改过
	private int productNum;// 商品数量
	/**
	 * An unset value reads 0; the field comment names only code 1.
	 */
	private int paymentType;// 支付方式(1在线支付)
	private String shipName;// 收货人
	private String shipMobile;// 收货人电话
	private String shipAddress;// 收货地址

	public String getRefrenceId() {
		return refrenceId;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getOrderState() {
		return orderState;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getBuyUserId() {
		return buyUserId;
	}

	public String getBuyUserName() {
		return buyUserName;
	}

	public String getBuyMark() {
		return buyMark;
	}

	public int getAudioLength() {
		return audioLength;
	}

	public String getSellerMark() {
		return sellerMark;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getExpressCode() {
		return expressCode;
	}

	public String getWaybillNum() {
		return waybillNum;
	}

	public String getFreight() {
		return freight;
	}

	public String getNewFreight() {
		return newFreight;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getNewTotalPrice() {
		return newTotalPrice;
	}

	public boolean isPayAmountChang() {
		return payAmountChang;
	}

	public int getProductNum() {
		return productNum;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public String getShipName() {
		return shipName;
	}

	public String getShipMobile() {
		return shipMobile;
	}

	public String getShipAddress() {
		return shipAddress;
	}

	public void setRefrenceId(String refrenceId) {
		this.refrenceId = refrenceId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setBuyUserId(String buyUserId) {
		this.buyUserId = buyUserId;
	}

	public void setBuyUserName(String buyUserName) {
		this.buyUserName = buyUserName;
	}

	public void setBuyMark(String buyMark) {
		this.buyMark = buyMark;
	}

	public void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}

	public void setSellerMark(String sellerMark) {
		this.sellerMark = sellerMark;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}

	public void setWaybillNum(String waybillNum) {
		this.waybillNum = waybillNum;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setNewFreight(String newFreight) {
		this.newFreight = newFreight;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setNewTotalPrice(String newTotalPrice) {
		this.newTotalPrice = newTotalPrice;
	}

	public void setPayAmountChang(boolean payAmountChang) {
		this.payAmountChang = payAmountChang;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setShipName(String shipName) {
		this.shipName = shipName;
	}

	public void setShipMobile(String shipMobile) {
		this.shipMobile = shipMobile;
	}

	public void setShipAddress(String shipAddress) {
		this.shipAddress = shipAddress;
	}
}
