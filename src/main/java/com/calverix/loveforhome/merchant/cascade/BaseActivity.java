/*
 * Base Activity that loads a province/city/district hierarchy from the bundled XML asset and
 * flattens it into name arrays and name-keyed maps for cascading pickers. loadAreaData must run
 * before subclasses read these fields. It also selects the first province, that province's first
 * city, and that city's first district as the initial selection. Any failure during loading is
 * printed and leaves the fields filled only as far as the loop got.
 */
package com.calverix.loveforhome.merchant.cascade;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseActivity extends Activity {

	/**
	 * 所有省
	 */
	protected String[] provinceNames;

	/**
	 * key - 省 value - 市
	 */
	protected Map<String, String[]> cityNames = new HashMap<String, String[]>();

	/**
	 * key - 市 values - 区
	 */
	protected Map<String, String[]> districtNames = new HashMap<String, String[]>();

	/**
	 * key - 区 values - 邮编
	 */
	protected Map<String, String> zipcodes = new HashMap<String, String>();

	/**
	 * 当前省的名称
	 */
	protected String selectedProvince;
	/**
	 * 当前市的名称
	 */
	protected String selectedCity;
	/**
	 * 当前区的名称
	 */
	protected String selectedDistrict = "";
	/**
	 * 当前区的邮政编码
	 */
	protected String selectedZipcode = "";

	/**
	 * 解析assets中的省市区文件
	 */
	protected void loadAreaData() {
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			// 创建一个解析xml的工厂对象
			SAXParserFactory sgerFactory = SAXParserFactory.newInstance();
			// 有了SAX解析器工厂对象之后，就可以通过他创建SAX解析器。
			SAXParser parser = sgerFactory.newSAXParser();
			// 创建一个SAX解析助手类
			AreaXmlHandler areaXmlHandler = new AreaXmlHandler();
			// Parsing is synchronous, so the handler's list is complete once this returns.
			parser.parse(input, areaXmlHandler);
			input.close();
			// 获取List集合provinces
			List<ProvinceModel> provinces = areaXmlHandler.getProvinces();

			// 初始化省市区
			if (provinces != null && !provinces.isEmpty()) {
				selectedProvince = provinces.get(0).getName();
				List<CityModel> cities = provinces.get(0).getCityList();

				if (cities != null && !cities.isEmpty()){
					selectedCity = cities.get(0).getName();
					List<DistrictModel> districts = cities.get(0).getDistrictList();
					selectedDistrict = districts.get(0).getName();
					selectedZipcode = districts.get(0).getZipcode();
				}
			}
			// 将省名存入数组
			provinceNames = new String[provinces.size()];
			for (int i = 0; i < provinces.size(); i++) {
				provinceNames[i] = provinces.get(i).getName();

				// 将某个province里面的所有城市名称存入数组
				List<CityModel> cityList = provinces.get(i).getCityList();
				String[] cityNameTemp = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cityNameTemp[j] = cityList.get(j).getName();

					List<DistrictModel> districtList = cityList.get(j)
							.getDistrictList();
					String[] districtNameTemp = new String[districtList.size()];
					DistrictModel[] zipcodeTemp = new DistrictModel[districtList
							.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// Each district is copied into a new DistrictModel, and the name array is
						// filled from that copy.
						DistrictModel districtModel = new DistrictModel(
								districtList.get(k).getName(), districtList
										.get(k).getZipcode());
						// Keyed by district name alone, so two districts with the same name keep
						// the zipcode seen last.
						zipcodes.put(districtList.get(k).getName(),
								districtList.get(k).getZipcode());
						zipcodeTemp[k] = districtModel;
						districtNameTemp[k] = zipcodeTemp[k].getName();
					}
					// Keyed by city name. A city name that repeats in another province overwrites
					// the earlier district array.
					districtNames.put(cityNameTemp[j], districtNameTemp);
				}
				cityNames.put(provinces.get(i).getName(), cityNameTemp);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
