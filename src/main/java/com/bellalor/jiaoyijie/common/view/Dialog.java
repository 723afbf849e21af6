/*
 * Abstract AlertDialog base that holds an OK callback and a cancel callback for subclasses.
 * setPositiveButton and setNegativeButton only store the listeners in protected fields and attach
 * nothing to any button here, so a subclass must call onOKListener or onCancelListener itself.
 * Each callback receives the clicked view and this dialog.
 */
package com.bellalor.jiaoyijie.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class Dialog extends AlertDialog {
	
    protected DialogOKOnListener okListener;
    protected DialogCancelOnListener cancelListener;

	public Dialog(Context context) {
		super(context);
	}

	public Dialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The cancelListener parameter is the framework's OnCancelListener passed to AlertDialog. It
	 * is separate from the cancelListener field.
	 */
	public Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	public void setPositiveButton(Dialog.DialogOKOnListener okListener) {
        this.okListener = okListener;
    }

    public void setNegativeButton(Dialog.DialogCancelOnListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    
    public interface DialogOKOnListener {
        void onOKListener(View view, Dialog dialog);
    }

    public interface DialogCancelOnListener {
        void onCancelListener(View view, Dialog dialog);
    }
}
