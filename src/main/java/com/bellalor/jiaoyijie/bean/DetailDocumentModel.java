/*
 * Read-only record of one follow-up entry: time, content, and status, type and tag labels, each
 * with its own colour strings. It also holds a list of timed action rows, kept in the nested
 * Action class.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One follow-up item of a strategy's documentary list. Colours are colour strings.
 */
public class DetailDocumentModel implements Serializable {

	/**
	 * Both classes fix serialVersionUID at 1.
	 */
	private static final long serialVersionUID = 1L;
	private String time;
	private String content;
	/**
	 * Status carries only a font colour, while type and tag below each carry both a background and
	 * a font colour.
	 */
	private String follow_status;
	private String follow_status_fontcolor;
	private String follow_type;
	private String follow_type_bgcolor;
	private String follow_type_fontcolor;
	private String follow_tag;
	private String follow_tag_bgcolor;
	private String follow_tag_fontcolor;
	/**
	 * Each Action adds a time, a comment and an action code.
	 */
	private List<Action> action_list;

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getFollow_status() {
		return follow_status;
	}

	public String getFollow_status_fontcolor() {
		return follow_status_fontcolor;
	}

	public String getFollow_type() {
		return follow_type;
	}

	public String getFollow_type_bgcolor() {
		return follow_type_bgcolor;
	}

	public String getFollow_type_fontcolor() {
		return follow_type_fontcolor;
	}

	public String getFollow_tag() {
		return follow_tag;
	}

	public String getFollow_tag_bgcolor() {
		return follow_tag_bgcolor;
	}

	public String getFollow_tag_fontcolor() {
		return follow_tag_fontcolor;
	}

	public List<Action> getAction_list() {
		return action_list;
	}

	/**
	 * One action row: action 0 no icon, 2 the comment icon.
	 */
	public static class Action implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * An int, unlike the string fields of the outer record.
		 */
		private int action;
		private String time;
		private String comment;

		public int getAction() {
			return action;
		}

		public String getTime() {
			return time;
		}

		public String getComment() {
			return comment;
		}
	}

}
