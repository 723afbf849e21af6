package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class AnalistModel implements Serializable {
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -5018655876056733157L;

	/** 分析师id **/
	private int id;
	/** 分析师id **/
	private String teacher_id;
	/** 分析师图片的url **/
	private String teacher_img_url;
	/** 分析师的姓名 **/
	private String teacher_name;
	/** 分析师介绍 **/
	private String teacher_introduce;

	/**
	 * @Explain 获取 分析师id
	 *
	 * @return int
	 */
	public int getId() {
		// Int id, held apart from the String teacher_id; the two are set separately and nothing
		// here ties their values.
		return id;
	}

	/**
	 * @Explain 设置 分析师id
	 *
	 * @param id
	 *            int
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @Explain 获取 分析师id
	 *
	 * @return String
	 */
	public String getTeacher_id() {
		// String id, distinct from getId(); compare it with equals, not ==.
		return teacher_id;
	}

	/**
	 * @Explain 设置 分析师id
	 *
	 * @param teacher_id
	 *            String
	 */
	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	/**
	 * @Explain 获取 分析师图片的url
	 *
	 * @return String
	 */
	public String getTeacher_img_url() {
		return teacher_img_url;
	}

	/**
	 * @Explain 设置 分析师图片的url
	 *
	 * @param teacher_img_url
	 *            String
	 */
	public void setTeacher_img_url(String teacher_img_url) {
		this.teacher_img_url = teacher_img_url;
	}

	/**
	 * @Explain 获取 分析师的姓名
	 *
	 * @return String
	 */
	public String getTeacher_name() {
		return teacher_name;
	}

	/**
	 * @Explain 设置 分析师的姓名
	 *
	 * @param teacher_name
	 *            String
	 */
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	/**
	 * @Explain 获取 分析师介绍
	 *
	 * @return String
	 */
	public String getTeacher_introduce() {
		return teacher_introduce;
	}

	/**
	 * @Explain 设置 分析师介绍
	 *
	 * @param teacher_introduce
	 *            String
	 */
	public void setTeacher_introduce(String teacher_introduce) {
		this.teacher_introduce = teacher_introduce;
	}

	/**
	 * Takes both id and teacher_id, the int first and then the String.
	 */
	public AnalistModel(int id, String teacher_id, String teacher_img_url,
			String teacher_name, String teacher_introduce) {
		super();
		this.id = id;
		this.teacher_id = teacher_id;
		this.teacher_img_url = teacher_img_url;
		this.teacher_name = teacher_name;
		this.teacher_introduce = teacher_introduce;
	}

	/**
	 * Leaves id at 0 and the four Strings null.
	 */
	public AnalistModel() {
		super();
	}

	@Override
	public String toString() {
		return "AnalistModel [id=" + id + ", teacher_id=" + teacher_id
				+ ", teacher_img_url=" + teacher_img_url + ", teacher_name="
				+ teacher_name + ", teacher_introduce=" + teacher_introduce
				+ "]";
	}

}
