package com.bellalor.jiaoyijie.activity.fragment;

import android.view.View;
import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 客户备案tab：录入客户姓名、手机号和备注，提交到服务器登记为自己的客户
 */
public class MyUsersInfoInputFragment extends BaseFragment {

	private static final int REQUEST_INFO_INPUT = 2006;

	private EditText et_name;
	private EditText et_mobile;
	private EditText et_remark;
	private View progress;

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		left = view.findViewById(R.id.info_input_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		progress = view.findViewById(R.id.progress_info_input);
		et_name = (EditText) view.findViewById(R.id.et_info_input_name);
		et_mobile = (EditText) view.findViewById(R.id.et_info_input_mobile);
		et_remark = (EditText) view.findViewById(R.id.et_info_input_remark);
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
			String name = et_name.getText().toString().trim();
			String mobile = et_mobile.getText().toString().trim();
			if (!Utils.notEmpty(name)) {
				tips("请输入客户姓名");
			} else if (!Utils.isMobile(mobile)) {
				tips("请输入正确的手机号码");
			} else {
				hideInputMethod();
				setProgressShow(progress, true);
				RequestParams params = getCommonParams();
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
				params.add("custom_name", name);
				params.add("custom_mobile", mobile);
				params.add("remark", et_remark.getText().toString().trim());
				httpPostRequest("https://api.tradeapp.example/tradeapp_api_v20/chat/custom_record", REQUEST_INFO_INPUT, params);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		setProgressShow(progress, false);
		if (data == null) {
			tips("网络请求异常");
			return;
		}
		if (taskId == REQUEST_INFO_INPUT) {
			ReturnValueBean bean = (ReturnValueBean) new ReturnValueParse().parseJson((String) data);
			if (bean != null && bean.getRetcode() == 1) {
				tips("备案成功");
				et_name.setText("");
				et_mobile.setText("");
				et_remark.setText("");
			} else {
				tips(bean != null ? bean.getRetmsg() : "备案失败");
			}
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
