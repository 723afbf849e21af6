/*
 * Plain bean with no checks, so callers must keep startIndex, stopIndex and selectedIndex within
 * count.
 */
package com.bellalor.jiaoyijie.common.view.graphics.model;

/**
 * 行情图的显示区间：数据总数、可见根数、可见的起止索引和长按选中的索引（相对起始索引）。
 */
public class MarketViewOperatorModel {
	private int count;
	private int visibleCount;
	private int startIndex;
	/**
	 * Nothing ties stopIndex to startIndex plus visibleCount, so callers set each one separately.
	 */
	private int stopIndex;
	/** -1 表示没有选中，显示最新一根的数据 */
	private int selectedIndex = -1;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	public void setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getStopIndex() {
		return stopIndex;
	}

	public void setStopIndex(int stopIndex) {
		this.stopIndex = stopIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
