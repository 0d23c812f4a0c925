/*
 * Holds one district's name and postal code, filled from XML attributes or the two-argument
 * constructor.
 */
package com.calverix.loveforhome.merchant.cascade;

/**
 * 地区(区/县)实体类
 *
 */
public class DistrictModel {

	private String name;//!lt;地区名字
	/**
	 * Set from the second attribute of a district element.
	 */
	private String zipcode;

	public DistrictModel(){

	}

	public DistrictModel(String name,String zipcode ){
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipcode=" + zipcode + "]";
	}
}
