package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * A province of the address list (assets/address.txt), read with Gson.
 */
public class Province {

	private String areaName;
	private List<City> cities;

	public String getAreaName() {
		return areaName;
	}

	public List<City> getCities() {
		return cities;
	}

}
