/*
 * Shows a drop-down list of strings below an anchor view in a PopupWindow. The window, list and
 * adapter are built on the first openMenu and then reused. The width is fixed at that point from
 * the widest item text, while the height is recomputed on every open from the space left below the
 * anchor. selectPosition is shared with the adapter, which highlights that row. A row click
 * dismisses the window, updates the selection and tells the listener whether it changed.
 */
package com.bellalor.jiaoyijie.transaction.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.common.listview.CommonAdapter;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;

import java.util.List;

public class TransactionPopGoodsWindow {
	private PopupWindow mPopupWindow;
	private ListView listView;
	private GoodsAdapter mAdapter;
	private OnMenuClickListener onMenuClickListener;
	private int selectPosition;
	private List<String> mData;
	private View mAnchor;

	public TransactionPopGoodsWindow(View anchor, List<String> data) {
		mData = data;
		mAnchor = anchor;
	}

	public void toggleMenu() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			closeMenu();
		} else {
			openMenu();
		}
	}

	public void closeMenu() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	public void openMenu() {
		// With no data the menu does not open at all, so toggleMenu does nothing either.
		if (mData == null) {
			return;
		}
		// Built once; later opens reuse this window, so the width measured below is not recomputed
		// after setData.
		if (mPopupWindow == null) {
			mPopupWindow =
				new PopupWindow();
				mPopupWindow.setFocusable(true);
				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setTouchable(true);

			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			});

			Context context = mAnchor.getContext();
			mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
			mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x80555555));

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			RelativeLayout layout = (RelativeLayout) View.inflate(context,
					R.layout.jyj_transaction_pop_goods, null);
			// 临时加入一个条目视图，用于测量文字大小和内外边距
			TextView itemView = (TextView)View.inflate(context, R.layout.jyj_transaction_pop_goods_itemview, null);
			layout.addView(itemView);
			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) itemView.getLayoutParams();


			float textSize = itemView.getTextSize();
			// An extra 5 dp of slack is added to the measured paddings and margins.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5, dm);
			int paddingMargin = itemView.getPaddingLeft() + itemView.getPaddingRight() + lp.leftMargin + lp.rightMargin + px;
			layout.removeView(itemView);
			int maxlen = 0;
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			Rect bounds = new Rect();
			// Null or blank items are ignored when finding the widest text.
			for (String text : mData) {
				if (text == null || text.trim().length() == 0) {
					continue;
				}
				paint.getTextBounds(text, 0, text.length(), bounds);
				if (bounds.width() > maxlen) {
					maxlen = bounds.width();
				}
			}
			// For example, a widest text of 200 px, paddings of 16 px on each side, no margins and
			// 5 dp equal to 10 px give a width of 242 px, capped at the screen width below.
			maxlen += paddingMargin;
			if (maxlen > dm.widthPixels) {
				maxlen = dm.widthPixels;
			}
			mPopupWindow.setWidth(maxlen);

			mPopupWindow.setContentView(layout);
			listView = (ListView) layout.findViewById(R.id.menu_list);
			mAdapter = new GoodsAdapter(context, R.layout.jyj_transaction_pop_goods_itemview, mData);
			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The window closes on every click, but the selection changes only when a
					// listener is set.
					mPopupWindow.dismiss();
					if (onMenuClickListener != null) {
						// Compared before the update, so the listener learns whether a different
						// row was picked.
						boolean isChanged = getSelectPosition() != position;
						setSelectPosition(position);
						mAdapter.notifyDataSetChanged();
						onMenuClickListener.onItemClick(mData.get(position), position, isChanged);
					}
				}
			});
			// Touches that reach the container rather than a list row close the window.
			layout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mPopupWindow.dismiss();
					return true;
				}
			});
		}

			// The list is measured without limits, and its measured height is then used as the
			// height of one row.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			listView.measure(w, h);
			DisplayMetrics dm = listView.getContext().getResources().getDisplayMetrics();
			int measuredHeight = listView.getMeasuredHeight();
			Rect rect = new Rect();
			mAnchor.getGlobalVisibleRect(rect);
			// For example, a screen height of 1920, an anchor bottom of 400 and rows of 100 px
			// allow 1520 / 100 - 1 = 14 rows. With 5 items the count becomes 5, and the height is
			// 5 * 100 plus 4 dividers.
			int showMaxCount = (dm.heightPixels-rect.bottom)/measuredHeight-1;
			if (mData.size() <= showMaxCount) {
				showMaxCount = mData.size();
			}
			// At least one row is shown, even when no space is left below the anchor.
			if (showMaxCount < 1) {
				showMaxCount = 1;
			}
			int mHeight = measuredHeight*showMaxCount+listView.getDividerHeight()*(showMaxCount-1);

			mPopupWindow.setHeight(mHeight);
			mPopupWindow.showAsDropDown(mAnchor);
	}

	public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
		this.onMenuClickListener = onMenuClickListener;
	}

	public void setData(List<String> data) {
		mData = data;
		// Before the first open, only the list is swapped; openMenu later builds the adapter from
		// it.
		if (listView != null) {
			// The adapter holds the list it was built with, so the new list needs a new adapter.
			mAdapter = new GoodsAdapter(listView.getContext(), R.layout.jyj_transaction_pop_goods_itemview, mData);
			listView.setAdapter(mAdapter);
		}
	}

	/**
	 * 设置当前选中的position
	 */
	public void setSelectPosition(int selectPosition) {
		// Only stores the index. The list repaints when notifyDataSetChanged runs, as the click
		// handler does.
		this.selectPosition = selectPosition;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * Receives the clicked item, its position, and whether it differs from the previous selection.
	 */
	public interface OnMenuClickListener {
		public void onItemClick(Object o, int position, boolean isChanged);
	}

	/**
	 * 判断商品切换卡是否显示
	 */
	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	/**
	 * An inner class, so convert can read the outer selectPosition directly. The colours are read
	 * once, at construction.
	 */
	private class GoodsAdapter extends CommonAdapter<String>{
		private int fontNormalColor;
		private int fontHighlightColor;
		private int bgNormalColor;
		private int bgHighlightColor;
		public GoodsAdapter(Context context, int layoutId, List<String> datas) {
			super(context, layoutId, datas);
			fontNormalColor = context.getResources().getColor(R.color.transaction_column_text);
			fontHighlightColor = context.getResources().getColor(R.color.white);
			bgNormalColor = context.getResources().getColor(R.color.white);
			bgHighlightColor = context.getResources().getColor(R.color.transaction_column_yellow);
		}

		@Override
		public void convert(ViewHolder holder, String t) {
			TextView tv = (TextView)holder.getConvertView();
			tv.setText(t);
			// Each bound row is painted in both branches, so a recycled view never keeps the
			// highlight of another position.
			if (holder.getPosition() == selectPosition) {
				tv.setTextColor(fontHighlightColor);
				tv.setBackgroundColor(bgHighlightColor);
			} else {
				tv.setTextColor(fontNormalColor);
				tv.setBackgroundColor(bgNormalColor);
			}
		}
	}
}
