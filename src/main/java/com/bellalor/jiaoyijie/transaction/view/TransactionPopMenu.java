/*
 * Shows a drop-down list under the TextView that is the first child of a given ViewGroup, and
 * writes the chosen string back into that TextView. getInstance keeps one menu for the latest
 * ViewGroup, and the constructor hooks the TextView so that a click calls toggleMenu, which opens
 * or closes the PopupWindow. The window and its ListView are built on the first openMenu and
 * reused after that, while the height is recomputed on every open. Item clicks, openMenu and the
 * dismiss listener share the selection fields and report to OnMenuShowStateListener with a show
 * flag, whether the choice changed, and the last index and text.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.common.listview.CommonAdapter;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;

import java.util.List;

/**
 * 交易弹出显示菜单
 */
public class TransactionPopMenu {

    /**
     * Shared instance for the most recent view. A call with a different view builds a new menu;
     * with the same view, later arguments are ignored.
     */
    private static TransactionPopMenu popMenu;
    private PopupWindow mPopupWindow;
    private DisplayMetrics dm;
    private ViewGroup mView;
    private List<String> mData;
    /**
     * Index of the current choice, passed to the listener and scrolled to on each open.
     */
    private int mLastSelectIndex = 0;
    /**
     * The choice held before the last change, restored by setPreviousSelection.
     */
    private int mPreviousSelectIndex = 0;

    private TextView mTextView;

    private int mHeight;
    private ListView listView;

    /**
     * Set only by an item click that changes the index, so it is null in listener callbacks until
     * then.
     */
    private String mLastSelectText;

    //判断用户是否经过ListView->ItemClick判断已经选择了与之前不同的数据了
    //或者是按了返回按钮,或者是点了区域外框
    private boolean isSelectChange;

    private OnMenuShowStateListener onMenuShowStateListener;

    private TransactionPopMenu(ViewGroup view, List<String> data) {
        this.mData = data;
        this.mView = view;
        init();
    }

    /**
     * Double-checked creation under the class lock, so only one menu is built per view.
     */
    public static TransactionPopMenu getInstance(ViewGroup view, List<String> data) {
        if (popMenu == null || popMenu.mView != view) {
            synchronized (TransactionPopMenu.class) {
                if (popMenu == null || popMenu.mView != view)
                    popMenu = new TransactionPopMenu(view, data);
            }
        }
        return popMenu;
    }


