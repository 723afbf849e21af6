/*
 * Serializable cache form of the home-page notices: a retcode and a list of NoticeData items, each
 * with content text, a link and an integer importance. The nested class is itself Serializable,
 * which the list elements need in order to be written out with the outer object.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page notices, cached.
 */
public class NoticeDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int retcode;
	/**
	 * Stored and returned by reference without copying, so the caller and this bean share one
	 * list; null until set.
	 */
	private List<NoticeData> result_list;

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public List<NoticeData> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<NoticeData> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Static nested class, so instances hold no reference to an outer NoticeDataBean and serialize
	 * on their own.
	 */
	public static class NoticeData implements Serializable {

		private static final long serialVersionUID = 1L;
		private String content;
		private String link;
		private int importance;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public int getImportance() {
			return importance;
		}

		public void setImportance(int importance) {
			this.importance = importance;
		}
	}

}
