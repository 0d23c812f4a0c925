/*
 * SAX handler that builds a province to city to district tree from element attributes.
 * startElement creates a fresh model for each element and reads its values by attribute position.
 * endElement attaches the finished model to the currently open parent, so the tree relies on
 * districts nesting inside cities and cities inside provinces. Callers read the result with
 * getProvinces after parsing ends.
 */
package com.calverix.loveforhome.merchant.cascade;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省、市、区的XML文件
 *
 */
public class AreaXmlHandler extends DefaultHandler {
	private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>(); // 存储所有省的List
	/**
	 * These three hold the most recently opened element of each level. endElement adds to them.
	 */
	ProvinceModel currentProvince = new ProvinceModel(); // 临时省变量

	CityModel currentCity = new CityModel(); // 临时市变量

	DistrictModel currentDistrict = new DistrictModel(); // 临时区变量

	
	public List<ProvinceModel> getProvinces() {
		return provinces;
	}
	
	@Override
	public void startDocument() throws SAXException {


	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (qName.equals("province")) {
			currentProvince = new ProvinceModel();
			// The name is the first attribute, whatever it is called, so attribute order in the
			// XML matters.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<CityModel>());
		
		} else if (qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<DistrictModel>());

		} else if (qName.equals("district")) {
			currentDistrict = new DistrictModel();
			currentDistrict.setName(attributes.getValue(0));
			// The zipcode is the second attribute of a district.
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("district")) {
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	/**
	 * Element text is ignored; all data comes from attributes.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

	}
}
