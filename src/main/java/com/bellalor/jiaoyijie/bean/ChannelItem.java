/*
 * Mutable record of one channel tab: id, display name, position, selected flag and a type string.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * A channel tab: selected 1 for the user's channels, 0 for the others; orderId its position.
 */
public class ChannelItem {

	private int id;
	private String name;
	private int orderId;
	private int selected;
	private String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Leaves id, orderId and selected at 0, so the item counts as unselected, and leaves name and
	 * type null until they are set.
	 */
	public ChannelItem() {
	}

	/**
	 * Arguments follow the field order; selected is 1 for a user channel and 0 otherwise.
	 */
	public ChannelItem(int id, String name, int orderId, int selected, String type) {
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
		this.type = type;
	}

}
