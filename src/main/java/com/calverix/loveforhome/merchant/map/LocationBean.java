/*
 * Mutable holder for one place, filled by MapHelper from a location result, a reverse geocode or a
 * POI search. Each source fills a different subset: a POI search sets only position, city, locName
 * and address, and a location result leaves address unset, so any field may be null. Latitude and
 * longitude are boxed, so a missing position is null rather than zero.
 */
package com.calverix.loveforhome.merchant.map;

/**
 * A place on the map: its position and address parts, as a location fix, a reverse geocoding or
 * a POI search gives them. locName is the name shown for it; address is a POI's address.
 */
public class LocationBean implements Cloneable {

	private Double latitude;
	private Double longitude;
	private String province;
	private String city;
	private String district;
	private String street;
	private String streetNum;
	private String locName;
	private String address;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetNum() {
		return streetNum;
	}

	public void setStreetNum(String streetNum) {
		this.streetNum = streetNum;
	}

	public String getLocName() {
		return locName;
	}

	public void setLocName(String locName) {
		this.locName = locName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** A copy with the same values (all of them immutable). */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone cannot throw here; the AssertionError
			// only marks that branch as unreachable.
			throw new AssertionError(e);
		}
	}
}
