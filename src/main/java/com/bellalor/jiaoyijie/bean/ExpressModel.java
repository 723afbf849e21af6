/*
 * Holds one text body with its time string; both are read-only.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * One word-live express item.
 */
public class ExpressModel {

	private String body;
	private String time;

	public String getBody() {
		return body;
	}

	public String getTime() {
		return time;
	}

}
