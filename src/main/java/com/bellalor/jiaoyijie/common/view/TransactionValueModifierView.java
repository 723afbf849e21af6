/*
 * A numeric stepper widget: a minus button, an editable number and a plus button, inflated from a
 * layout and added as this LinearLayout's only child. Each text change is checked against the rule
 * chosen by mValidateType, using min and max or the single reference doubleValue; the result
 * switches normal or error colours and is passed to the number-change listener. The buttons step
 * the value by changeUnit with BigDecimal arithmetic, or choose a starting value when the field is
 * empty. configs should run before use, and instance state round-trips through a Bundle while
 * text-change handling is paused.
 */
package com.bellalor.jiaoyijie.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;

public class TransactionValueModifierView extends LinearLayout implements View.OnClickListener {

	/**
	 * Asked only when a button is tapped while the field is empty or holds just "+" or "-"; isLeft
	 * is true for the minus button, and the returned value replaces the built-in getDefaultValue
	 * choice.
	 */
	public interface OnGetDefaultValueListener {
		Double getDefaultValue(Double max, Double min, Double doubleValue, String defalutVal, boolean isLeft);
	}

	/**
	 * Fired by the text watcher for each non-empty numeric text while cancelTextChangeEvent is
	 * false, with the range check result.
	 */
	public interface OnNumberChangeListener {
		void onNumberChange(double value, boolean isValidate);
	}

	/**
	 * The int code is what onSaveInstanceState stores, and onRestoreInstanceState maps it back by
	 * a linear search.
	 */
	public static enum ValidateType {
		VALIDATE_VAL_EQ_DOUBLEVALUE(0),
		VALIDATE_VAL_GT_DOUBLEVALUE(1), // validateVal>doubleValue
		VALIDATE_VAL_GTEQ_DOUBLEVALUE(2), // validateVal>=doubleValue
		VALIDATE_VAL_LT_DOUBLEVALUE(3), // validateVal < doubleValue
		VALIDATE_VAL_LTEQ_DOUBLEVALUE(4), // validateVal <= doubleValue
		VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX(5), // >=min <=max
		VALIDATE_VAL_GI_MIN_LT_MAX(6), // >min <max
		VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX(7), // <=min or >=max
		VALIDATE_VAL_LT_MIN_GT_MAX(8), // <min or >max
		VALIDATE_VAL_LT_MAX_GT_MIN(9), // <max and >min
		VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX(10); // <=min val>0 or >=max

		int type;

		ValidateType(int type) {
			this.type = type;
		}
	}

	/**
	 * Tolerance added to max in the inclusive min/max check, so a value a hair above max from
	 * floating-point arithmetic still passes.
	 */
	private static final double minRefVal = 1e-5;
	private ImageButton btnLeft;
	private ImageButton btnRight;
	private EditText mTvNumber;
	private LinearLayout layout;
	private OnNumberChangeListener numberChangelistener;
	private OnGetDefaultValueListener getDefaultValuelistener;
	private Animation mShake;
	private int textNormalColor;
	private int textErrColor;
	private Drawable bgError;
	private Drawable bgNormal;
	/**
	 * Step the buttons add or subtract; max and min serve the range rules, doubleValue the
	 * greater-than and less-than rules.
	 */
	private double changeUnit = 1;
	private Double max = 1d;
	private Double min = 1d;
	private Double doubleValue = 1d;
	private String mDefalutVal = "";
	private ValidateType mValidateType = ValidateType.VALIDATE_VAL_EQ_DOUBLEVALUE;
	private boolean displayInteger = true;
	private float alpha = .5f;
	/**
	 * When false, onInterceptTouchEvent takes every touch, so neither button nor the text field
	 * receives any.
	 */
	private boolean canPrass = true;
	/**
	 * While true the text watcher ignores changes: no styling, shake or listener call.
	 */
	private boolean cancelTextChangeEvent = false;
	/**
	 * 是否是手动调节
	 */
	private boolean isManualControl = false;

	public double getChangeUnit() {
		return changeUnit;
	}

