/*
 * Callback that receives a position index, which ObserbleListLayout passes to every registered
 * observer.
 */
package com.bellalor.jiaoyijie.activity.events;

public interface INotifyListLayout {

	/**
	 * @param position
	 */
	public void notifyLayout(int position);
}
