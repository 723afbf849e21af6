/*
 * A confirmation dialog with a title, a message and OK/cancel image buttons. The setters only
 * store text in fields, and onCreate copies that text into the views when the dialog is first
 * created. Text therefore has to be set before the first show, and later setter calls leave the
 * views unchanged. Button clicks pass the tapped view and this dialog to the OK or cancel
 * listener; dismissing is left to that listener.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

public class OKCancelDialog extends Dialog {

    public CharSequence getOk() {
        return ok;
    }

    public void setOk(CharSequence ok) {
        this.ok = ok;
    }

    public CharSequence getCancel() {
        return cancel;
    }

    public void setCancel(CharSequence cancel) {
        this.cancel = cancel;
    }

    /**
     * Null until onCreate binds them from wg_ok_cancel_dialog.
     */
    private TextView tv_title, tv_msg, tv_ok, tv_cancel;
    private ImageView img_ok, img_cancel;
    private CharSequence msg, title, ok, cancel;

    public OKCancelDialog(Context context) {
        super(context);
        // Runs in the constructor, so every instance has a wrap-content window and ignores touches
        // outside it.
        setProperty();
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Only stores the text for onCreate and does not call super, so the window title itself is not
     * set.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getMsg() {
        return msg;
    }

    public void setMsg(CharSequence msg) {
        this.msg = msg;
    }


    private void setProperty() {
        Window window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();

        // 设置窗口宽度为包裹内容
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口高度为包裹内容
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl); // 设置生效

        setCanceledOnTouchOutside(false); // 点击Dialog外部不取消显示
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setContentView(R.layout.wg_ok_cancel_dialog);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        img_ok = (ImageView) findViewById(R.id.img_ok);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        // Null or empty title, OK and cancel text keep whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(ok)) {
            tv_ok.setText(ok);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }

        // The message is set even when null, which leaves the message view empty.
        tv_msg.setText(msg);

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null checks let a click with no listener registered do nothing.
                if (okListener != null) {
                    okListener.onOKListener(v, OKCancelDialog.this);
                }
            }
        });
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelListener(v, OKCancelDialog.this);
                }
            }
        });
    }

}
