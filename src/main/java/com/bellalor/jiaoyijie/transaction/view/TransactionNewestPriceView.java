/*
 * A LinearLayout that inflates a layout with buy and sell price texts and lets callers set each
 * one as a string. In the layout editor it only paints a grey background, and the text views stay
 * unset.
 */
package com.bellalor.jiaoyijie.transaction.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

public class TransactionNewestPriceView extends LinearLayout{
	private RelativeLayout layout;
	private TextView tvBuyPrice;
	private TextView tvSellPrice;
	public TransactionNewestPriceView(Context context) {
		// Instances created in code pass through both shorter constructors to the three-argument
		// one, with null attributes and style 0.
		this(context, null);
	}

	public TransactionNewestPriceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TransactionNewestPriceView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			setBackgroundColor(Color.parseColor("#eeeeee"));
		} else {
			init();
		}
	}
	private void init() {
		layout = (RelativeLayout) View.inflate(getContext(),
				R.layout.transaction_newest_price_view, null);
		tvBuyPrice = (TextView) layout
				.findViewById(R.id.tv_buy_price);
		tvSellPrice = (TextView) layout
				.findViewById(R.id.tv_sell_price);
		// The layout is inflated without a parent, so it is added here to fill this view in both
		// directions.
		addView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
	public void setBuyPrice(String buyPrice){
		tvBuyPrice.setText(buyPrice);
	}
	public void setSellPrice(String sellPrice){
		tvSellPrice.setText(sellPrice);
	}

}
