package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * One flash news item. type 2 is a calendar figure (previous, predicted and published value,
 * importance 0 to 3); isRed 1 shows the text in red. createdTime is "yyyy-MM-dd HH:mm...".
 */
public class ExpressNewModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private int type;
	private String content;
	private String previousValue;
	private String predictedValue;
	private String publishedValue;
	private String country_image_url;
	private int importance;
	private int isRed;
	private String createdTime;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getPreviousValue() {
		return previousValue;
	}

	public String getPredictedValue() {
		return predictedValue;
	}

	public String getPublishedValue() {
		return publishedValue;
	}

	public String getCountry_image_url() {
		return country_image_url;
	}

	public int getImportance() {
		return importance;
	}

	public int getIsRed() {
		return isRed;
	}

	public String getCreatedTime() {
		return createdTime;
	}

}
