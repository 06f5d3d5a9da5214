/*
 * Carries a shop's management record across Android components as a Parcelable: address, state
 * codes, location, images, owner, hotline and category list. writeToParcel flattens the fields in
 * a fixed order and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order, so both must change together. The category list goes last, as a typed list of
 * WShopCategory. Identity is by refrenceId: equals compares only that field and hashCode hashes
 * it, giving 0 when it is null.
 */
package com.cydelin.android.store.entity.smart;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydelin.android.ge.entity.WShopCategory;

import java.util.ArrayList;

public class SmartShopManagerInfo implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray sizes arrays when a list of these is unparcelled.
     */
    public static final Creator<SmartShopManagerInfo> CREATOR = new Creator<SmartShopManagerInfo>() {
        @Override
        public SmartShopManagerInfo createFromParcel(Parcel source) {
            return new SmartShopManagerInfo(source);
        }

        @Override
        public SmartShopManagerInfo[] newArray(int size) {
            return new SmartShopManagerInfo[size];
        }
    };
    private String address;
    private int approveState;
    private String areaName;
    private String areaNo;
    private String backImage;
    private String cityName;
    private String createTime;
    private int delState;
    private String gpsX;
    private String gpsY;
    private String provinceName;
    private String refrenceId;
    private String shopLogo;
    private String shopMark;
    private String shopName;
    private int shopState;
    private String userId;
    private String hotline;
    private ArrayList<WShopCategory> dealerShopCategorys;

    /**
     * For building an instance field by field through the setters; dealerShopCategorys stays null
     * until set.
     */
    public SmartShopManagerInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: 18 scalar fields, all strings
     * except the ints approveState, delState and shopState, then the list. Swapping two reads of
     * the same type silently mixes up values; mismatching a string read with an int read garbles
     * everything after it.
     */
    public SmartShopManagerInfo(Parcel in) {
        this.address = in.readString();
        this.approveState = in.readInt();
        this.areaName = in.readString();
        this.areaNo = in.readString();
        this.backImage = in.readString();
        this.cityName = in.readString();
        this.createTime = in.readString();
        this.delState = in.readInt();
        this.gpsX = in.readString();
        this.gpsY = in.readString();
        this.provinceName = in.readString();
        this.refrenceId = in.readString();
        this.shopLogo = in.readString();
        this.shopMark = in.readString();
        this.shopName = in.readString();
        this.shopState = in.readInt();
        this.userId = in.readString();
        this.hotline = in.readString();
        // The field has no initializer, so this branch always runs here and hands readTypedList
        // the non-null, empty list it needs to fill.
        if (dealerShopCategorys == null) {
            dealerShopCategorys = new ArrayList<>();
        }
        in.readTypedList(dealerShopCategorys, WShopCategory.CREATOR);

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Compares refrenceId only; this object's refrenceId must be non-null here, or a
        // NullPointerException is thrown.
        if (!(o instanceof SmartShopManagerInfo)) {
            return false;
        }
        SmartShopManagerInfo item = (SmartShopManagerInfo) o;
        return refrenceId.equals(item.refrenceId);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null refrenceId, otherwise the string's own hash, so objects that equals
        // treats as equal share a hash.
        return refrenceId == null ? 0 : refrenceId.hashCode();
    }

    public String getAddress() {
        return address;
    }

    public int getApproveState() {
        return approveState;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, so callers' changes to it show up in this object and in
     * later parcels.
     */
    public ArrayList<WShopCategory> getDealerShopCategorys() {
        return dealerShopCategorys;
    }

    public int getDelState() {
        return delState;
    }

    public String getGpsX() {
        return gpsX;
    }

    public String getGpsY() {
        return gpsY;
    }

    public String getHotline() {
        return hotline;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRefrenceId() {
        return refrenceId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopMark() {
        return shopMark;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopState() {
        return shopState;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealerShopCategorys(
            ArrayList<WShopCategory> dealerShopCategorys) {
        // Stores the given list reference; null is accepted, and the next writeToParcel turns it
        // into an empty list.
        this.dealerShopCategorys = dealerShopCategorys;
    }

    public void setDelState(int delState) {
        this.delState = delState;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRefrenceId(String refrenceId) {
        this.refrenceId = refrenceId;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopMark(String shopMark) {
        this.shopMark = shopMark;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopState(int shopState) {
        this.shopState = shopState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeInt(this.approveState);
        dest.writeString(this.areaName);
        dest.writeString(this.areaNo);
        dest.writeString(this.backImage);
        dest.writeString(this.cityName);
        dest.writeString(this.createTime);
        dest.writeInt(this.delState);
        dest.writeString(this.gpsX);
        dest.writeString(this.gpsY);
        dest.writeString(this.provinceName);
        // Written in the same slot the constructor reads it from, between provinceName and
        // shopLogo; moving it on only one side breaks unparcelling.
        dest.writeString(this.refrenceId);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopMark);
        dest.writeString(this.shopName);
        dest.writeInt(this.shopState);
        dest.writeString(this.userId);
        dest.writeString(this.hotline);
        // Replaces a null list with an empty one on this object before writing. After parcelling,
        // getDealerShopCategorys returns an empty list instead of null, and the reading side
        // always builds a list.
        if (dealerShopCategorys == null) {
            dealerShopCategorys = new ArrayList<>();
        }
        // Writes the list with its size so the reading side knows how many WShopCategory entries
        // follow; the Parcel constructor rebuilds them with WShopCategory.CREATOR.
        dest.writeTypedList(dealerShopCategorys);
    }
}
