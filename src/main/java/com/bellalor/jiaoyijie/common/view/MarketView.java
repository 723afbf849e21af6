/*
 * Base view for market charts, holding the drawing state that subclasses share: arrow bitmaps,
 * number format, paddings, text size and the visible index window in operatorModel. init must run
 * before the view is sized. It casts the context to MainActivity and keeps that activity's current
 * fragment as the detail screen, whose view map onSizeChanged reads. onSizeChanged then scales
 * textSize and boxPadding to the screen, onDraw keeps the canvas for subclasses, and onMoveTo and
 * spacing serve drags and two-finger gestures. In full-screen mode, showCloseFullButton shows a
 * close button that fades out and hides itself.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.jiaoyijie.common.view.graphics.model.MarketViewOperatorModel;

import java.util.Map;

/**
 * 行情图的父类
 * 
 */
public class MarketView extends RelativeLayout implements View.OnClickListener {
	/**
	 * A separate listener type lets setOnClickListener below be overloaded. A
	 * MarketView.OnClickListener argument picks that overload at compile time and is only stored
	 * in onClickListener, never registered with the view.
	 */
	public interface OnClickListener extends View.OnClickListener {
		@Override
		public void onClick(View v);
	}

	protected View view;
	protected MarketView.OnClickListener onClickListener;
	protected Context context;
	protected ForeExchgeDetailFragment detailUI;
	
	protected int paddingLeft = 1;
	protected int paddingTop = 1;
	protected int paddingBottom = 1;
	/** 留给右边刻度价格的空间宽度 */
	protected int paddingRight = 1;
	/** 到右边的距离 */
	protected int distanceRight = 95;
	protected boolean available; // 数据是否可用
	public Canvas canvas;
	protected int width;
	protected int height;

	/** 文字矩形框填充值 */
	protected int boxPadding = 20;

	protected Drawable upDrawable;
	protected Drawable downDrawable;
	protected Drawable equalDrawable;

	protected Bitmap upBitmap;
	protected Bitmap downBitmap;
	protected Bitmap tiBitmap;

	protected String format;

	protected boolean isFullScreen;
	protected View viewFull;// 最小化按钮的view
	protected View viewClose;// 关闭按钮的view
	protected Animation slideLeftIn;
	protected Animation slideRightOut;

	protected static final int SWIPE_MIN_DISTANCE = 120; // 移动最小距离
	protected static final int SWIPE_MAX_OFF_PATH = 250; // 移动最大距离
	protected static final int SWIPE_THRESHOLD_VELOCITY = 200; // 移动速度

	protected float touchDownX;
	protected float saveDistance;

	/**
	 * Holds the chart's start, stop, visible and total counts, which onMoveTo updates.
	 */
	protected MarketViewOperatorModel operatorModel = new MarketViewOperatorModel();

	public float textSize = 12f;
	public float textHeight = 20f;
	/**
	 * The smaller of the width and height ratios to a 480x800 screen, set in onSizeChanged.
	 */
	private float radio = 1;

