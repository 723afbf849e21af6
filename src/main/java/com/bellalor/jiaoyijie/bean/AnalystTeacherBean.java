/*
 * Read-only holder for one analyst's id, name, introduction and picture url; the class offers
 * getters only.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * One analyst of the live page (data.result_list of the analyst list).
 */
public class AnalystTeacherBean implements Serializable {

	/**
	 * Fixed at 1; changing it makes previously serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String image_url;
	private int teacher_id;
	private String teacher_name;
	private String teacher_introduce;

	public String getImage_url() {
		return image_url;
	}

	public int getTeacher_id() {
		return teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getTeacher_introduce() {
		return teacher_introduce;
	}

}
