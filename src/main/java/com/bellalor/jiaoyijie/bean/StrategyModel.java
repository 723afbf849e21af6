package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * A strategy column; viewperm is the rank needed to open it (0 for everyone).
 */
public class StrategyModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int category_id;
	private String category_title;
	private String image_url;
	private String summary;
	private int viewperm;

	public int getCategory_id() {
		return category_id;
	}

	public String getCategory_title() {
		return category_title;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getSummary() {
		return summary;
	}

	public int getViewperm() {
		return viewperm;
	}

}
