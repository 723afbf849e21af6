/*
 * Shows the loading layout in a focusable PopupWindow centred over a parent view. showWindow and
 * dismissWindow open and close it, and the back key closes it.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bellalor.jiaoyijie.R;

public class ProgressPopupWindowView {
    private Context context;
    private View parent;
    private View view;
    public PopupWindow popupWindow;

    public ProgressPopupWindowView(Context context, View parent) {
        this.context = context;
        this.parent = parent;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.loading_process_dialog_anim, null);
        // The final true makes the window focusable, so its content view can receive the key
        // events handled below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so that touches outside the window can dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //监听popupWindow的返回键
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only BACK is consumed and dismisses the window; other keys return false and keep
                // their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void showWindow() {
        // The parent must already be attached to a window, because showAtLocation takes its window
        // token from it.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissWindow() {
        popupWindow.dismiss();
    }


}
