/*
 * Edits the user's email on the personal-info screen. onCreate reads the current value from the
 * "personEmail" argument, and initView fills the field and wires the back, clear and save
 * controls. On save, the input is checked with isEmailValid, handed to the PersonalInfoFragment
 * set through setInfoFragment, and broadcast under "PERSON_EMAIL_CALLBACK". Both the arguments
 * bundle and setInfoFragment must be supplied before the user presses save.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人信息 ------ 邮箱绑定
 * 
 * 
 */
public class PersonEmailFragment extends BaseFragment implements OnTouchListener {

	private EditText et_person_email;
	private String email;
	private PersonalInfoFragment infoFragment;

	/**
	 * Returning true consumes every touch on the root view, so it is not passed on to views
	 * underneath.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return true;
	}

	@Override
	protected int getViewId() {
		return R.layout.person_email;
	}

	@Override
	public String getFragmentName() {
		return "绑定邮箱";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// Kept as the baseline: save compares the trimmed input with it to decide whether anything
		// changed.
		email = getArguments().getString("personEmail");
	}

	public void setInfoFragment(PersonalInfoFragment infoFragment) {
		this.infoFragment = infoFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.person_email_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideInputMethod();
				mOwnActivity.goBack();
			}
		});
		final Bundle bd = new Bundle();
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The trimmed text picks one of three outcomes. Blank text shows the empty prompt
				// and stays on the page. Unchanged text reports success without a request. A new
				// valid address is sent to the server and broadcast.
				if (Utils.notEmpty(et_person_email.getText().toString().trim())) {
					if (!et_person_email.getText().toString().trim()
							.equals(email)) {
						if (isEmailValid(et_person_email.getText().toString().trim())) {
							bd.putString("investEmail", et_person_email
									.getText().toString().trim());
							infoFragment
									.requestUpdatePersonInfo(
											"email",
											et_person_email.getText().toString()
													.trim());
							Intent mIntent = new Intent("PERSON_EMAIL_CALLBACK");
							mIntent.putExtras(bd);
							mOwnActivity.sendBroadcast(mIntent);
						} else {
							tips("邮箱格式不正确");
							return;
						}
					} else {
						tips("保存成功");
					}
					// Runs for every non-empty input, except one that failed the format check.
					hideInputMethod();
					mOwnActivity.goBack();
				} else {
					tips("邮箱不能为空");
				}

			}
		});
		// The placeholder "未设置" means no email is set yet, so the field starts empty instead of
		// showing it.
		et_person_email = (EditText) view.findViewById(R.id.et_person_email);
		if (!"未设置".equals(email)) {
			et_person_email.setText(email);
		}
		TextView iv_email_delete = (TextView) view.findViewById(R.id.iv_email_delete);
		iv_email_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_person_email.setText("");
			}
		});

	}

	public static boolean isEmailValid(String eMail) {
		boolean isValid = false;
		String expression = "^[A-Za-z0-9\\!\\#\\%\\&\\'\\*\\+\\-\\?\\_]+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(eMail);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(false);
	}
}