	public void setChangeUnit(double changeUnit) {
		this.changeUnit = changeUnit;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public boolean isDisplayInteger() {
		return displayInteger;
	}

	public ValidateType getValidateType() {
		return mValidateType;
	}

	public String getDefalutVal() {
		return mDefalutVal;
	}

	/**
	 * A string comparison, not a numeric one: with default "1", the text "1.0" counts as changed.
	 */
	public boolean isValueChange() {
		return !getValue().equals(mDefalutVal);
	}

	public boolean isCancelTextChangeEvent() {
		return cancelTextChangeEvent;
	}

	public void setCancelTextChangeEvent(boolean cancelTextChangeEvent) {
		this.cancelTextChangeEvent = cancelTextChangeEvent;
	}

	public void setValidateType(ValidateType validateType) {
		mValidateType = validateType;
	}

	@SuppressLint("InlinedApi")
	public void setDisplayInteger(boolean displayInteger) {
		// init is skipped in the layout editor, so mTvNumber is null there; hence the guard.
		// Integer mode allows signed digits only, and the other mode also allows a decimal point.
		if (!isInEditMode()) {
			this.displayInteger = displayInteger;
			mTvNumber.setInputType(displayInteger ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED)
					: (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
							| InputType.TYPE_NUMBER_FLAG_DECIMAL));
		}
	}

	public TransactionValueModifierView(Context context) {
		this(context, null);
	}

