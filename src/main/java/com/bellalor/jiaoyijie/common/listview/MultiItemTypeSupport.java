/*
 * Declares how each item maps, by position, to a view type and a layout id.
 */
package com.bellalor.jiaoyijie.common.listview;

public interface MultiItemTypeSupport<T> {
	 int getViewTypeCount();
     int getItemViewType(int position, T t);
     int getLayoutId(int position, T t);
}
