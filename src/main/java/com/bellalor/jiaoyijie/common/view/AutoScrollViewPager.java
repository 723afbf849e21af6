/*
 * Pages itself through a Handler loop: startAutoScroll posts a delayed message, each handled
 * message moves one page and posts the next, and isAutoScroll gates the loop. A touch pauses it
 * and lifting the finger resumes it; leaving the window drops the pending message and reattaching
 * re-arms it.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager: after startAutoScroll it moves to the next page every interval ms, from
 * the last page back to the first. On each automatic move it updates the banner it belongs to:
 * the headline title (titleState, CommendNewsView) or the dots (setSetIndicator, HeaderView).
 */
public class AutoScrollViewPager extends ViewPager {

	private static final int SCROLL_WHAT = 0;

	/** 自动翻页时是否更新CommendNewsView的标题 */
	public boolean titleState = false;

	private long interval = 5000;
	private boolean isAutoScroll = false;
	private boolean isStopByTouch = false;
	private boolean stopScrollWhenTouch = true;
	private boolean setIndicator = false;
	private CommendNewsView newsView;
	private HeaderView headView;

	/**
	 * Created on the constructing thread's Looper, so page moves run on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Checking isAutoScroll drops a message that arrives after stopAutoScroll.
			if (msg.what == SCROLL_WHAT && isAutoScroll) {
				scrollOnce();
				// Re-arms the loop, so pages keep changing while isAutoScroll stays true.
				sendScrollMessage(interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Starts the automatic paging; the first move comes after delayTimeInMills.
	 */
	public void startAutoScroll(int delayTimeInMills) {
		isAutoScroll = true;
		sendScrollMessage(delayTimeInMills);
	}

	private void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	/**
	 * true pauses the paging while a finger is on the pager.
	 */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setNewsView(CommendNewsView newsView) {
		this.newsView = newsView;
	}

	public void setSetIndicator(boolean setIndicator) {
		this.setIndicator = setIndicator;
	}

	public void setHeadVeiw(HeaderView headView) {
		this.headView = headView;
	}

	private void sendScrollMessage(long delayTimeInMills) {
		// Removing first leaves at most one pending scroll message, so repeated starts cannot
		// speed up paging.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTimeInMills);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page there is nothing to move to, though the loop keeps re-arming.
		if (count <= 1) {
			return;
		}
		int next = (getCurrentItem() + 1) % count;
		// Animates forward moves but jumps straight back to page 0; with 3 pages, 2 goes to 0
		// without animation.
		setCurrentItem(next, next != 0);
		if (titleState && newsView != null) {
			newsView.setCurDotTitle(next);
		}
		if (setIndicator && headView != null) {
			headView.setIndicatorWhenPageChanged(next);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			// Pauses only a running loop, and records that the touch paused it so lifting the
			// finger resumes it.
			if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
				isStopByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
					&& isStopByTouch) {
				isStopByTouch = false;
				// Resuming waits a full interval before the next automatic move.
				startAutoScroll((int) interval);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			// Restores the loop that onDetachedFromWindow dropped, keeping isAutoScroll unchanged.
			sendScrollMessage(interval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Leaves isAutoScroll set, so reattaching resumes paging.
		handler.removeMessages(SCROLL_WHAT);
		super.onDetachedFromWindow();
	}
}
