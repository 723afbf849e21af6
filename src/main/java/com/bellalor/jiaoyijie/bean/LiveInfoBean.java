package com.bellalor.jiaoyijie.bean;

/**
 * The live video address.
 */
public class LiveInfoBean {

	private String url;

	public String getUrl() {
		return url;
	}

}
