/*
 * Serializable cache form of the home-page comments: retcode, retmsg, category and channel ids,
 * and a list of StreetsCommentModel items, which are Serializable as well. Every field except
 * retmsg has a getter and a setter; retmsg can be written but not read here.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page comments, cached.
 */
public class StreetsCommentBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int retcode;
	private String retmsg;
	private int category_id;
	private int channel_id;
	/**
	 * Held by reference: the setter stores and the getter returns the caller's list without
	 * copying.
	 */
	private List<StreetsCommentModel> result_list;

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public List<StreetsCommentModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<StreetsCommentModel> result_list) {
		this.result_list = result_list;
	}

}