	public TransactionValueModifierView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public TransactionValueModifierView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Preview shows a grey box only, so every field set in init stays null in edit mode.
		if (isInEditMode()) {
			setBackgroundColor(Color.parseColor("#eeeeee"));
		} else {
			init();
		}
	}

	/**
	 * Range form: leaves doubleValue untouched.
	 */
	public void configs(double changeUnit, double max, double min, boolean displayInteger,
			ValidateType mValidateType) {
		if (!isInEditMode()) {
			this.changeUnit = changeUnit;
			this.max = max;
			this.min = min;
			this.mValidateType = mValidateType;
			this.displayInteger = displayInteger;
			setDisplayInteger(displayInteger);
		}
	}

	/**
	 * Single-reference form: always switches to decimal input and zeroes max and min.
	 */
	public void configs(double changeUnit, double value, ValidateType mValidateType) {
		if (!isInEditMode()) {
			this.changeUnit = changeUnit;
			this.doubleValue = value;
			this.mValidateType = mValidateType;
			this.displayInteger = false;
			setDisplayInteger(displayInteger);
			this.max = 0d;
			this.min = 0d;
		}
	}

	/**
	 * setValue fires the text watcher, which may apply the error style; the two lines after it
	 * then force the normal look, so a new default never shows as an error. isValueChange is false
	 * straight after.
	 */
	public void updateDefaultValue(String defalutVal) {
		if (!isInEditMode()) {
			mDefalutVal = defalutVal;
			setValue(defalutVal);
			mTvNumber.setTextColor(textNormalColor);
			layout.setBackgroundResource(R.drawable.transaction_value_modifier_view_bg);
		}
	}

	private void init() {
		textNormalColor = getResources().getColor(R.color.transaction_value_modifier_view_text);
		textErrColor = getResources().getColor(R.color.transaction_value_modifier_view_err);
		mShake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);// 加载动画资源文件
		bgError = ContextCompat.getDrawable(getContext(), R.drawable.transaction_value_modifier_view_bg_err);
		bgNormal = ContextCompat.getDrawable(getContext(), R.drawable.transaction_value_modifier_view_bg);

		// Inflated without a parent and added below with MATCH_PARENT in both directions.
		layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.transaction_value_modifier_view,
				null);

		// Children are read by position, so the layout must keep minus, text field and plus at
		// indexes 0, 1 and 2, or the casts fail.
		btnLeft = (ImageButton) layout.getChildAt(0);
		mTvNumber = (EditText) layout.getChildAt(1);
		btnRight = (ImageButton) layout.getChildAt(2);

		mTvNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text gets the normal style and text that is not a number gets the error
				// style; neither notifies the listener.
				if (!cancelTextChangeEvent) {

					String txt = s.toString();
					if (TextUtils.isEmpty(txt)) {
						setNormalStyle();
					} else if (!Utils.isNumber(txt)) {
						setErrorStyle();
					} else {
						boolean isValidate = validateNumberRange(Double.valueOf(s.toString()), isManualControl);
						if (isValidate) {
							setNormalStyle();
						} else {
							setErrorStyle();
						}

						// isManualControl is set only by onClick, so a shake happens only for an
						// invalid value from a button tap. It is cleared after every numeric
						// change so later typing never shakes.
						if (isManualControl && !isValidate) {
							layout.startAnimation(mShake);
						}
						isManualControl = false;

						if (numberChangelistener != null) {
							numberChangelistener.onNumberChange(Double.valueOf(s.toString()), isValidate);
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mTvNumber.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back clears focus; returning false lets the key event continue to its usual
				// handling.
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					mTvNumber.clearFocus();
				}
				return false;
			}
		});
		addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	public void setErrorStyle() {
		mTvNumber.setTextColor(textErrColor);
		layout.setBackground(bgError);
	}

	public void setNormalStyle() {
		mTvNumber.setTextColor(textNormalColor);
		layout.setBackground(bgNormal);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// The superclass state is nested under its own key so onRestoreInstanceState can hand it
		// back unchanged.
		Bundle bundle = new Bundle();
		bundle.putParcelable("tvmv_super_data", super.onSaveInstanceState());
		bundle.putDouble("tvmv_data_changeunit", changeUnit);
		bundle.putDouble("tvmv_data_max", max);
		bundle.putDouble("tvmv_data_min", min);
		bundle.putDouble("tvmv_data_doubleValue", doubleValue);
		bundle.putString("tvmv_data_defalutval", mDefalutVal);
		bundle.putString("tvmv_data_textview_val", getValue());
		bundle.putInt("tvmv_data_validatetype", mValidateType.type);
		bundle.putBoolean("tvmv_data_canprass", canPrass);
		bundle.putBoolean("tvmv_data_displayinteger", displayInteger);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			super.onRestoreInstanceState(bundle.getParcelable("tvmv_super_data"));
			// Pauses the watcher so setText during restore neither styles nor notifies; text
			// colour and background are not recomputed here.
			cancelTextChangeEvent = true;
			changeUnit = bundle.getDouble("tvmv_data_changeunit");
			max = bundle.getDouble("tvmv_data_max");
			min = bundle.getDouble("tvmv_data_min");
			doubleValue = bundle.getDouble("tvmv_data_doubleValue");
			mDefalutVal = bundle.getString("tvmv_data_defalutval");
			String curValue=bundle.getString("tvmv_data_textview_val");
			mTvNumber.setText(curValue);
			int validatetype = bundle.getInt("tvmv_data_validatetype");
			// find the validate type matching the saved code
			for (ValidateType validateType : ValidateType.values()) {
				if (validateType.type == validatetype) {
					mValidateType = validateType;
					break;
				}
			}
			canPrass = bundle.getBoolean("tvmv_data_canprass");
			displayInteger = bundle.getBoolean("tvmv_data_displayinteger");
			setDisplayInteger(displayInteger);
			cancelTextChangeEvent = false;
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	public void setValue(String text) {
		if (!isInEditMode()) {
			// Numeric text is reformatted by Utils.fromatNumber; the cursor is then moved to the
			// end. setText triggers the text watcher.
			if (Utils.isNumber(text)) {
				mTvNumber.setText(Utils.fromatNumber(Double.valueOf(text)));
			} else {
				mTvNumber.setText(text);
			}
			mTvNumber.setSelection(mTvNumber.getText().toString().length());
		}
	}

	public void setHint(String textHint) {
		// Wrapping the hint in a small tag renders it smaller than the entered text.
		mTvNumber.setHint(Html.fromHtml(String.format("<small>%s</small>", textHint)));
	}

	public String getValue() {
		return mTvNumber.getText().toString().trim();
	}

	public void clearValue() {
		// Empty text would already give the normal style through the watcher; setting it directly
		// also covers the case where events are cancelled.
		mTvNumber.setText("");
		mTvNumber.setTextColor(textNormalColor);
		layout.setBackground(bgNormal);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true intercepts the whole gesture, disabling the children without changing
		// their own enabled state.
		return canPrass ? super.onInterceptTouchEvent(ev) : true;
	}

	public void setCanPrass(boolean canPrass) {
		this.canPrass = canPrass;
		// Disabled state dims the layout to alpha (0.5) and swaps in the plain button images.
		layout.setAlpha(canPrass ? 1f : alpha);
		if (canPrass) {
			btnLeft.setImageResource(R.drawable.less_highlight);
			btnRight.setImageResource(R.drawable.puls_highlight);
		} else {
			btnLeft.setImageResource(R.drawable.less_normal);
			btnRight.setImageResource(R.drawable.puls_normal);
		}
	}

	@Override
	public void onClick(View v) {
		String tempString;
		Double tempDouble;
		tempString = getValue();

		// Three cases: empty or lone sign, so choose a starting value; a number, so step it;
		// anything else, so show the error style.
		if (TextUtils.isEmpty(tempString) || "-".equals(tempString) || "+".equals(tempString)) {
			if (getDefaultValuelistener != null) {
				tempDouble = getDefaultValuelistener.getDefaultValue(max, min, doubleValue, mDefalutVal, v == btnLeft);
			} else {
				tempDouble = getDefaultValue(v);
			}
			// Double.toString gives text such as "5.0", which setValue then reformats.
			setValue(tempDouble.toString());
		} else if (Utils.isNumber(tempString)) {
			tempDouble = Double.valueOf(tempString);
			// Set before setValue so the watcher it triggers can shake an invalid result.
			isManualControl = true;
			if (v == btnLeft || v == btnRight) {
				MathContext mc = Utils.defalutMathContext;
				// BigDecimal.valueOf uses the decimal text of each double, so 0.1 plus step 0.2
				// gives 0.3 rather than 0.30000000000000004.
				BigDecimal bigDecimal = BigDecimal.valueOf(tempDouble);
				if (v == btnLeft) {
					bigDecimal = bigDecimal.subtract(BigDecimal.valueOf(changeUnit), mc);
				} else {
					bigDecimal = bigDecimal.add(BigDecimal.valueOf(changeUnit), mc);
				}
				// intValue truncates toward zero: 2.7 minus 1 gives 1.7, shown as 1.
				setValue(String.valueOf(displayInteger ? bigDecimal.intValue() : bigDecimal.doubleValue()));
			}
		} else {
			setErrorStyle();
		}
	}

	/**
	 * Picks a starting value from the validation rule: with doubleValue 100 and step 0.5,
	 * greater-than gives 100.5. For the inclusive range, minus starts at max and plus at min.
	 * Rules without a branch give 0.
	 */
	private Double getDefaultValue(View v) {
		MathContext mc = Utils.defalutMathContext;
		Double vaDouble = 0d;
		if (ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE == mValidateType) {
			vaDouble = BigDecimal.valueOf(doubleValue).add(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LT_DOUBLEVALUE == mValidateType) {
			vaDouble = BigDecimal.valueOf(doubleValue).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LT_MIN_GT_MAX == mValidateType) {
			if (btnLeft == v) {
				vaDouble = BigDecimal.valueOf(min).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
			} else {
				vaDouble = BigDecimal.valueOf(max).add(BigDecimal.valueOf(changeUnit), mc).doubleValue();
			}
		} else if (ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX == mValidateType) {
			if (btnLeft == v) {
				vaDouble = max;
			} else {
				vaDouble = min;
			}
		} else if (ValidateType.VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX == mValidateType) {
			if (btnLeft == v) {
				vaDouble = min;
			} else {
				vaDouble = max;
			}
		} else if (ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN == mValidateType) {
			vaDouble = BigDecimal.valueOf(max).subtract(BigDecimal.valueOf(changeUnit), mc).doubleValue();
		} else if (ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX == mValidateType) {
			if (btnLeft == v) {
				vaDouble = min;
			} else {
				vaDouble = max;
			}
		}
		return vaDouble;
	}

	/**
	 * Like the text watcher but never shakes or notifies; returns false in edit mode or for
	 * non-numeric text, leaving the style as it was.
	 */
	public boolean validateData() {
		boolean isValidate = false;
		if (!isInEditMode()) {
			String txt = mTvNumber.getText().toString().trim();
			if (Utils.isNumber(txt)) {
				try {
					Double txtDouble = Double.valueOf(txt);
					isValidate = validateNumberRange(txtDouble, false);

					if (isValidate) {
						setNormalStyle();
					} else {
						setErrorStyle();
					}
				} catch (Exception e) {
					isValidate = false;
				}
			}
		}
		return isValidate;
	}

	/**
	 * Example for the last rule with min 5 and max 10: 3 passes, 0 fails (not above zero), 7
	 * fails, and 12 passes.
	 */
	public boolean validateNumberRange(Double v, boolean showToast) {
		boolean assertNumberInRange;
		if (ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE == mValidateType) {
			assertNumberInRange = v > doubleValue;
		} else if (ValidateType.VALIDATE_VAL_LT_DOUBLEVALUE == mValidateType) {
			assertNumberInRange = v < doubleValue;
		} else if (ValidateType.VALIDATE_VAL_LT_MIN_GT_MAX == mValidateType) {
			assertNumberInRange = (v < min || v > max);
		} else if (ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX == mValidateType) {
			assertNumberInRange = v >= min && v < max + minRefVal;

		} else if (ValidateType.VALIDATE_VAL_LTEQ_MIN_GTEQ_MAX == mValidateType) {
			assertNumberInRange = (v <= min || v >= max);
		} else if (ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN == mValidateType) {
			assertNumberInRange = v < max && v > min;
		} else if (ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX == mValidateType) {
			assertNumberInRange = (v <= min && v > 0 || v >= max);
		} else {
			// Reached by EQ, GTEQ and LTEQ, which have no branch above, so under those types every
			// value is rejected.
			assertNumberInRange = false;
		}
		return assertNumberInRange;
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// Forwarded to the inner EditText, so callbacks receive that field as their view, not this
		// widget.
		mTvNumber.setOnFocusChangeListener(listener);
	}

	public void setOnNumberChangeListener(OnNumberChangeListener listener) {
		this.numberChangelistener = listener;
	}
}