    private void init() {
        // The ViewGroup's first child must be a TextView; it is both the label showing the choice
        // and the anchor the popup drops below.
        mTextView = (TextView) mView.getChildAt(0);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pV) {
                TransactionPopMenu.this.toggleMenu();
            }
        });
    }

    /**
     * 切换菜单状态
     */
    public void toggleMenu() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            closeMenu();
        else
            openMenu();
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * 打开菜单
     */
    public void openMenu() {
        // With no items there is nothing to size or show, so the call does nothing and no listener
        // fires.
        if (mData == null || mData.isEmpty())
            return;

        // This block runs only on the first open; later opens reuse the window, the list and its
        // listeners.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            // Focusable plus outside-touchable lets a back press or a tap outside close the
            // window, which runs the dismiss listener with isSelectChange still false.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setClippingEnabled(true);
            mPopupWindow.setTouchable(true);
            // Fires on every dismissal, whether from an item click, a touch on the frame, or back;
            // isSelectChange tells the listener which kind it was.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (onMenuShowStateListener != null) {
                        onMenuShowStateListener.onMenuShowStateChange(false, isSelectChange, mLastSelectIndex, mLastSelectText);
                    }
                }
            });


            Context context = mView.getContext();
            dm = context.getResources().getDisplayMetrics();

            mPopupWindow.setWidth((int) (dm.widthPixels * 0.6));
            mPopupWindow.setHeight(dm.heightPixels - mView.getHeight() * 4);
            mPopupWindow.setClippingEnabled(false);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());

            FrameLayout frameLayout = new FrameLayout(context);

            // A throwaway item view is inflated only to read its text size, padding and margins,
            // and is removed before the real list layout goes in.
            View.inflate(context, R.layout.jyj_transcaction_popup_menu_itemview, frameLayout);

            TextView itemView = (TextView) frameLayout.getChildAt(0);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemView.getLayoutParams();

            float textSize = itemView.getTextSize();
            int m = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);

            // Horizontal space around the text plus 5dp. Example: padding 16+16, margins 0, and
            // 5dp at density 3 = 15 add 47px to the widest text.
            int paddingMargin = itemView.getPaddingLeft() + itemView.getPaddingRight()
                                + lp.leftMargin + lp.rightMargin
                                + m;

            frameLayout.removeView(itemView);

            int maxWidth = 0;
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            Rect bound = new Rect();

            for (String text : mData) {

                // Null or blank entries don't count toward the width.
                if (text == null || text.trim().length() == 0) continue;

                paint.getTextBounds(text, 0, text.length(), bound);

                if (bound.width() > maxWidth)
                    maxWidth = bound.width();
            }

            maxWidth += paddingMargin;

            // The measured width always replaces the 60% width set earlier; here it is only capped
            // at the full screen width.
            if (maxWidth > dm.widthPixels)
                maxWidth = dm.widthPixels;

            mPopupWindow.setWidth(maxWidth);

            mPopupWindow.setContentView(frameLayout);

            /**
             *
             ***** 开始以下布局
             */
            View view = View.inflate(context, R.layout.jyj_transcaction_popup_menu, frameLayout);

            // The menu layout was inflated into the same FrameLayout that is the window's content,
            // so the list is looked up inside it.
            listView = (ListView) view.findViewById(R.id.menu_list);
            CommonAdapter<String> mAdapter = new CommonAdapter<String>(context, R.layout.jyj_transcaction_popup_menu_itemview, mData) {
                @Override
                public void convert(ViewHolder holder, String pS) {

                    ((TextView) holder.getConvertView()).setText(pS);

                }
            };
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> pAdapterView, View pView, int pI, long pL) {

                    //isSelectChange 只有在当前选项与之前选项不同才会执行选择动作
                    isSelectChange = mLastSelectIndex != pI;

                    // Only a different index updates the label, the stored index and text, and the
                    // previous index; tapping the current item just closes the menu.
                    if (isSelectChange) {

                        mPreviousSelectIndex = mLastSelectIndex;

                        mLastSelectIndex = pI;
                        mLastSelectText = mData.get(pI);

                        mTextView.setText(mLastSelectText);

                        listView.setSelection(pI);
                    }

                    // Dismissal comes after the fields are set, so the dismiss listener sees the
                    // new choice.
                    mPopupWindow.dismiss();
                }
            });
            // A touch that reaches the FrameLayout rather than a list row closes the menu.
            frameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View pView, MotionEvent pMotionEvent) {
                    mPopupWindow.dismiss();
                    return true;
                }
            });
        }

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Measured with no height limit, the ListView's height is treated here as the height of
        // one row.
        listView.measure(w, h);

        int height = listView.getMeasuredHeight();
        // Rows that fit in the screen height minus three anchor heights. Example: screen 1920,
        // anchor 100, row 120 gives (1920-300)/120 = 13.
        int maxShow = ((dm.heightPixels - mView.getHeight() * 3)) / height;

        maxShow = mData.size() <= maxShow ? mData.size() : maxShow;
        // At least one row is shown even when the screen is too short for one.
        if (maxShow < 1) {
            maxShow = 1;
        }

        mHeight = height * maxShow + listView.getDividerHeight() * (maxShow - 1);

        mPopupWindow.setHeight(mHeight);

        // Cleared before each open so that a dismissal without a new pick reports no change.
        isSelectChange = false;

        if (onMenuShowStateListener != null) {
            onMenuShowStateListener.onMenuShowStateChange(true, isSelectChange, mLastSelectIndex, mLastSelectText);
        }

        listView.setSelection(mLastSelectIndex);

        mPopupWindow.showAsDropDown(mTextView);
    }

    /**
     * Only records the index; the label and list don't change until openMenu scrolls to it, and
     * mLastSelectText is left as it was.
     */
    public void setSelection(int pPos) {

        mLastSelectIndex = pPos;
    }

    /**
     * Undoes the last change by index; needs openMenu to have run once, since listView is created
     * there, and needs the previous index to still be inside mData.
     */
    public void setPreviousSelection() {
        mLastSelectIndex = mPreviousSelectIndex;

        mTextView.setText(mData.get(mLastSelectIndex));

        listView.setSelection(mLastSelectIndex);
    }

    public void setOnMenuShowStateListener(OnMenuShowStateListener pOnMenuShowStateListener) {
        this.onMenuShowStateListener = pOnMenuShowStateListener;
    }

    public interface OnMenuShowStateListener {
        public void onMenuShowStateChange(boolean isMenuShowing, boolean isChanged, int lastSelectItemIndex, String lastSelectItemText);
    }

}
