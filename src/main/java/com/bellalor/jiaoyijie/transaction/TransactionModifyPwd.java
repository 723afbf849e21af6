/*
 * Lets the user change an account password. The constructor or saved state supplies the exchange,
 * user name, screen title and password type, and initView wires up the three password fields and
 * the confirm button. onClick validates the input before httpRequestModifyPwd sends request 9013.
 * The network layer passes the raw reply to onUpdateUI, which posts it to mHandler so the result
 * is handled on the handler's thread. The order id, request params and log timer are kept on the
 * instance so the handler logs against the same request. The tab host stays hidden while this
 * screen is shown and is restored when its view is destroyed.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionModifyPwdReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionModifyPwdReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

public class TransactionModifyPwd extends BaseFragment implements View.OnTouchListener {
	// ---------------------------------------------------------
	// -----------------成员变量的申明---------------------
	// ---------------------------------------------------------
	private String exchange;
	private String username;
	private String name;
	/**
	 * Chooses the validator in onClick (1 or 4) and is also sent as T6; any other value makes the
	 * confirm button do nothing once the empty-field checks pass.
	 */
	private int pwdType;
	private EditText edt_old_pwd, edt_new_pwd, edt_confirm_new_pwd;
	private Button btn_confirm_modify_pwd;

	private FragmentTransaction transaction;

	// ---------------------------------------------------------
	// -----------------Handler消息---------------------
	// ---------------------------------------------------------

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only task 9013 is handled; other ids are ignored.
			switch (msg.what) {
			// 修改密码
			case 9013:
				// 结束计时并生成日志
				ModifyPwdLogRestureStructure.endTime();
				// The raw reply is compared as a string against these three codes; on a match it
				// is not parsed, only logged with flag -1 and the code as the error text.
				if (msg.obj.toString().equals("-1001")
						|| msg.obj.toString().equals("-1009")
						|| msg.obj.toString().equals("-1100")) {

					ModifyPwdLogRestureStructure.generateLogDetailSuccessOrField(ModifyPwdOrderid, ModifyPwdRequestParams, "", msg.obj.toString(), "", -1, "修改密码");

				} else {
					BaseJsonParser json = new TransactionModifyPwdReturnValueParse();
					TransactionModifyPwdReturnValueBean ModifyPwdReturnValueBean = (TransactionModifyPwdReturnValueBean) json.parseJson((String) msg.obj);
					Log.e("修改密码返回信息", String.valueOf(ModifyPwdReturnValueBean));
					// A reply that parses to null is dropped with no tip and no log entry.
					if (ModifyPwdReturnValueBean != null) {
						if (ModifyPwdReturnValueBean.isR1()) {
							tips("修改成功");
							// On success the screen closes through goBack, and no log entry is
							// written for this case.
							mOwnActivity.goBack();
						} else {
							// The R4 value is passed to ErrorMessages for display, and the failure
							// is logged with flag 1 and the whole bean text.
							ErrorMessages.showErrorMessages(TransactionModifyPwd.this, ModifyPwdReturnValueBean.getR4() + "");
							ModifyPwdLogRestureStructure.generateLogDetailSuccessOrField(ModifyPwdOrderid, ModifyPwdRequestParams, ModifyPwdReturnValueBean.getR0() + "", "",
									ModifyPwdReturnValueBean.toString(), 1, "修改密码");
						}
					}

				}

				break;
			}
		}
	};

	public TransactionModifyPwd() {
	}

	/**
	 * The no-argument constructor leaves every field unset, so after recreation these values must
	 * come back from saved state in onCreate.
	 */
	public TransactionModifyPwd(String exchange, String username, String name, int pwdType) {
		this.exchange = exchange;
		this.username = username;
		this.name = name;
		this.pwdType = pwdType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores what onSaveInstanceState wrote; initView reads name, so this has to run before
		// the view is built.
		if (savedInstanceState != null) {
			exchange = savedInstanceState.getString("exchange");
			username = savedInstanceState.getString("username");
			name = savedInstanceState.getString("name");
			pwdType = savedInstanceState.getInt("pwdType");
		}
		addScreen();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("exchange", exchange);
		outState.putString("username", username);
		outState.putString("name", name);
		outState.putInt("pwdType", pwdType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The tab host is re-hidden in onHiddenChanged, and onDestroyView shows it again.
		mOwnActivity.setTabHostVisible(false); // 进入后Tabhost变不见
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.traction_modify_pwd_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		edt_old_pwd = (EditText) view.findViewById(R.id.edt_old_pwd);

		edt_new_pwd = (EditText) view.findViewById(R.id.edt_new_pwd);
		edt_confirm_new_pwd = (EditText) view.findViewById(R.id.edt_confirm_new_pwd);

		btn_confirm_modify_pwd = (Button) view.findViewById(R.id.btn_confirm_modify_pwd);
		btn_confirm_modify_pwd.setOnClickListener(this);

		// The hint follows the screen title, not pwdType, so the title passed in must equal this
		// literal to get the letters-and-digits hint.
		if (name.equals("修改交易密码")) {
			edt_new_pwd.setHint("须为数字+字母(6-16位)");
		} else {
			edt_new_pwd.setHint("须为6位数字");
		}

	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null replies are dropped; other replies are posted so that handleMessage runs on the
		// thread the handler was bound to when the fragment was created.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.transaction_modify_pwd;
	}

	@Override
	public String getFragmentName() {

		return name;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();

		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_confirm_modify_pwd:

			// The fields are checked in order old, new, confirm, and the first empty one stops
			// with its own tip: old "a1" with new empty gives only the new-password tip.
			if (edt_old_pwd.getText().toString().equals("")) {
				tips("旧密码不能为空!");
				break;
			} else {
				if (edt_new_pwd.getText().toString().equals("")) {
					tips("新密码不能为空!");
					break;
				} else {
					if (edt_confirm_new_pwd.getText().toString().equals("")) {
						tips("请确认新密码");
						break;

					} else {
						String oldPwd = edt_old_pwd.getText().toString();
						String newPwd = edt_new_pwd.getText().toString();
						String confirmNewPwd = edt_confirm_new_pwd.getText().toString();

						// The format is checked before the match, so new "abc" with confirm "abc"
						// is stopped by the format check and never compared.
						if (pwdType == 1) {
							if (Utils.isTransactionPwd(newPwd)) {
								if (confirmNewPwd.equals(newPwd)) {
									httpRequestModifyPwd();
								} else {
									tips("两次输入的密码不相等，请重新输入");
								}
							} else {
								tips("新密码不合法");
							}
						} else if (pwdType == 4) {
							if (Utils.isCapitalPwd(newPwd)) {
								if (confirmNewPwd.equals(newPwd)) {
									httpRequestModifyPwd();
								} else {
									tips("两次输入的密码不相等，请重新输入");
								}
							} else {
								tips("新密码不合法");
							}
						}

					}
				}
			}

			break;
		default:
			break;
		}
	}

	// 修改密码的请求
	private TransactionLogStructure ModifyPwdLogRestureStructure;
	private String ModifyPwdOrderid;
	private RequestParams ModifyPwdRequestParams;

	private void httpRequestModifyPwd() {
		// These values are kept in fields so the 9013 handler logs against this exact request; the
		// timer starts just before sending, so endTime measures the round trip.
		ModifyPwdOrderid = generateOderid();
		ModifyPwdRequestParams = generateResquestParams(9013, ModifyPwdOrderid);
		// Both passwords are read again from the fields rather than reused from onClick; T4 and T5
		// go through addSecret, while T6 is added plainly.
		ModifyPwdRequestParams.addSecret("T4", edt_new_pwd.getText().toString());
		ModifyPwdRequestParams.addSecret("T5", edt_old_pwd.getText().toString());
		ModifyPwdRequestParams.add("T6", pwdType + "");
		ModifyPwdLogRestureStructure = new TransactionLogStructure();
		Log.e("修改密码请求已发送", ModifyPwdOrderid);
		ModifyPwdLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9013, ModifyPwdRequestParams);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view so it is not dispatched any further.
		return true;
	}

}
