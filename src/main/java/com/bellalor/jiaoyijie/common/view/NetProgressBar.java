/*
 * Shows a modal loading dialog by replacing an AlertDialog's content with the loading layout. One
 * instance keeps one dialog in mDialog, so dismiss, setCancelable, setCanceledOnTouchOutside and
 * isShowing act on the latest dialog and do nothing before the first show. Both show methods
 * install a key listener that consumes HOME and SEARCH.
 */
package com.bellalor.jiaoyijie.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

public class NetProgressBar {
    private Context mContext;
    private android.app.Dialog mDialog;

    public NetProgressBar(Context context) {
        mContext = context;
    }

    /**
     * Always builds a new dialog and overwrites mDialog, so a dialog shown earlier is no longer
     * reachable through this object.
     */
    public void show(CharSequence str) {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes HOME and SEARCH; BACK and other keys return false and
                // keep their default handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                }
                return false;
            }
        };
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setOnKeyListener(onKeyListener);
        mDialog.show();
        // Content is set after show(), once the AlertDialog's window exists, so the loading view
        // replaces the dialog's own layout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.loading_process_dialog_anim,
                null);
        TextView tv = (TextView) v.findViewById(R.id.text_hold);// 提示文字
        tv.setText(str);
        mDialog.setContentView(v);
    }

    public void show() {
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_SEARCH:
                        return true;
                }
                return false;
            }
        };

        // Reuses any existing dialog, including one created by show(CharSequence), so the key
        // listener is attached only when the dialog is first created.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext).create();
            mDialog.setOnKeyListener(onKeyListener);
        }
        mDialog.show();
        mDialog.setContentView(R.layout.loading_process_dialog_anim);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Takes effect only after a show call has created mDialog, so it must be called after showing.
     */
    public void setCanceledOnTouchOutside(boolean b) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(b);
        }
    }

    public void setCancelable(boolean b) {
        if (mDialog != null) {
            mDialog.setCancelable(b);
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }
}
