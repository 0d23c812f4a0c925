/*
 * Holds a province's name and its list of cities. AreaXmlHandler fills it, and BaseActivity reads
 * it.
 */
package com.calverix.loveforhome.merchant.cascade;

import java.util.List;

/**
 * 省份实体类
 *
 */
public class ProvinceModel {

	private String name;
	/**
	 * This list is null after the no-argument constructor until setCityList is called. The XML
	 * handler sets an empty list when a province opens.
	 */
	private List<CityModel> cityList;

	public ProvinceModel(){
	}

	public ProvinceModel(String name,List<CityModel> cityList ){
		super();
		this.name = name;
		this.cityList = cityList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}
