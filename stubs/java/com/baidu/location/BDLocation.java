// Stand-in for Baidu location's BDLocation: one fix. A test or the start makes the device's fix
// with the public constructor (a network fix) and gives it to LocationClient.setDeviceLocation.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private String time;
	private int locType;
	private double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
	private float radius;
	private String province, city, district, street, streetNumber;

	public BDLocation(double latitude, double longitude, float radius, String province, String city,
			String district, String street, String streetNumber) {
		this.locType = TypeNetWorkLocation;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.streetNumber = streetNumber;
	}

	/** The fix as a request gets it: stamped now, without the address unless asked; no device fix gives TypeCriteriaException. */
	BDLocation(BDLocation fix, boolean withAddress) {
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		locType = TypeCriteriaException;
		if (fix != null) {
			locType = fix.locType;
			latitude = fix.latitude;
			longitude = fix.longitude;
			radius = fix.radius;
			if (withAddress) {
				province = fix.province;
				city = fix.city;
				district = fix.district;
				street = fix.street;
				streetNumber = fix.streetNumber;
			}
		}
	}

	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	/** A network fix has no speed, satellites or direction. */
	public float getSpeed() {
		return 0;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public float getDirection() {
		return 0;
	}

	/** 0: operator unknown. */
	public int getOperators() {
		return 0;
	}

	public String getAddrStr() {
		return province == null ? null : province + city + district + street + streetNumber;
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

	public String getStreetNumber() {
		return streetNumber;
	}
}
