/*
 * Carries one nearby shop from a list, with its distance, follow flag, logo, products and
 * coordinates, and copies its identity fields into an MShop record through toMShop. Equality and
 * hashing both depend only on refrenceId, so two entries with the same id count as the same shop
 * in sets and maps.
 */
package com.cydelin.android.ge.entity;

import android.text.TextUtils;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.entity.MShop;
import com.cydelin.android.utils.PinyinUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 附近经销商列表类
 */
public class WShopListEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public static final int ATTENTION_YES = 1; // 已关注
	public static final int ATTENTION_NO = 0; // 未关注

	public String refrenceId; // 经销商id
	public String shopName; // 经销商名称
	public String distance; // 经销商距离（km）
	public String distanceItem; // 经销商距离页面显示
	public int isFollow; // 是否已关注商家（0=没关注，1=已关注）
	public String shopLogo; // 经销商logo地址
	public List<WShopProductListEntity> product; // 经销商商品条目
	public String userCode;// 店铺用户编码
	public String userId;// 店铺用户唯一标识
	public String gpsX;// gps经度
	public String gpsY;// gps纬度
	public String shopAddress; //店铺详细地址
	public String shopNews; //最新消息条数
	public long newTimes;	//最新消息时间

	@Override
	public boolean equals(Object o){
		WShopListEntity shop = (WShopListEntity) o;
		if(shop == null) return false;

		// Only refrenceId is compared; every other field is ignored.
		return shop.refrenceId.equals(refrenceId);
	}

	@Override
	public int hashCode(){
		// A null refrenceId hashes to 0.
		return refrenceId == null ? 0 : refrenceId.hashCode();
	}
	
	/**
	 * Fills the given MShop, or a new one when null is passed, and returns it. A null or empty
	 * shopLogo is stored as an empty string instead of a resolved URL, and both spellings are
	 * derived from shopName through PinyinUtils.
	 */
	public MShop toMShop(MShop entity){
		if(entity == null){
			entity = new MShop();
		}
		entity.setDealerRefrenceId(refrenceId);
		entity.setShopName(shopName);
		entity.setUserCode(userCode);
		entity.setUserId(userId);
		if(!TextUtils.isEmpty(shopLogo)){
			entity.setShopLogo(GeApplication.getInstance().resolveImageUrl(
					shopLogo));
		}else{
			entity.setShopLogo("");
		}
		entity.setFullSpelling(PinyinUtils.toPinyin(shopName));
		entity.setShortSpelling(PinyinUtils.toPinyinInitials(shopName));
		return entity;
	}

}
