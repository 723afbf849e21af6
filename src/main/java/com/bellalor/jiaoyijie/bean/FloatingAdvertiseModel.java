/*
 * Stores one floating advert as a serializable object: its id, link, image, title, creation time,
 * a first-show flag and limitTime. Fields are set and read through accessors. created_time and
 * title have setters only, so nothing here reads them back.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * The cached floating advert; limitTime is the date it was last shown.
 */
public class FloatingAdvertiseModel implements Serializable {

	/**
	 * Keeping this at 1 lets copies serialized before a field is added still load, with the new
	 * field left at its default.
	 */
	private static final long serialVersionUID = 1L;
	private int article_id;
	private String article_url;
	private String created_time;
	/**
	 * Defaults to false until it is set.
	 */
	private boolean firstShow;
	private String headline_image_url;
	private String limitTime;
	private String title;

	public int getArticle_id() {
		return article_id;
	}

	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}

	public String getArticle_url() {
		return article_url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public boolean isFirstShow() {
		return firstShow;
	}

	public void setFirstShow(boolean firstShow) {
		this.firstShow = firstShow;
	}

	public String getHeadline_image_url() {
		return headline_image_url;
	}

	public void setHeadline_image_url(String headline_image_url) {
		this.headline_image_url = headline_image_url;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
