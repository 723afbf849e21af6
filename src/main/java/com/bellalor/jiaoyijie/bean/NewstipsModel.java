/*
 * Getter-only notification record of time, title and summary; fields absent from the parsed input
 * stay null.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * One notification.
 */
public class NewstipsModel {

	private String time;
	private String title;
	private String summary;

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

}
