/*
 * Builds a confirmation dialog from a nested Builder. The caller sets the title, message, button
 * texts, listeners, an optional content view and a show type. create() then inflates one fixed
 * layout, hides its parts according to the show type, wires the buttons and returns the dialog
 * without showing it. Each show type names the parts that stay visible: title, message content,
 * separator lines and buttons. The default, TITLE_MESSAGE_OK_CANCEL, leaves everything visible.
 */
package com.bellalor.jiaoyijie.transaction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

public class TransactionConfirmDialog extends Dialog {
	/**
	 * These values are matched only in setupViewStatus; any other value matches no branch and
	 * leaves every part visible.
	 */
	public static final int SHOWTYPE_MESSAGE = 0;
	public static final int SHOWTYPE_TITLE_OK = 1;
	public static final int SHOWTYPE_TITLE_OK_CANCEL = 2;
	public static final int SHOWTYPE_MESSAGE_OK = 3;
	public static final int SHOWTYPE_MESSAGE_OK_CANCEL = 4;
	public static final int SHOWTYPE_TITLE_MESSAGE = 5;
	public static final int SHOWTYPE_TITLE_MESSAGE_OK_CANCEL = 6;
	public static final int SHOWTYPE_TITLE_MESSAGE_OK = 7;

	public TransactionConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public TransactionConfirmDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		/**
		 * The click handlers read these fields when a button is clicked, not when the dialog is
		 * created, so a later set call on the same builder changes which listener runs.
		 */
		OnClickListener positiveButtonClickListener;
		OnClickListener negativeButtonClickListener;
		private int showType;

		public Builder(Context context) {
			this.context = context;
			showType = SHOWTYPE_TITLE_MESSAGE_OK_CANCEL;
		}

		/**
		 * 设置显示布局样式
		 * 
		 * @param showType
		 */
		public void setShowType(int showType) {
			// Returns void, so it cannot be chained; it must be called before create(), which
			// reads showType in setupViewStatus.
			this.showType = showType;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// getText returns a CharSequence; the String cast holds only for plain resource text
			// without styling, and the same applies to the other int overloads.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the title using the given resource id.
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the title display
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. It replaces the views
		 * of the content area.
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button resource and it's listener
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 按显示布局样式设置各部分的显示状态
		 * 
		 * @param layout
		 */
		private void setupViewStatus(View layout) {
			TextView tvTitle = (TextView) layout.findViewById(R.id.title);
			View vContentTopLine = layout.findViewById(R.id.content_top_line);
			View vContentBottomLine = layout.findViewById(R.id.content_bottom_line);
			LinearLayout llContent = (LinearLayout) layout.findViewById(R.id.content);
			TextView vtMessage = (TextView) layout.findViewById(R.id.dialog_message);
			LinearLayout llBtnLayout = (LinearLayout) layout.findViewById(R.id.btn_layout);
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			View middleLine = layout.findViewById(R.id.middle_line);
			// Title and message text are set for every show type, even where the view is then
			// hidden; a null value leaves the view empty.
			vtMessage.setText(message);
			tvTitle.setText(title);
			// Example: SHOWTYPE_MESSAGE hides the title, both separator lines and the whole button
			// row, leaving only the content area.
			if (showType == SHOWTYPE_MESSAGE) {
				vContentTopLine.setVisibility(View.GONE);
				tvTitle.setVisibility(View.GONE);
				vContentBottomLine.setVisibility(View.GONE);
				llBtnLayout.setVisibility(View.GONE);
			} else if (SHOWTYPE_TITLE_OK == showType) {
				vContentBottomLine.setVisibility(View.GONE);
				llContent.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
				// When the positive button is the only visible one, it gets the single-button
				// background instead of the layout's own.
				positiveButton.setBackgroundResource(R.drawable.transaction_confirm_dialog_bg_single_selector);
			} else if (SHOWTYPE_TITLE_OK_CANCEL == showType) {
				vContentBottomLine.setVisibility(View.GONE);
				llContent.setVisibility(View.GONE);
			} else if (SHOWTYPE_MESSAGE_OK == showType) {
				tvTitle.setVisibility(View.GONE);
				vContentTopLine.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
				positiveButton.setBackgroundResource(R.drawable.transaction_confirm_dialog_bg_single_selector);
			} else if (SHOWTYPE_MESSAGE_OK_CANCEL == showType) {
				tvTitle.setVisibility(View.GONE);
				vContentTopLine.setVisibility(View.GONE);
			} else if (SHOWTYPE_TITLE_MESSAGE == showType) {
				vContentBottomLine.setVisibility(View.GONE);
				llBtnLayout.setVisibility(View.GONE);
			} else if (SHOWTYPE_TITLE_MESSAGE_OK_CANCEL == showType) {
				// 全部显示
			} else if (SHOWTYPE_TITLE_MESSAGE_OK == showType) {
				vContentBottomLine.setVisibility(View.GONE);
				negativeButton.setVisibility(View.GONE);
				middleLine.setVisibility(View.GONE);
				positiveButton.setBackgroundResource(R.drawable.transaction_confirm_dialog_bg_single_selector);
			}
		}

		/**
		 * Create the custom dialog
		 */
		public TransactionConfirmDialog create() {
			// instantiate the dialog with the custom Theme
			final TransactionConfirmDialog dialog = new TransactionConfirmDialog(context, R.style.HoloDialog);
			// The layout is inflated with no parent, so its root XML layout params are dropped;
			// addContentView supplies match-parent width and wrap-content height instead.
			View layout = LayoutInflater.from(context).inflate(R.layout.transaction_confirm_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Visibility is applied before the button wiring; hiding a button does not stop its
			// text or listener from being set.
			setupViewStatus(layout);
			// set the confirm button
			if (positiveButtonText != null) {
				Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
				positiveButton.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}
			// set the cancel button
			if (negativeButtonText != null) {
				Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
				negativeButton.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}
			if (contentView != null) {
				// add the contentView to the dialog body
				ViewGroup viewGroup = ((ViewGroup) layout.findViewById(R.id.content));
				// Everything inside the content area is removed, including the message TextView,
				// so a custom view replaces the message. The view must not already have a parent,
				// or addView throws IllegalStateException.
				viewGroup.removeAllViews();
				viewGroup.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
