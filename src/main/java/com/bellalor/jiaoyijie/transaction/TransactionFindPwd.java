/*
 * Final step of resetting a trading or fund password. The user enters a new password twice plus an
 * ID card number. The input is checked locally, then sent as task 9014 together with the phone
 * number and the verification code passed in by the previous screen. The reply comes back through
 * onUpdateUI and mHandler, where it is either logged as a raw error code or parsed: success shows
 * a tip and goes back, failure shows the server message and logs the exchange. The order id,
 * request params and log structure set in httpRequestFindPwd are shared with the handler, so a
 * reply must follow a request.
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
import com.bellalor.jiaoyijie.bean.TransactionFindPwdReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionFindPwdReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

/*
 * 首页-->交易-->找回交易密码
 */
public class TransactionFindPwd extends BaseFragment implements
		View.OnTouchListener {
	private FragmentTransaction transaction;
	private Button btn_confirm_find_pwd;
	private EditText edt_find_new_pwd, edt_find_confirm_new_pwd,
			edt_find_confirm_idCard;
	private String code, telphone;
	private int pwdType;
	private String name, exchange, username;
	// 找回交易密码所用到的请求序列号
	private String FindPwdOrderid;
	// 需要的请求参数
	private RequestParams FindPwdRequestParams;
	// 日志类
	private TransactionLogStructure FindPwdLogRestureStructure;

	/**
	 * Values go both into fields and into the argument Bundle, because a fragment recreated by the
	 * system is built through the empty constructor and only regains them in onCreate.
	 */
	public TransactionFindPwd(String exchange, String username, String name,
			int pwdType, String code, String telphone) {
		this.exchange = exchange;
		this.username = username;
		this.name = name;
		this.pwdType = pwdType;
		this.code = code;
		this.telphone = telphone;
		Bundle args = new Bundle();
		args.putString("exchange", exchange);
		args.putString("username", username);
		args.putString("name", name);
		args.putInt("pwdType", pwdType);
		args.putString("code", code);
		args.putString("telphone", telphone);
		setArguments(args);
	}

	public TransactionFindPwd() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments every field keeps its default: null strings and pwdType 0, which later
		// makes a confirm click do nothing.
		Bundle args = getArguments();
		if (args != null) {
			exchange = args.getString("exchange");
			username = args.getString("username");
			name = args.getString("name");
			pwdType = args.getInt("pwdType");
			code = args.getString("code");
			telphone = args.getString("telphone");
		}
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the tab bar while this screen is up; onHiddenChanged hides it again when shown,
		// and onDestroyView restores it.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root consumes every touch through onTouch, so taps do not reach views lying beneath
		// it.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.traction_find_pwd_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		edt_find_new_pwd = (EditText) view.findViewById(R.id.edt_find_new_pwd);
		edt_find_confirm_new_pwd = (EditText) view
				.findViewById(R.id.edt_find_confirm_new_pwd);
		edt_find_confirm_idCard = (EditText) view
				.findViewById(R.id.edt_find_confirm_idCard);

		btn_confirm_find_pwd = (Button) view
				.findViewById(R.id.btn_confirm_find_pwd);
		btn_confirm_find_pwd.setOnClickListener(this);
		// The hint follows the screen title, while the real format check in onClick follows
		// pwdType; the two are chosen independently. Title 找回交易密码 gets the letters-and-digits
		// hint, and any other title gets the six-digit hint.
		if (name.equals("找回交易密码")) {
			edt_find_new_pwd.setHint("须为数字+字母(6-16位)");
		} else {
			edt_find_new_pwd.setHint("须为6位数字");
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null results are dropped; others are posted so parsing and view changes run on the
		// handler's thread instead of the caller's.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9014:// 找回交易密码的结果
				// Relies on httpRequestFindPwd having created this log structure and started its
				// timer.
				FindPwdLogRestureStructure.endTime();
				// 当错误代码为-1009或-1100或-1001时，此处应该记录日志
				if (msg.obj.toString().equals("-1001")
						|| msg.obj.toString().equals("-1009")
						|| msg.obj.toString().equals("-1100")) {
					// These raw codes are logged with status -1 and the reply is never parsed;
					// break leaves the switch.
					FindPwdLogRestureStructure.generateLogDetailSuccessOrField(
							FindPwdOrderid, FindPwdRequestParams, "",
							msg.obj.toString(), "", -1,
							"重置密码");// 生成日志
					break;
				}
				BaseJsonParser json = new TransactionFindPwdReturnValueParse();
				TransactionFindPwdReturnValueBean mTransactionFindPwdBean = (TransactionFindPwdReturnValueBean) json
						.parseJson((String) msg.obj);
				Log.e("重置密码返回信息", String.valueOf(mTransactionFindPwdBean));
				// A null parse result gives neither a tip nor a log entry.
				if (mTransactionFindPwdBean != null) {
					if (mTransactionFindPwdBean.isR1()) {
						tips("重置密码成功");
						mOwnActivity.goBack();
					} else {
						// Failure shows the message for getR4() and logs getR0() with the whole
						// bean text under status 1; success logs nothing.
						ErrorMessages.showErrorMessages(TransactionFindPwd.this,
								mTransactionFindPwdBean.getR4());
						FindPwdLogRestureStructure.generateLogDetailSuccessOrField(
								FindPwdOrderid,
								FindPwdRequestParams,
								mTransactionFindPwdBean.getR0() + "",
								"",
								mTransactionFindPwdBean.toString(),
								1,
								"重置密码");//生成日志
					}
				}
				break;

			default:
				break;
			}
		}
	};

	private void httpRequestFindPwd() {
		// A fresh order id for each request; it and the params stay in fields so the 9014 handler
		// can attach them to the log entry.
		FindPwdOrderid = generateOderid();
		FindPwdRequestParams = generateResquestParams(9014,
				FindPwdOrderid);
		// T4 carries the new password through addSecret, unlike the other fields; T8 is the code
		// accepted on the previous screen.
		FindPwdRequestParams.addSecret("T4", edt_find_new_pwd.getText().toString());
		FindPwdRequestParams.add("T5", telphone);
		FindPwdRequestParams.add("T6", edt_find_confirm_idCard.getText()
				.toString());
		FindPwdRequestParams.add("T7", pwdType + "");
		FindPwdRequestParams.add("T8", code);
		// A new log structure for each request, timed from here until endTime in the 9014 handler.
		FindPwdLogRestureStructure = new TransactionLogStructure();
		Log.e("重置密码请求已发送", FindPwdOrderid);
		FindPwdLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9014,
				FindPwdRequestParams);
	}

	@Override
	protected int getViewId() {
		return R.layout.transaction_find_pwd;
	}

	@Override
	public String getFragmentName() {
		return name;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_confirm_find_pwd:
			// Checks run in order and stop at the first failure with a tip: new password present,
			// confirmation present, then, for the pwdType, the format, equality of both entries
			// and the ID card number; only when all pass is the request sent.
			if (!edt_find_new_pwd.getText().toString().equals("")) {
				if (!edt_find_confirm_new_pwd.getText().toString().equals("")) {
					String newPwd = edt_find_new_pwd.getText().toString();
					String confirmNewPwd = edt_find_confirm_new_pwd.getText()
							.toString();
					String idCard = edt_find_confirm_idCard.getText()
							.toString();
					if (pwdType == 1) {
						if (Utils.isTransactionPwd(newPwd)) {
							if (confirmNewPwd.equals(newPwd)) {
								if (Utils.isIDcardNumber(idCard)) {
									// 参数都合法之后进行请求
									httpRequestFindPwd();
								} else {
									tips("身份证号码不合法，请重新输入");
								}
							} else {
								tips("两次输入的密码不相等，请重新输入");
							}
						} else {
							tips("新的交易密码不合法!");
						}
					} else if (pwdType == 4) {
						if (Utils.isCapitalPwd(newPwd)) {
							if (confirmNewPwd.equals(newPwd)) {
								if (Utils.isIDcardNumber(idCard)) {
									// 参数都合法之后进行请求
									httpRequestFindPwd();
								} else {
									tips("身份证号码不合法，请重新输入");
								}
							} else {
								tips("两次输入的密码不相等，请重新输入");
							}
						} else {
							tips("新的资金密码不合法!");
						}
					}
				} else {
					tips("请再次确认新密码");
				}
			} else {
				tips("新密码不能为空!");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing this fragment again, e.g. after a screen above it is popped, hides the tab bar
		// anew.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab bar hidden in onCreateView.
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
