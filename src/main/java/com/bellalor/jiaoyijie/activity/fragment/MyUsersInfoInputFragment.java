/*
 * Customer filing form with a back button: submit only validates the trimmed name and mobile
 * number, and shows a tip for the first check that fails.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.view.View;
import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 客户备案tab：录入客户姓名、手机号和备注，提交时只做本地检查。
 * 提交后的去向(请求地址、参数)代码里没有定义，所以这里不发请求
 */
public class MyUsersInfoInputFragment extends BaseFragment {

	private EditText et_name;
	private EditText et_mobile;

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The back button lives inside the info_input_top bar and is made visible here.
		left = view.findViewById(R.id.info_input_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		et_name = (EditText) view.findViewById(R.id.et_info_input_name);
		et_mobile = (EditText) view.findViewById(R.id.et_info_input_mobile);
		view.findViewById(R.id.btn_info_input_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_info_input_submit:
			// The name is checked first; the mobile tip appears only once a name is entered, and
			// valid input shows nothing.
			if (!Utils.notEmpty(et_name.getText().toString().trim())) {
				tips("请输入客户姓名");
			} else if (!Utils.isMobile(et_mobile.getText().toString().trim())) {
				tips("请输入正确的手机号码");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users_info_input;
	}

	@Override
	public String getFragmentName() {
		return "客户备案";
	}
}
