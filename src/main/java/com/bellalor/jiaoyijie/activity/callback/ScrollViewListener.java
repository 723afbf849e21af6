/*
 * Receives scroll changes from a ToTopRefreshScrollView: the view, the new x and y, then the
 * previous x and y.
 */
package com.bellalor.jiaoyijie.activity.callback;

import com.bellalor.jiaoyijie.common.view.ToTopRefreshScrollView;

/**监听产品动态 滚动条
 */
public interface ScrollViewListener {

	public void onScrollChanged(ToTopRefreshScrollView oScrollView, int x, int y,
			int oldx, int oldy);
	
}
