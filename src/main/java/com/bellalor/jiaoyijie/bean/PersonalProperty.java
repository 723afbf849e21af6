package com.bellalor.jiaoyijie.bean;

/**
 * A stored user property; property_value holds the free-list codes.
 */
public class PersonalProperty {

	private String property_value;

	public String getProperty_value() {
		return property_value;
	}

}
