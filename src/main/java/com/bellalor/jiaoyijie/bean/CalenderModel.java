package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class CalenderModel implements Serializable {

	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8504687017842950932L;

	/**
	 * Declared before the fields it reads; Java does not depend on source order for fields.
	 */
	@Override
	public String toString() {
		return "CalenderModel [time=" + time + ", country_tag=" + country_tag
				+ ", status=" + status + ", shown_img=" + shown_img
				+ ", title=" + title + ", previous=" + previous
				+ ", predicted=" + predicted + ", published=" + published
				+ ", importance=" + importance + "]";
	}

	/** 时间 **/
	private String time;
	/** 国家标识 **/
	private String country_tag;
	/** 实时状态 **/
	private String status;
	/** 图片 **/
	private String shown_img;
	/** 标题 **/
	private String title;
	/** 前值 **/
	private String previous;
	/** 预测值 **/
	private String predicted;
	/** 发布值 **/
	private String published;
	/** 重要程度 **/
	private int importance;

	/**
	 * Leaves importance at 0 and all eight Strings null.
	 */
	public CalenderModel() {
		super();
	}

	/**
	 * Eight String parameters in a row; swapping any two still compiles, so arguments must follow
	 * time, country_tag, status, shown_img, title, previous, predicted, published.
	 */
	public CalenderModel(String time, String country_tag, String status,
			String shown_img, String title, String previous, String predicted,
			String published, int importance) {
		super();
		this.time = time;
		this.country_tag = country_tag;
		this.status = status;
		this.shown_img = shown_img;
		this.title = title;
		this.previous = previous;
		this.predicted = predicted;
		this.published = published;
		this.importance = importance;
	}

	/**
	 * @Explain 获取 时间
	 *
	 * @return String
	 */
	public String getTime() {
		// Held as text, not parsed into a date.
		return time;
	}

	/**
	 * @Explain 设置 时间
	 *
	 * @param time
	 *            String
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @Explain 获取 国家标识
	 *
	 * @return String
	 */
	public String getCountry_tag() {
		return country_tag;
	}

	/**
	 * @Explain 设置 国家标识
	 *
	 * @param country_tag
	 *            String
	 */
	public void setCountry_tag(String country_tag) {
		this.country_tag = country_tag;
	}

	/**
	 * @Explain 获取 实时状态
	 *
	 * @return String
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @Explain 设置 实时状态
	 *
	 * @param status
	 *            String
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @Explain 获取 图片
	 *
	 * @return String
	 */
	public String getShown_img() {
		return shown_img;
	}

	/**
	 * @Explain 设置 图片
	 *
	 * @param shown_img
	 *            String
	 */
	public void setShown_img(String shown_img) {
		this.shown_img = shown_img;
	}

	/**
	 * @Explain 获取 标题
	 *
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @Explain 设置 标题
	 *
	 * @param title
	 *            String
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @Explain 获取 前值
	 *
	 * @return String
	 */
	public String getPrevious() {
		return previous;
	}

	/**
	 * @Explain 设置 前值
	 *
	 * @param previous
	 *            String
	 */
	public void setPrevious(String previous) {
		this.previous = previous;
	}

	/**
	 * @Explain 获取 预测值
	 *
	 * @return String
	 */
	public String getPredicted() {
		return predicted;
	}

	/**
	 * @Explain 设置 预测值
	 *
	 * @param predicted
	 *            String
	 */
	public void setPredicted(String predicted) {
		this.predicted = predicted;
	}

	/**
	 * @Explain 获取 发布值
	 *
	 * @return String
	 */
	public String getPublished() {
		return published;
	}

	/**
	 * @Explain 设置 发布值
	 *
	 * @param published
	 *            String
	 */
	public void setPublished(String published) {
		this.published = published;
	}

	/**
	 * @Explain 获取 重要程度
	 *
	 * @return int
	 */
	public int getImportance() {
		// Only numeric field; previous, predicted and published stay as text, so any arithmetic
		// needs parsing first.
		return importance;
	}

	/**
	 * @Explain 设置 重要程度
	 *
	 * @param importance
	 *            int
	 */
	public void setImportance(int importance) {
		this.importance = importance;
	}

}
