/*
 * Builds a two-page choice dialog in which a switch group toggles between a main radio group and
 * an assistant radio group. A pick in either group is reported to a caller-supplied
 * DialogInterface.OnClickListener as the value 1, 2 or 3. Builder collects the title message, plus
 * a preselected index and a listener for each group. create() inflates the layout, calls initView
 * to bind the views, preselects buttons and then attaches listeners. Because each group is
 * preselected before its listener is attached, the initial checks never invoke the caller's
 * listeners.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

public class MerketDialogView extends android.app.Dialog {

    /**
     * Used by create() with R.style.Dialog; the theme decides the dialog's window look.
     */
    public MerketDialogView(Context context, int theme) {
        super(context, theme);
    }

    public MerketDialogView(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        Context context;
        private String message;
        private View contentView;
        /**
         * Preselected main button: 1, 2 or 3 check a button in create(); any other value,
         * including the default 0, leaves the main group unchecked.
         */
        private int mClickedDialogMainIndex;
        /**
         * Same rule as the main index, applied to the assistant group: 1, 2 or 3 check a button,
         * anything else checks none.
         */
        private int mClickedDialogAssistantIndex;
        /**
         * The four view fields below stay null until initView runs inside create(), so they are
         * only usable from create() onward.
         */
        private RadioGroup dg_switch_tab;
        RadioGroup dg_main_tab;
        RadioGroup dg_assistant_tab;
        RadioButton dg_tab1;
        RadioButton dg_tab2;
        /**
         * Called as onClick(dialog, 1..3) when the user changes the main pick; the handler calls
         * it without a null check, so setSingleChoiceItemsMain must have supplied a listener
         * before the user picks.
         */
        DialogInterface.OnClickListener mOnClickListenerMain;
        DialogInterface.OnClickListener mOnClickListenerAssistant;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource is resolved at call time through the builder's context, so the stored
            // message is a plain String snapshot.
            this.message = context.getText(message).toString();
            return this;
        }

        /**
         * Set the content view to display in the dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Stores both values for create(); calling it again simply replaces the earlier index and
         * listener.
         */
        public Builder setSingleChoiceItemsMain(int index, DialogInterface.OnClickListener listener) {
            mClickedDialogMainIndex = index;
            mOnClickListenerMain = listener;
            return this;
        }

        public Builder setSingleChoiceItemsAssistant(int index, DialogInterface.OnClickListener listener) {
            mClickedDialogAssistantIndex = index;
            mOnClickListenerAssistant = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        @SuppressWarnings("deprecation")
        public MerketDialogView create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MerketDialogView dialog = new MerketDialogView(context, R.style.Dialog);

            // addContentView gives the parentless inflated layout FILL_PARENT width and
            // WRAP_CONTENT height, and the final setContentView reads those params back through
            // layout.getLayoutParams(), which would otherwise be null.
            View layout = inflater.inflate(R.layout.wg_market_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化view
            initView(layout);
            //设置字体颜色

            dg_tab1.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_select));
            dg_tab2.setTextColor(context.getResources().getColor(R.color.market_dialog_tab_color_night_default));
            // Preselects before the main listener exists, so this check is not reported back; for
            // example, index 2 checks rb_bulin silently.
            switch (mClickedDialogMainIndex) {
                // 无
                case 1:
                    dg_main_tab.check(R.id.rb_wu);
                    break;
                // 布林
                case 2:
                    dg_main_tab.check(R.id.rb_bulin);
                    break;
                // 逗空
                case 3:
                    dg_main_tab.check(R.id.rb_doukong);
                    break;

                default:
                    break;
            }
            // Each tab shows its own group and hides the other, then swaps the select and default
            // colours so the highlighted tab always matches the visible group.
            dg_switch_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                    radioButton.setChecked(true);
                    switch (checkedId) {
                        case R.id.dg_tab1:
                            dg_main_tab.setVisibility(View.VISIBLE);
                            dg_assistant_tab.setVisibility(View.GONE);
                            dg_tab1.setTextColor(context.getResources()
                                    .getColor(R.color.market_dialog_tab_color_night_select));
                            dg_tab2.setTextColor(context.getResources()
                                    .getColor(R.color.market_dialog_tab_color_night_default));
                            break;
                        case R.id.dg_tab2:
                            dg_main_tab.setVisibility(View.GONE);
                            dg_assistant_tab.setVisibility(View.VISIBLE);
                            dg_tab1.setTextColor(context.getResources()
                                    .getColor(R.color.market_dialog_tab_color_night_default));
                            dg_tab2.setTextColor(context.getResources()
                                    .getColor(R.color.market_dialog_tab_color_night_select));
                            break;
                        default:
                            break;
                    }
                }
            });

            dg_main_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    radioButton.setChecked(true);

                    // Maps ids back to the same numbers the preselection uses (rb_wu 1, rb_bulin
                    // 2, rb_doukong 3), so an index returned to the caller can be fed back into
                    // setSingleChoiceItemsMain unchanged.
                    switch (checkedId) {
                        // 点击了无
                        case R.id.rb_wu:
                            mOnClickListenerMain.onClick(dialog, 1);
                            break;
                        // 点击了逗空
                        case R.id.rb_doukong:
                            mOnClickListenerMain.onClick(dialog, 3);
                            break;
                        // 点击了布林
                        case R.id.rb_bulin:
                            mOnClickListenerMain.onClick(dialog, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Runs before the assistant listener is attached, so, for example, index 3 silently
            // checks rb_kdj.
            switch (mClickedDialogAssistantIndex) {
                // MACD
                case 1:
                    dg_assistant_tab.check(R.id.rb_macd);
                    break;
                // RSI
                case 2:
                    dg_assistant_tab.check(R.id.rb_rsi);
                    break;
                // KDJ
                case 3:
                    dg_assistant_tab.check(R.id.rb_kdj);
                    break;

                default:
                    break;
            }

            dg_assistant_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    radioButton.setChecked(true);

                    // Uses the same 1/2/3 mapping as the preselection switch above: rb_macd 1,
                    // rb_rsi 2, rb_kdj 3.
                    switch (checkedId) {
                        // 点击了MACD
                        case R.id.rb_macd:
                            mOnClickListenerAssistant.onClick(dialog, 1);
                            break;
                        // 点击了RSI
                        case R.id.rb_rsi:
                            mOnClickListenerAssistant.onClick(dialog, 2);
                            break;
                        // 点击了KDJ
                        case R.id.rb_kdj:
                            mOnClickListenerAssistant.onClick(dialog, 3);
                            break;
                        default:
                            break;
                    }
                }
            });

            // Sets the layout as the whole content, reusing the params attached by addContentView.
            dialog.setContentView(layout, layout.getLayoutParams());
            return dialog;
        }

        /**
         * Binds the view fields and writes the message into the title, where a null message shows
         * empty text. It starts on the main page with the assistant group GONE, so it must run
         * before any other use of those fields.
         */
        public void initView(View view) {
            TextView title = (TextView) view.findViewById(R.id.dg_title);
            title.setText(message);
            dg_switch_tab = (RadioGroup) view.findViewById(R.id.dg_switch_tab);
            dg_main_tab = (RadioGroup) view.findViewById(R.id.dg_main_tab);
            dg_tab1 = (RadioButton) view.findViewById(R.id.dg_tab1);
            dg_tab2 = (RadioButton) view.findViewById(R.id.dg_tab2);
            dg_assistant_tab = (RadioGroup) view.findViewById(R.id.dg_assistant_tab);
            dg_main_tab.setVisibility(View.VISIBLE);
            dg_assistant_tab.setVisibility(View.GONE);
        }
    }
}
