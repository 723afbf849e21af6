package com.bellalor.jiaoyijie.bean;

/**
 * A county of the address list (assets/address.txt).
 */
public class County {

	private String areaName;

	public String getAreaName() {
		return areaName;
	}

}
