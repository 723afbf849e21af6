/*
 * Shows a date picker that opens on today and passes the chosen date to the listener set
 * beforehand.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

/**
 * 日期选择对话框，默认选中今天，选定后交给BaseFragment.showDatePickerDialog传入的监听
 */
public class DatePickerFragment extends DialogFragment {

	private DatePickerDialog.OnDateSetListener dateSetListener;

	public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, the same as the month DatePickerDialog expects and
		// reports.
		return new DatePickerDialog(getActivity(), dateSetListener, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}
}
