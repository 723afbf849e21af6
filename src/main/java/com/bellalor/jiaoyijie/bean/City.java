package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * A city of the address list (assets/address.txt).
 */
public class City {

	private String areaName;
	private List<County> counties;

	public String getAreaName() {
		return areaName;
	}

	public List<County> getCounties() {
		return counties;
	}

}