	private Animation animMaxFadeOut;
	private Animation.AnimationListener maxfadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			viewFull.setVisibility(View.GONE);
		}
	};
	private Animation animCloseFadeOut;
	/**
	 * Hides the close button once the fade started by showCloseFullButton ends.
	 */
	private Animation.AnimationListener closefadeOutListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			viewClose.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	public MarketView(Context context) {
		super(context);
	}

	public MarketView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarketView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarketViewOperatorModel getOperatorModel() {
		return operatorModel;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public boolean isFullScreen() {
		return isFullScreen;
	}

	public void setFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
	}

	protected void initFrame() {
	}

	protected void init(Context context) {
		this.context = context;
		initBackgroundColor();

		this.upDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_up);
		this.equalDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_equal);
		this.downDrawable = getResources().getDrawable(
				R.drawable.wg_market_list_price_down);

		BitmapDrawable upBd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_price_up);
		BitmapDrawable downBd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_price_down);
		BitmapDrawable equalBd = (BitmapDrawable) getResources().getDrawable(
				R.drawable.wg_kline_changed);

		this.upBitmap = upBd.getBitmap();
		this.downBitmap = downBd.getBitmap();
		this.tiBitmap = equalBd.getBitmap();

		// The default number pattern has four decimal places; setFormat can replace it.
		this.format = "0.0000";
		initFadeOutAnimation();
		// The context must be MainActivity and its current fragment a ForeExchgeDetailFragment,
		// otherwise these casts throw ClassCastException.
		MainActivity handle = (MainActivity) context;
		detailUI = (ForeExchgeDetailFragment) handle.getCurFragment();
		isFullScreen = false;
		slideLeftIn = AnimationUtils.loadAnimation(context,
				android.R.anim.slide_in_left);
		slideRightOut = AnimationUtils.loadAnimation(context,
				android.R.anim.slide_out_right);
	}

	private void initFadeOutAnimation() {
		// Both fades run for 1000 ms from full opacity down to 0.2; their listeners then set the
		// view to GONE instead of leaving it faint.
		animMaxFadeOut = new AlphaAnimation(1F, 0.2F);
		animMaxFadeOut.setDuration(1 * 1000);
		animMaxFadeOut.setAnimationListener(maxfadeOutListener);
		animCloseFadeOut = new AlphaAnimation(1F, 0.2F);
		animCloseFadeOut.setDuration(1 * 1000);
		animCloseFadeOut.setAnimationListener(closefadeOutListener);
	}

	/**
	 * 显示关闭或最小化全屏按钮
	 */
	protected void showCloseFullButton() {
		if (!isFullScreen())
			return;
		if (viewClose != null) {// 最小化全屏按钮,显示1s之后消失
			// Tapping close leaves full-screen mode and shows the detail view group again.
			viewClose.findViewById(R.id.img_close).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MarketView.this.setFullScreen(false);
							MarketView.this.view.findViewById(
									R.id.detail_viewgroup).setVisibility(
									View.VISIBLE);
						}
					});
			// Clears any running fade and shows the button, then starts the 1000 ms fade after
			// 1000 ms, so the button stays fully visible for about a second.
			viewClose.clearAnimation();
			viewClose.postDelayed(new Runnable() {
				@Override
				public void run() {
					viewClose.startAnimation(animCloseFadeOut);
				}
			}, 1 * 1000);
			viewClose.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = this.getWidth();
		this.height = this.getHeight();

		// detailUI is set by init, so init must have run before the first layout. The detail
		// layout view is fetched once and kept.
		Map<Integer, View> views = detailUI.getViews();
		if (view == null) {
			view = views.get(R.layout.wg_foreexchge_detail);
		}

		// Get Devices Screen Configure
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// 屏幕宽度(像素)
		int swPx = dm.widthPixels;
		// 屏幕高度(像素)
		int shPx = dm.heightPixels;

		// 比例(当前屏幕宽、高与480x800之比)
		float rw, rh;
		// On a 1080x1920 screen, rw is 2.25 and rh is 2.4, so radio is 2.25. textSize is then
		// round(22.5) = 23 when the view is taller than it is wide, or 28 when it is wider.
		rw = swPx / (480 * 1.0f);
		rh = shPx / (800 * 1.0f);

		radio = Math.min(rw, rh);
		if (width > height) {
			textSize = Math.round(10 * radio) + 5;
		} else {
			textSize = Math.round(10 * radio);
		}
		// The text box padding follows the new text size: one line of text plus 5 px.
		boxPadding = getFontHeight() + 5;
	}

	/**
	 * 计算字体高度
	 */
	protected int getFontHeight() {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so descent minus ascent is the full line height, rounded up to whole
		// pixels.
		int value = (int) Math.ceil(fm.descent - fm.ascent);
		return value;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Kept so that subclasses can draw on it after calling super.
		this.canvas = canvas;

	}

	@Override
	public void onClick(View v) {

	}

	public void setOnClickListener(MarketView.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * 根据滑动距离移动行情图的可见区间(k线和分时图都适用)
	 * 
	 * @param difVal
	 *            滑动距离
	 * @param operatorModel
	 *            行情图容器模型
	 * @param ingorecount
	 *            去掉几条数据不计
	 */
	protected void onMoveTo(int difVal, MarketViewOperatorModel operatorModel,
			int ingorecount) {
		if (operatorModel != null) {
			// endIndex holds the visible count, not an index. With start 50, visible 30 and total
			// 100, a drag of 10 moves start to 40 and stop to 69; a drag of -60 gives 110, which
			// is clamped to 70 with stop 99.
			int startIndex = operatorModel.getStartIndex();
			int endIndex = operatorModel.getVisibleCount();
			int totle = operatorModel.getCount();
			startIndex -= difVal;

			// The lower bound skips the first ingorecount records. The upper bound is checked
			// last, so it wins when total minus visible is smaller than ingorecount.
			if (startIndex < ingorecount)
				startIndex = ingorecount;
			if (startIndex > totle - endIndex)
				startIndex = totle - endIndex;

			operatorModel.setStartIndex(startIndex);
			operatorModel.setStopIndex(startIndex + endIndex - 1);
		}
	}

	protected float spacing(MotionEvent event) {
		float x = 0;
		float y = 0;
		try {
			// With fewer than two pointers, getX(1) throws IllegalArgumentException; x and y then
			// stay 0 and the returned distance is 0.
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 统一的刷新场景
	 */
	public void refresh() {
		// postInvalidate can be called off the UI thread; the redraw happens later on the UI
		// thread.
		postInvalidate();
	}

	/**
	 * 处理背景色
	 */
	protected void initBackgroundColor() {
		// Called from init after context is set, because it reads resources through that field.
		setBackgroundColor(context.getResources().getColor(
				R.color.background_main_day));
	}

	/**
	 * 获取涨跌箭头
	 * 
	 * @param newPrice
	 *            当前
	 * @param oldPrice
	 *            昨收
	 */
	protected Bitmap getUpsDownsBitmap(float newPrice, float oldPrice) {
		// Equal prices return tiBitmap.
		Bitmap bitmap = (newPrice > oldPrice) ? upBitmap
				: (newPrice < oldPrice) ? downBitmap : tiBitmap;
		return bitmap;
	}
}
