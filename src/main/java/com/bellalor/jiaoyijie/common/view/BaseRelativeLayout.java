/*
 * Base layout for market-data views. A subclass calls init(context) to store the context, paint
 * the day background and load the price arrows, which getUpsDownsDrawable and getUpsDownsBitmap
 * later pick between by comparing two prices. None of the three constructors calls init, so the
 * drawable and bitmap fields stay null until a subclass does. Clicks are routed through the nested
 * listener type, and the layout's own onClick does nothing.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;

public abstract class BaseRelativeLayout extends RelativeLayout implements View.OnClickListener {

    protected Context context;
    protected BaseRelativeLayout.OnClickListener onClickListener;
    protected Drawable upDrawable;
    protected Drawable downDrawable;
    protected Drawable equalDrawable;
    protected Bitmap tiBitmap;
    protected Bitmap downBitmap;
    protected Bitmap upBitmap;

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This overloads View.setOnClickListener with the more specific nested type. A call with that
     * type picks this method, which only stores the field and registers nothing with the view's
     * own click dispatch.
     */
    public void setOnClickListener(BaseRelativeLayout.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The context must be assigned before initBackgroundColor runs, because that method reads
     * resources through the field. The three kline resources are cast to BitmapDrawable, so they
     * must be bitmap-backed, or the cast throws ClassCastException.
     */
    protected void init(Context context) {
        this.context = context;
        initBackgroundColor();
        upDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_up);
        equalDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_equal);
        downDrawable = getResources().getDrawable(R.drawable.wg_market_list_price_down);
        BitmapDrawable uDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_price_up);
        BitmapDrawable dDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_price_down);
        BitmapDrawable tDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.wg_kline_changed);
        upBitmap = uDrawable.getBitmap();
        downBitmap = dDrawable.getBitmap();
        tiBitmap = tDrawable.getBitmap();
    }

    @Override
    public void onClick(View view) {
    }

    protected void initBackgroundColor(){

        // This reads the context field, so it only works after init has assigned it.
        setBackgroundColor(context.getResources().getColor(R.color.background_main_day));

    }

    /**
     * 获取文本高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height runs from the font's top line to its descent and is rounded up. For example,
        // top -12.3 and descent 3.1 give ceil(15.4) = 16.
        return (int)Math.ceil(fm.descent - fm.top);
    }

    /**
     * 根据价格返回箭头
     */
    protected Drawable getUpsDownsDrawable(long newPrice, long oldPrice) {
        // An oldPrice of -1 means there is no earlier price, so the neutral arrow is shown
        // whatever newPrice is.
        if (oldPrice == -1) {
            return equalDrawable;
        }
        if (newPrice > oldPrice) {
            return upDrawable;
        } else if (newPrice < oldPrice) {
            return downDrawable;
        } else {
            return equalDrawable;
        }
    }

    /**
     * 根据价格返回箭头
     */
    protected Bitmap getUpsDownsBitmap(float newPrice, float oldPrice) {
        // There is no neutral bitmap here, so equal prices fall through to the down bitmap.
        if (newPrice > oldPrice) {
            return upBitmap;
        } else {
            return downBitmap;
        }
    }

    /**
     * Implementers must supply onClick plus the content and title callbacks.
     */
    public interface OnClickListener extends View.OnClickListener {

        void onClick(View view);

        /**
         * 内容单击时间
         */
        void OnContentItemClickListener(View view);

        /**
         * 头部单击时间
         */
        void OnTitleClickListener(View view);

    }
}
