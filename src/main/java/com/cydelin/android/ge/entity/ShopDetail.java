/*
 * Combines the dealer-shop, real-shop and seller views of one shop and copies them into the MShop
 * database entity.
 */
package com.cydelin.android.ge.entity;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.utils.PinyinUtils;

import java.io.Serializable;

public class ShopDetail implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The two type codes are defined here but not consulted by toMShop, which picks a branch by
	 * checking which shop object is non-null.
	 */
	public static final int SHOP_TYPE_DEALER = 1;//经销商店铺
	public static final int SHOP_TYPE_REAL = 2;//实体店铺
	
	public DealerShop dealerShop;//经销商店铺
	public RealShop realShop;//实体店铺
	public UserInfo mobileUserm;//卖家的信息
	
	/**
	 * Fills the given MShop, or a new one when it is null. dealerShop wins over realShop, and only
	 * the dealer branch sets the dealer reference id. Both branches resolve the logo to a URL and
	 * derive full and initial spellings from the shop name. If both shops are null, the passed
	 * object keeps its old shop fields. The json field is always overwritten with shopDetail.
	 */
	public MShop toMShop(MShop o,String shopDetail){
		if(o == null){
			o = new MShop();
		}
		if(mobileUserm != null){
			o.setUserCode(mobileUserm.getUserCode());
			o.setUserId(mobileUserm.getRefrenceId());
		}
		if(dealerShop != null){
			o.setDealerRefrenceId(dealerShop.refrenceId);
			o.setShopLogo(GeApplication.getInstance().resolveUrl(dealerShop.shopLogo));
	        o.setShopMark(dealerShop.shopMark);
	        o.setShopName(dealerShop.shopName);
	        o.setFullSpelling(PinyinUtils.toPinyin(dealerShop.shopName));
	        o.setShortSpelling(PinyinUtils.toPinyinInitials(dealerShop.shopName));
		}
		else if(realShop != null){
			o.setShopLogo(GeApplication.getInstance().resolveUrl(realShop.getShopLogo()));
	        o.setShopMark(realShop.getShopMark());
	        o.setShopName(realShop.getShopName());
	        o.setFullSpelling(PinyinUtils.toPinyin(realShop.getShopName()));
	        o.setShortSpelling(PinyinUtils.toPinyinInitials(realShop.getShopName()));
		}
		// Runs on every path, so the stored raw detail string always matches the latest call.
		o.setJson(shopDetail);
		return o;
	}
}
