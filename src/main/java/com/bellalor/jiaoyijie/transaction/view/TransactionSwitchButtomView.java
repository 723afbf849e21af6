/*
 * Wraps a two-button RadioGroup inflated from a layout, exposes setters for the text of the two
 * buttons and for the group's check listener, and keeps the checked button across a state save and
 * restore. In the layout editor it only draws a grey background, so the group and button fields
 * stay null there.
 */
package com.bellalor.jiaoyijie.transaction.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bellalor.jiaoyijie.R;

public class TransactionSwitchButtomView extends LinearLayout {


    private RadioGroup radioGroup;

    private RadioButton leftButton;

    private RadioButton rightButton;

    public TransactionSwitchButtomView(Context context) {
        this(context, null);
    }

    public TransactionSwitchButtomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransactionSwitchButtomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        else {
            init();
        }
    }

    private void init() {

        // The inflated root must be a RadioGroup whose first two children are RadioButtons; the
        // left and right setters depend on that order.
        radioGroup = (RadioGroup) View.inflate(getContext(), R.layout.transaction_switch_button_view, null);

        leftButton = (RadioButton) radioGroup.getChildAt(0);
        rightButton = (RadioButton) radioGroup.getChildAt(1);

        addView(radioGroup, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    public void setLeftButtonText(String leftText) {

        leftButton.setText(leftText);
    }

    public void setRightButtonText(String rightText) {

        rightButton.setText(rightText);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener pOnCheckedChangeListener) {
        radioGroup.setOnCheckedChangeListener(pOnCheckedChangeListener);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle mBundle = new Bundle();
        // The checked id is stored next to the LinearLayout's own state in a Bundle, so restore
        // can recognise this format by its type.
        mBundle.putInt("twbv_checked_buttonid", radioGroup.getCheckedRadioButtonId());
        mBundle.putParcelable("twbv_base_data", super.onSaveInstanceState());
        return mBundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // The saved id is checked before the base state is restored; the check can notify a
            // listener set through setOnCheckedChangeListener.
            radioGroup.check(bundle.getInt("twbv_checked_buttonid"));
            super.onRestoreInstanceState(bundle.getParcelable("twbv_base_data"));
        } else {
            // Any other state type was not written by this onSaveInstanceState and goes straight
            // to the parent.
            super.onRestoreInstanceState(state);
        }
    }
}
