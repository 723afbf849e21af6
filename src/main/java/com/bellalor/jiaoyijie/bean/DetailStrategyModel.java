/*
 * Holds one strategy entry: a time, its content, and a type and a tag, each with its own
 * background and font colour string. All fields are read through getters, and none has a setter.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * One strategy item. Colours are colour strings.
 */
public class DetailStrategyModel {

	private String time;
	private String content;
	/**
	 * Type and tag each carry a separate pair of colours, so they can be styled independently of
	 * each other.
	 */
	private String strategy_type;
	private String strategy_type_bgcolor;
	private String strategy_type_fontcolor;
	private String strategy_tag;
	private String strategy_tag_bgcolor;
	private String strategy_tag_fontcolor;

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getStrategy_type() {
		return strategy_type;
	}

	public String getStrategy_type_bgcolor() {
		return strategy_type_bgcolor;
	}

	public String getStrategy_type_fontcolor() {
		return strategy_type_fontcolor;
	}

	public String getStrategy_tag() {
		return strategy_tag;
	}

	public String getStrategy_tag_bgcolor() {
		return strategy_tag_bgcolor;
	}

	public String getStrategy_tag_fontcolor() {
		return strategy_tag_fontcolor;
	}

}
