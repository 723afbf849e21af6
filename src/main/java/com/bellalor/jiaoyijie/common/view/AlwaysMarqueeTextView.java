/*
 * Draws one notice at a time itself instead of relying on TextView's own text: init measures the
 * width and loads the current notice, startScroll turns on motion, and each onDraw moves the text
 * left and schedules the next frame. When a notice has fully left the left edge, the shared index
 * advances and the next one enters from the right.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.bellalor.jiaoyijie.bean.NoticeDataBean;

import java.util.List;

/**
 * 首页公告跑马灯: the notices' contents scroll in from the right one after another, in a loop.
 * currentTextPosition is the notice on screen, which the home page opens on a click.
 */
public class AlwaysMarqueeTextView extends TextView {

	/**
	 * Static, so every instance and the click handler share one index; it survives recreating the
	 * view.
	 */
	public static int currentTextPosition = 0;

	private NoticeDataBean mNoticeDataBean;
	private Paint mPaint;
	private String mText = "";
	private float mTextLength = 0f;
	private float mViewWidth = 0f;
	private float mStep = 0f;
	/**
	 * Until startScroll sets this, onDraw paints the text still at its entry position.
	 */
	private boolean isStarting = false;

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoticeDataBean getNoticeDataBean() {
		return mNoticeDataBean;
	}

	public void setNoticeDataBean(NoticeDataBean noticeDataBean) {
		mNoticeDataBean = noticeDataBean;
	}

	/**
	 * Takes the width from the laid-out view, or the screen width before layout, and shows the
	 * notice at currentTextPosition.
	 */
	public void init(WindowManager windowManager) {
		mPaint = getPaint();
		mViewWidth = getWidth();
		// getWidth() is 0 before layout; onDraw later replaces the screen width with the real one.
		if (mViewWidth == 0 && windowManager != null) {
			mViewWidth = windowManager.getDefaultDisplay().getWidth();
		}
		showNotice();
	}

	public void startScroll() {
		isStarting = true;
		invalidate();
	}

	private void showNotice() {
		List<NoticeDataBean.NoticeData> list = mNoticeDataBean == null ? null : mNoticeDataBean.getResult_list();
		if (list == null || list.isEmpty()) {
			mText = "";
		} else {
			// Guards a stale index left from an older, longer list.
			if (currentTextPosition >= list.size()) {
				currentTextPosition = 0;
			}
			mText = list.get(currentTextPosition).getContent();
			if (mText == null) {
				mText = "";
			}
		}
		// mStep restarts at 0, so the new text begins just beyond the right edge.
		mTextLength = mPaint.measureText(mText);
		mStep = 0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mPaint == null) {
			super.onDraw(canvas);
			return;
		}
		if (getWidth() > 0) {
			mViewWidth = getWidth();
		}
		mPaint.setColor(getCurrentTextColor());
		// Moves the baseline so the text's ascent-to-descent box is centred vertically.
		float y = (getHeight() - mPaint.descent() - mPaint.ascent()) / 2f;
		canvas.drawText(mText, mViewWidth - mStep, y, mPaint);
		if (!isStarting) {
			return;
		}
		// Two pixels a frame: with a 1080 px view and 300 px text a notice takes 1380 / 2 = 690
		// frames to cross.
		mStep += 2f;
		// 当前公告完全移出左侧后换下一条
		if (mStep > mViewWidth + mTextLength) {
			List<NoticeDataBean.NoticeData> list = mNoticeDataBean == null ? null : mNoticeDataBean.getResult_list();
			if (list != null && !list.isEmpty()) {
				// Wraps to 0 after the last notice.
				currentTextPosition = (currentTextPosition + 1) % list.size();
			}
			showNotice();
		}
		// Requesting another draw from inside onDraw keeps the animation running every frame.
		invalidate();
	}
}
