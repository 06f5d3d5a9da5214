// Stand-in for Baidu location SDK's BDLocation (the SDK can't be had): a position with its address.
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final String province, city, district, street;

	BDLocation(double latitude, double longitude, String province, String city, String district, String street) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean hasAddr() {
		return city != null;
	}

	/** e.g. 上海市黄浦区南京东路: the province is left out when it is the city itself. */
	public String getAddrStr() {
		return hasAddr() ? (province.equals(city) ? "" : province) + city + district + street : null;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
