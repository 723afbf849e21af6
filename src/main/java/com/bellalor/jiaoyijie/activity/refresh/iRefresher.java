package com.bellalor.jiaoyijie.activity.refresh;

/**
 * Declares a single refresh() call that takes no arguments and returns nothing.
 */
public interface iRefresher {
	public void refresh();
}
