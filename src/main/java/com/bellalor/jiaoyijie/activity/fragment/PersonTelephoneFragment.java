/*
 * Lets a signed-in user replace their bound mobile number. The masked current number comes in
 * through the fragment arguments and is shown as-is. Button clicks go to onClick, which validates
 * the fields and then starts either a verification-code request (task 1029) or a change request
 * (task 1030) through the inherited HTTP helpers. Replies come back to onUpdateUI under the same
 * task id and are parsed into a ReturnValueBean, where retcode 1 means success. The tab host is
 * hidden from onCreate onward and shown again in onDestroyView.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能:个人中心里修改手机号码
 */
public class PersonTelephoneFragment extends BaseFragment implements View.OnTouchListener{


	private String number;
	private Button btn_verify;
	private Button btn_commit;
	private EditText et_verify_code;
	private EditText et_new_phone;
	private EditText et_comfirm_new;
	private EditText et_mobile;
	
	@Override
	protected int getViewId() {
		return R.layout.person_telephone;
	}

	@Override
	public String getFragmentName() {
		return "绑定手机";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
			// getArguments() must be non-null by this point, so whoever opens this fragment has to
			// set arguments before onCreate runs.
			number = getArguments().getString("encryptionTelephone");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	@Override
	protected void initView(int id, View view) {

		super.initView(id, view);
		// The root view consumes every touch (onTouch returns true). This stops taps from falling
		// through to a fragment that lies hidden underneath it.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.personal_Telephone_top);
		top.setVisibility(View.VISIBLE);
		// Assigns the inherited left field; the layout_left case in onClick handles its click by
		// going back.
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		TextView telephone_encryption = (TextView) view
				.findViewById(R.id.telephone_encryption);
		telephone_encryption.setText(number);
		et_mobile = (EditText) view.findViewById(R.id.telephoneNumber);
		et_verify_code = (EditText) view.findViewById(R.id.et_verification);
		et_new_phone = (EditText) view.findViewById(R.id.et_new_phone);
		et_comfirm_new = (EditText) view.findViewById(R.id.et_comfirm_new);
		btn_verify = (Button) view.findViewById(R.id.btn_verification);
		btn_commit = (Button) view.findViewById(R.id.btn_telephone_save);
		btn_verify.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		
		super.onUpdateUI(taskId, data);
		// A null response is ignored here apart from whatever super.onUpdateUI does with it.
		if(null != data){
			if (1029 == taskId) {
				// 发送验证码请求
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				// Any retcode other than 1 shows the server's retmsg; only 1 shows the local
				// success text.
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
				} else {
					tips("验证短信已成功发送至您的手机，请注意查收。");
					
				}
			} else if (1030 == taskId) {
				// 修改请求
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean =  (ReturnValueBean) jsonParser.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
				} else {
					MobclickAgent.onEvent(mOwnActivity, "findPasswordSuccess");
					tips("修改成功");
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		case R.id.btn_verification:
			// The value is read before validation, but checkPhone reads et_mobile again on its
			// own, so both checks see the same trimmed text.
			String mobile = et_mobile.getText().toString().trim();
			if (checkPhone()) {
				hideInputMethod();
				requestVerification(mobile);
			}
			break;
		case R.id.btn_telephone_save:
			// check() runs first, so its tip is the one shown when both the new-number fields and
			// the current number are invalid; checkPhone only runs if check() passes.
			if (check() && checkPhone()) {
				hideInputMethod();
				requestChangePwd();
			}
			break;

		default:
			break;
		}
		
	}


	/**
	 *  手机验证
	 */
	private boolean checkPhone() {
		
		boolean isValid = false;
		// A field holding only spaces is not empty at this test, so it falls through to the
		// trimmed isMobile check instead of the empty-number tip.
		if (et_mobile == null || TextUtils.isEmpty(et_mobile.getText().toString())) {
			tips("手机号码不能为空,,,");
		} else {
			if (!Utils.isMobile(et_mobile.getText().toString().trim())) {
				tips("请输入合法的手机号码");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 提交前校验输入
	 */
	private boolean check() {
		// Rules: the verification code must be exactly 4 digits after trimming. The new value must
		// be a valid mobile number after trimming and equal to the confirmation. Returns false
		// with no tip if either field is null.
		boolean isValid = false;
		if (et_verify_code != null && et_new_phone != null) {
			// Emptiness is tested on the raw text, but length and digits are tested on the trimmed
			// text; for example, " 1234 " passes as 4 digits.
			if (Utils.notEmpty(et_verify_code.getText().toString())) {
				if (et_verify_code.getText().toString().trim().length() == 4
						&& Utils.isNumeric(et_verify_code.getText().toString()
								.trim())) {
					if (Utils.notEmpty(et_new_phone.getText().toString())) {
						// et_comfirm_new is not part of the null guard above, so it must always be
						// bound by initView before check runs.
						if (Utils.notEmpty(et_comfirm_new.getText().toString())) {
							if (Utils.isMobile(et_new_phone.getText().toString()
									.trim())) {
								if (et_new_phone
										.getText()
										.toString()
										.trim()
										.equals(et_comfirm_new.getText()
												.toString().trim())) {
									isValid = true;
								} else {
									tips("两次输入密码不一致，请重新输入");
								}
							} else {
								tips("请输入合法的手机号码");
							}
						} else {
							tips("请输入确认密码");
						}
					} else {
						tips("请输入密码");
					}
				} else {
					tips("请输入正确格式的手机验证码");
				}
			} else {
				tips("请输入手机验证码");

			}
		}
		return isValid;
	}

	/**
	 * 获取验证码
	 */
	private void requestVerification(String mobile) {
		RequestParams params = getCommonParams();
		// verify_type "3" is what separates this code request from registration, which sends "0"
		// to the same endpoint.
		params.add("verify_type", "3");
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", mobile);
		httpRequest("https://api.tradehub.example/trade_api_v20/AdminUser/RequestVerifycode", 1029, params);
	}

	/**
	 * 提交修改
	 */
	private void requestChangePwd() {
		RequestParams params = getCommonParams();
		// The current number, the new number and the code are all trimmed copies of the field
		// text, read when the request is built.
		params.add("mobile", et_mobile.getText().toString().trim());
		params.add("new_phone", et_new_phone.getText().toString().trim());
		params.add("verify_code", et_verify_code.getText().toString().trim());
		params.add("userid", "0");
		params.add("access_token", "");
		httpPostRequest("https://api.tradehub.example/trade_api_v20/AdminUser/reset", 1030, params);
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// The tab host is hidden again every time this fragment becomes visible, because
			// another screen may have shown it while this one was hidden.
			mOwnActivity.setTabHostVisible(false);
		}
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the setTabHostVisible(false) from onCreate, so the tabs come back when this
		// screen is torn down.
		mOwnActivity.setTabHostVisible(true);
	}
}
