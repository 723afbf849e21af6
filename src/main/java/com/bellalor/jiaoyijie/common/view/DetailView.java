/*
 * List of trade ticks, each row showing a time and a price, held in a LinearLayout inflated into
 * this view. fillData appends one row per entry in list order. refreshData puts a single new row
 * on top unless it matches the current top row. Prices are formatted with a pattern and divisor
 * that devide looks up from the stock code on each call, so setStockCode must come before any
 * data. Touches go to a gesture detector that reacts to full-screen mode.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.protobuf.StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail;
import com.bellalor.jiaoyijie.util.DataUtil;

import java.util.List;

/**
 * 成交明细View
 */
public class DetailView extends MarketView {
	
	/* 加载的文本格式 */
	protected String format = "0.0000";
	private GestureDetector gestureDetector = new GestureDetector(context, new DetailViewGestureDetector());
	private LayoutInflater inflater;
	private String stockCode;
	private LinearLayout parentLayout;
	
	public DetailView(Context context) {
		super(context);
		init(context);
	}

	public DetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	
	public String getStockCode() {
		return stockCode;
	}

	/**
	 * super.init runs first. All rows are then added to parentLayout, not to this view directly.
	 */
	@Override
	protected void init(Context context) {
		super.init(context);
		inflater = LayoutInflater.from(context);
		parentLayout = (LinearLayout) inflater.inflate(R.layout.wg_market_detail, null);
		addView(parentLayout);
	}

	/**
	 * 根据股票代码获取对应的位数
	 */
	private int devide() {
		format = DataUtil.getDataFormat(getStockCode());
		return DataUtil.getDevideNumber(getStockCode());
	}
	

	/**
	 * 加载api返回的数据
	 */
	public synchronized void fillData(List<ExchangeDetail> list) {
		int devideNumber = devide();
		if (list==null || list.size()<=0) {
			return;
		}
		for (ExchangeDetail model: list) {
			View view = inflater.inflate(R.layout.wg_market_detail_item, null);
			TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
			TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
			// A null entry still inflates a row, but the row is never added.
			if (model!=null) {
				String lastTime = DataUtil.getTimeOfDate(model.getLastTime());
				String price = DataUtil.formatLong(model.getTradePrice(), format, devideNumber);
				tvTime.setText(lastTime);
				tvPrice.setText(price);
				parentLayout.addView(view);
			}
		}
	}
	
	/** 刷新数据 */
	public void refreshData(ExchangeDetail model) {
		int devideNumber = devide();
		View view = inflater.inflate(R.layout.wg_market_detail_item, null);
		TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
		TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
		if (model!=null) {
			String lastTime = DataUtil.getTimeOfDate(model.getLastTime());
			String price = DataUtil.formatLong(model.getTradePrice(), format, devideNumber);
			// Duplicates are detected by comparing the formatted strings with the top row, child
			// 0. For example, a tick with the same time text and price text as the top row adds
			// nothing.
			if (parentLayout.getChildCount()>0) {
				TextView end_tv_time = (TextView) parentLayout.getChildAt(0).findViewById(R.id.tv_time);
				TextView end_tv_price = (TextView) parentLayout.getChildAt(0).findViewById(R.id.tv_price);
				String endLastTime = end_tv_time.getText().toString().trim();
				String endPrice = end_tv_price.getText().toString().trim();
				if (!lastTime.equals(endLastTime) || !price.equals(endPrice)) {
					tvTime.setText(lastTime);
					tvPrice.setText(price);
					// Once the container is at least as tall as this view, the bottom row is
					// dropped before the new one goes on top. Both heights come from the last
					// layout pass, so rows added since then are not counted.
					if (parentLayout.getHeight()>=getHeight()) {
						parentLayout.removeViewAt(parentLayout.getChildCount()-1);
					}
					parentLayout.addView(view, 0);
				}
			} else {
				tvTime.setText(lastTime);
				tvPrice.setText(price);
				parentLayout.addView(view, 0);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// onDown below always returns true, so the detector receives the whole gesture and can
		// report flings.
		return gestureDetector.onTouchEvent(event);
	}
	
	class DetailViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			if (isFullScreen()) {
				viewClose = view.findViewById(R.id.detail_view).findViewById(R.id.layout_close);
				showCloseFullButton();
			}
			return true;
		}
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (isFullScreen()) {
				return false;
			}
			// Outside full-screen mode, a fling clears every row when isAvailable is false, then
			// returns the default listener result.
			if (!isAvailable()) {
				parentLayout.removeAllViews();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
}
