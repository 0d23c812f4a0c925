/*
 * Holds a city's name and its district list. AreaXmlHandler fills it, and BaseActivity reads it.
 */
package com.calverix.loveforhome.merchant.cascade;

import java.util.List;

/**
 * 城市实体类
 *
 */
public class CityModel {
	private String name; //!lt;城市名字

	/**
	 * This list is null after the no-argument constructor until setDistrictList is called. The XML
	 * handler sets an empty list when a city opens.
	 */
	private List<DistrictModel> districtList;//!lt;区/县的list

	public CityModel(){
	}

	public CityModel(String name,List<DistrictModel> districtList ){
		super();
		this.name = name;
		this.districtList = districtList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

	/**
	 * Includes every district through the list's own toString.
	 */
	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}
}
