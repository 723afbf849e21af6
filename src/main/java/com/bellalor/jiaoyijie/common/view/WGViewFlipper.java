/*
 * A ViewFlipper that also stores a swipe-enable flag and a listener for swipe page changes; this
 * class only stores and returns both through getters and setters and has no touch handling of its
 * own, so any swipe switching or callback must be driven from elsewhere.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 滑动切换视图
 */
public class WGViewFlipper extends ViewFlipper {
	/**
	 * 用来设置是否开启滑动切换
	 */
	private boolean slippage;
	/**
	 * Null until set; nothing in this class invokes it.
	 */
	private OnScrollPagerChangedListener onScrollPagerChangedListener;

	public interface OnScrollPagerChangedListener {

		/**
		 * 处理滑动事件
		 * 
		 * @param index
		 *            将要显示的View的索引
		 */
		void onScrollPagerChanged(int index);
	}

	public WGViewFlipper(Context context) {
		super(context);
	}

	public WGViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 判断是否开通了手势切换
	 */
	public boolean isSlippage() {
		return slippage;
	}

	/**
	 * 设置是否开启滑动切换
	 * 
	 * @param slippage
	 *            true-开通滑动切换 false-禁止滑动切换
	 */
	public void setSlippage(boolean slippage) {
		this.slippage = slippage;
	}

	public OnScrollPagerChangedListener getOnScrollPagerChangedListener() {
		return onScrollPagerChangedListener;
	}

	/**
	 * 设置滑动切换事件监听器
	 */
	public void setOnScrollPagerChangedListener(OnScrollPagerChangedListener onScrollPagerChangedListener) {
		this.onScrollPagerChangedListener = onScrollPagerChangedListener;
	}

}
