/*
 * Adds pull gestures to a ListView by resizing two extra views: dragging down at the top grows the
 * header's visible height, dragging up at the bottom grows the footer's bottom margin.
 * onTouchEvent tracks the drag, decides on release whether to start refresh or load more, and a
 * Scroller read in computeScroll animates either view back. The host calls stopRefresh or
 * stopLoadMore when its data arrives, and the list forwards scroll callbacks to any listener set
 * on it.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

/**
 * 下拉刷新、上拉加载更多的ListView.
 * The refresh header is the list's first header view, so item positions are one more than
 * adapter positions. Neither header nor footer is selectable.
 */
public class DropRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// 上拉超过该距离(px)松开即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 手指移动距离与头/尾拉伸距离之比
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 marks "no previous y", set after each gesture ends.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	/**
	 * Tells computeScroll whether the scroller drives the header height or the footer margin.
	 */
	private int mScrollBack;
	private OnScrollListener mScrollListener;
	private RefrshListViewListener mListViewListener;

	private RefreshHeader mHeaderView;
	/**
	 * The header's full height, read from the content's layout params; pulling past it arms a
	 * refresh.
	 */
	private int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	public RefreshFooter mFooterView;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private int mFooterVisibility = View.VISIBLE;
	/**
	 * Comes from onScroll and counts header and footer too, so the last position is the footer's.
	 */
	private int mTotalItemCount;

	public DropRefreshListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public DropRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public DropRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// The overridden setOnScrollListener only stores a listener, so the superclass method is
		// called directly to register this list.
		super.setOnScrollListener(this);

		mHeaderView = new RefreshHeader(context);
		mHeaderViewHeight = mHeaderView.mContent.getLayoutParams().height;
		// Passing false makes the header unselectable in the list.
		addHeaderView(mHeaderView, null, false);

		mFooterView = new RefreshFooter(context);
		mFooterView.mContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mEnablePullLoad && !mPullLoading) {
					startLoadMore();
				}
			}
		});
		addFooterView(mFooterView, null, false);
		// The footer starts hidden because load more is off by default.
		updateFooterVisibility();
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderView.mContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 是否允许上拉加载更多. The footer shows only while this is on and
	 * setFooterViewVisibale has not hidden it.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			mFooterView.setState(RefreshFooter.STATE_NORMAL);
		}
		updateFooterVisibility();
	}

	public void setFooterViewVisibale(int visibility) {
		mFooterVisibility = visibility;
		updateFooterVisibility();
	}

	private void updateFooterVisibility() {
		// While load more is off the footer is GONE whatever visibility was requested.
		mFooterView.mContent.setVisibility(mEnablePullLoad ? mFooterVisibility : View.GONE);
	}

	/**
	 * 停止刷新, 收起头部
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(RefreshHeader.STATE_NORMAL);
			// The header animates closed only when a refresh was running.
			resetHeaderHeight();
		}
	}

	/**
	 * 停止加载更多
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(RefreshFooter.STATE_NORMAL);
		}
	}

	/**
	 * 设置最后刷新时间
	 */
	public void setRefreshTime(String time) {
		// The header label is the Chinese for "last updated:" followed by the given time.
		mHeaderView.mTimeView.setText("最后更新：" + time);
	}

	public void setRefreshListViewListener(RefrshListViewListener l) {
		mListViewListener = l;
	}

	/**
	 * The list listens to its own scrolling; a listener set here is called after it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void updateHeaderHeight(float delta) {
		// Grows the header by delta; setVisiableHeight clamps the result at 0.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// Past the full height the hint switches to "release to refresh".
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
					? RefreshHeader.STATE_READY : RefreshHeader.STATE_NORMAL);
		}
		// Keeps the list at the top while the header grows.
		setSelection(0);
	}

	/**
	 * Collapses the header, or while refreshing leaves it at its full height.
	 */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		// While refreshing, a header at or below full height stays put so the spinner remains
		// visible.
		if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
			return;
		}
		// A refresh springs back to full height; otherwise the header closes to 0.
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScrollBack = SCROLL_BACK_HEADER;
		// The scroller animates the height itself: y runs from height to finalHeight over 400 ms.
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// The footer's bottom margin is the pull distance at the bottom.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// Pulled more than 50 px, the footer shows "release to load more".
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA
					? RefreshFooter.STATE_READY : RefreshFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			// Animates the margin back to 0; a margin of 0 needs no animation.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		mFooterView.setState(RefreshFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Picks up a gesture whose ACTION_DOWN this list did not see.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The finger's movement since the last event; positive means dragging down.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// At the top, dragging down or back up while the header is open resizes it, damped by
			// 1.8: a 90 px drag grows it by 50 px.
			if (getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 在顶部, 下拉出头部
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部, 上拉出尾部
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Every other action, such as up or cancel, ends the gesture and settles header and
			// footer.
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// Releasing with the header past full height starts a refresh before the header
				// springs back.
				if (mEnablePullRefresh && !mPullRefreshing
						&& mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setState(RefreshHeader.STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// Releasing with the footer pulled past 50 px starts a load more; the margin then
			// springs back.
			if (getLastVisiblePosition() == mTotalItemCount - 1) {
				if (mEnablePullLoad && !mPullLoading
						&& mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Each frame sets the current scroller value on the header or footer and asks for another
		// frame until the animation ends.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLL_BACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Stored for the bottom checks in onTouchEvent before the outside listener is called.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 下拉刷新、上拉加载更多的回调
	 */
	public interface RefrshListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * 下拉出现的头部: its visible height grows with the pull.
	 */
	public static class RefreshHeader extends LinearLayout {
		public static final int STATE_NORMAL = 0;
		public static final int STATE_READY = 1;
		public static final int STATE_REFRESHING = 2;

		private LinearLayout mContainer;
		private View mContent;
		private ProgressBar mProgressBar;
		private TextView mHintView;
		private TextView mTimeView;

		public RefreshHeader(Context context) {
			super(context);
			mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.wg_drop_refresh_header, null);
			// The container starts at height 0, so the header is hidden until pulled.
			addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
			mContent = mContainer.findViewById(R.id.drop_refresh_header_content);
			mProgressBar = (ProgressBar) mContainer.findViewById(R.id.drop_refresh_header_progress);
			mHintView = (TextView) mContainer.findViewById(R.id.drop_refresh_header_hint);
			mTimeView = (TextView) mContainer.findViewById(R.id.drop_refresh_header_time);
		}

		public void setState(int state) {
			mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
			if (state == STATE_READY) {
				mHintView.setText("松开刷新数据");
			} else if (state == STATE_REFRESHING) {
				mHintView.setText("正在加载...");
			} else {
				mHintView.setText("下拉刷新");
			}
		}

		public void setVisiableHeight(int height) {
			LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
			// Negative heights from a pull back up are clamped to 0.
			lp.height = Math.max(height, 0);
			mContainer.setLayoutParams(lp);
		}

		public int getVisiableHeight() {
			return mContainer.getLayoutParams().height;
		}
	}

	/**
	 * 上拉加载更多的尾部. States: 0 查看更多, 1 松开载入, 2 加载中, 3 已加载全部.
	 */
	public static class RefreshFooter extends LinearLayout {
		public static final int STATE_NORMAL = 0;
		public static final int STATE_READY = 1;
		public static final int STATE_LOADING = 2;
		public static final int STATE_NO_MORE = 3;

		private View mContent;
		private ProgressBar mProgressBar;
		private TextView mHintView;

		public RefreshFooter(Context context) {
			super(context);
			LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.wg_drop_refresh_footer, null);
			addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mContent = moreView.findViewById(R.id.drop_refresh_footer_content);
			mProgressBar = (ProgressBar) moreView.findViewById(R.id.drop_refresh_footer_progress);
			mHintView = (TextView) moreView.findViewById(R.id.drop_refresh_footer_hint);
		}

		public void setState(int state) {
			mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
			mHintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
			if (state == STATE_READY) {
				mHintView.setText("松开载入更多");
			} else if (state == STATE_NO_MORE) {
				mHintView.setText("已加载全部");
			} else {
				mHintView.setText("查看更多");
			}
		}

		public void setBottomMargin(int height) {
			LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
			// The margin stretches the footer below its content; negatives become 0.
			lp.bottomMargin = Math.max(height, 0);
			mContent.setLayoutParams(lp);
		}

		public int getBottomMargin() {
			return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
		}
	}
}
