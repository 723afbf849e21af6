/*
 * Edits the user's nickname. onCreate reads the current one from the "personName" argument, and
 * initView fills the field. Save sends a changed, non-blank name to the PersonalInfoFragment given
 * by setInfoFragment as "nick_name" and broadcasts it under "PERSON_NAME_CALLBACK" before
 * returning.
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

/**
 * 个人设置 ------ 更改昵称
 * 
 * 
 */
public class PersonNameFragment extends BaseFragment implements OnTouchListener{

	private EditText et_person_name;
	private String nickame;
	private PersonalInfoFragment personalInfoFragment;

	public void setInfoFragment(PersonalInfoFragment personalInfoFragment) {
		this.personalInfoFragment = personalInfoFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Consuming every touch on the root view keeps it from reaching views underneath.
		return true;
	}

	@Override
	protected int getViewId() {
		return R.layout.person_name;
	}

	@Override
	public String getFragmentName() {
		return "更改名字";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// Baseline for deciding whether save has anything to send.
		nickame = getArguments().getString("personName");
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
		final Bundle bd = new Bundle();
		View top = view.findViewById(R.id.person_name_top);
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

		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank input shows a prompt and stays on the page. Unchanged input reports
				// success without a request, and a changed name sends the request and the
				// broadcast. Both non-blank cases hide the keyboard and go back.
				if (Utils.notEmpty(et_person_name.getText().toString().trim())) {
					if (!et_person_name.getText().toString().trim()
							.equals(nickame)) {
						bd.putString("investName", et_person_name.getText()
								.toString().trim());
						personalInfoFragment
								.requestUpdatePersonInfo(
										"nick_name",
										et_person_name.getText().toString()
												.trim());
						Intent mIntent = new Intent("PERSON_NAME_CALLBACK");
						mIntent.putExtras(bd);
						mOwnActivity.sendBroadcast(mIntent);
					}else{
						tips("保存成功");
					}
					hideInputMethod();
					mOwnActivity.goBack();
				} else {
					tips("昵称不能为空");
				}
			}
		});
		
		et_person_name = (EditText) view.findViewById(R.id.et_person_name);
		// "未设置" marks an unset nickname, so the field starts empty, and saving it as is hits the
		// blank prompt.
		if(!"未设置".equals(nickame)){
			et_person_name.setText(nickame);
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		setAllowEnterTransitionOverlap(false);
		mOwnActivity.setTabHostVisible(false);
	}
}
