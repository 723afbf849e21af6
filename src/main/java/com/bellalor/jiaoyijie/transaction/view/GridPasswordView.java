/*
 * Six-cell PIN entry built on EditText. The length filter and input type limit what can be typed.
 * onDraw replaces the normal text rendering with a grid of dots or characters, and a TextWatcher
 * reports every change to the listener and the full entry once six characters are present.
 */
package com.bellalor.jiaoyijie.transaction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-cell password box: an EditText that draws a grid of cells with a dot (or the character,
 * when visible) per entered character, and reports each change and the full entry.
 */
public class GridPasswordView extends EditText implements PasswordView {

	private static final int PASSWORD_LENGTH = 6;
	private OnPasswordChangedListener mListener;
	private boolean mVisible = false;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Caps the text at six characters, so a length of six always means the entry is complete.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		setPasswordType(PasswordType.NUMBER);
		// onDraw never calls the superclass, so the field's own text and cursor are not drawn;
		// only the grid is shown.
		setCursorVisible(false);
		setBackgroundColor(Color.WHITE);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Without a listener, changes are ignored.
				if (mListener == null) {
					return;
				}
				String psw = s.toString();
				mListener.onTextChanged(psw);
				// Fires whenever the text reaches six, so deleting and retyping the last character
				// reports the entry again.
				if (psw.length() == PASSWORD_LENGTH) {
					mListener.onInputFinish(psw);
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getWidth() / PASSWORD_LENGTH;
		int height = getHeight();
		mPaint.setColor(Color.GRAY);
		mPaint.setStyle(Paint.Style.STROKE);
		// Inset by one pixel so the right and bottom strokes stay inside the view.
		canvas.drawRect(0, 0, getWidth() - 1, height - 1, mPaint);
		for (int i = 1; i < PASSWORD_LENGTH; i++) {
			canvas.drawLine(cell * i, 0, cell * i, height, mPaint);
		}
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextSize(getTextSize());
		mPaint.setTextAlign(Paint.Align.CENTER);
		String psw = getPassWord();
		for (int i = 0; i < psw.length(); i++) {
			float cx = cell * i + cell / 2;
			if (mVisible) {
				// Centers text vertically: ascent is negative, so height 60, ascent -20 and
				// descent 5 give a baseline at 37.5.
				canvas.drawText(psw.substring(i, i + 1), cx, (height - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
			} else {
				// Dot radius is one eighth of the smaller of cell width and height.
				canvas.drawCircle(cx, height / 2f, Math.min(cell, height) / 8, mPaint);
			}
		}
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void setPasswordType(PasswordType passwordType) {
		int type;
		switch (passwordType) {
		case TEXT:
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case TEXTVISIBLE:
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case TEXTWEB:
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
			break;
		// NUMBER and any other value both give a numeric password keyboard.
		default:
			type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
			break;
		}
		setInputType(type);
	}

	@Override
	public String getPassWord() {
		return getText().toString();
	}

	@Override
	public void setPassword(String password) {
		setText(password);
	}

	@Override
	public void clearPassword() {
		// Goes through the TextWatcher, so the listener hears onTextChanged with an empty string.
		setText("");
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		// Only changes the drawing; the input type is left as it was.
		mVisible = visible;
		invalidate();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!mVisible);
	}

	/**
	 * Hears every change of the entered text, and the text once all six cells are filled.
	 */
	public interface OnPasswordChangedListener {
		void onTextChanged(String psw);

		void onInputFinish(String psw);
	}
}
