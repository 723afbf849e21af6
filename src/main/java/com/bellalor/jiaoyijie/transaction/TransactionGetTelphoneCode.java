/*
 * Middle step of setting a trading or fund password: it shows the phone number passed in, lets the
 * user request an SMS code, and then submits the typed code for checking. Requesting a code sends
 * task 9011; a success retcode starts a 60-second countdown that keeps the request button
 * disabled. Confirming sends task 9012 with its own order id and log timer, and both replies
 * return through onUpdateUI into mHandler. When the code is accepted, a TransactionFindPwd opens
 * on top of this screen with the same user data and the typed code, using the FragmentTransaction
 * begun by the latest click.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionConfirmTelephoneCodeReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionGetTelephoneCodeReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionConfirmTelephoneCodeReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionGetTelephoneCodeReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

/*
 * 首页-->交易-->设置交易密码或资金密码-->获取手机号码验证码
 */
public class TransactionGetTelphoneCode extends BaseFragment implements
		View.OnTouchListener {
	private FragmentTransaction transaction;
	private Button btn_traction_get_telphone_number_code,
			btn_traction_get_telphone_number_next;
	private TextView tv_traction_get_telphone_number_telphone;
	private EditText edt_traction_get_telphone_number_code;
	private String telephoneNumber;
	private String name, exchange, username,telphone;
	private int codeType, pwdType, exchange_id;
	
	// 确认验证码时所用到的请求序列号
	private String confirmCodeOrderid;
	// 需要的请求参数
	private RequestParams confirmCodeRequestParams;
	// 日志类
	private TransactionLogStructure confirmCodeLogRestureStructure;
	
	private TimeCount time;

	/**
	 * Arguments mirror the fields so a system-recreated instance, built through the empty
	 * constructor, regains them in onCreate.
	 */
	public TransactionGetTelphoneCode(String name, int codeType,
			String username, String exchange, int pwdType, String telphone,int exchange_id
			) {
		this.name = name;
		this.codeType = codeType;
		this.username = username;
		this.exchange = exchange;
		this.pwdType = pwdType;
		this.telphone=telphone;
		this.exchange_id=exchange_id;
		Bundle args = new Bundle();
		args.putString("name", name);
		args.putInt("codeType", codeType);
		args.putString("username", username);
		args.putString("exchange", exchange);
		args.putInt("pwdType", pwdType);
		args.putString("telphone", telphone);
		args.putInt("exchange_id", exchange_id);
		setArguments(args);
	}

	public TransactionGetTelphoneCode() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the strings stay null and codeType, pwdType and exchange_id stay zero.
		Bundle args = getArguments();
		if (args != null) {
			name = args.getString("name");
			codeType = args.getInt("codeType");
			username = args.getString("username");
			exchange = args.getString("exchange");
			pwdType = args.getInt("pwdType");
			telphone = args.getString("telphone");
			exchange_id = args.getInt("exchange_id");
		}
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Tab bar stays hidden while this screen is up and is restored in onDestroyView.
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
		// The root consumes every touch via onTouch so taps do not reach views beneath it.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.traction_get_telphone_number_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		// 60,000 ms in total with a tick every 1,000 ms; it only starts once the server confirms
		// that a code was sent.
		time=new TimeCount(60000, 1000);
		// 显示传递过来的手机号码
		tv_traction_get_telphone_number_telphone=(TextView) view.findViewById(R.id.tv_traction_get_telphone_number_telphone);
		// This same number is sent both when requesting and when confirming the code, and is
		// handed on to the reset screen.
		tv_traction_get_telphone_number_telphone.setText(telphone);
		edt_traction_get_telphone_number_code = (EditText) view
				.findViewById(R.id.edt_traction_get_telphone_number_code);

		btn_traction_get_telphone_number_code = (Button) view
				.findViewById(R.id.btn_traction_get_telphone_number_code);
		btn_traction_get_telphone_number_code.setOnClickListener(this);

		btn_traction_get_telphone_number_next = (Button) view
				.findViewById(R.id.btn_traction_get_telphone_number_next);
		btn_traction_get_telphone_number_next.setOnClickListener(this);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null results are dropped; others are posted so parsing and view changes run on the
		// handler's thread.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 9011:
				BaseJsonParser jsonGetCode = new TransactionGetTelephoneCodeReturnValueParse();
				TransactionGetTelephoneCodeReturnValueBean codeBean = (TransactionGetTelephoneCodeReturnValueBean) jsonGetCode
						.parseJson((String) msg.obj);
				Log.e("获取手机验证码返回信息", String.valueOf(codeBean));
				if(codeBean != null){
					// Only retcode 1 starts the countdown; any other value shows retmsg and leaves
					// the button usable, and a null parse does nothing.
					if(codeBean.getRetcode()==1){
						time.start();
					}else{
						tips("获取手机验证码失败:"+codeBean.getRetmsg());
					}
				}
				break;
			case 9012:// 确定验证码的结果
				// Needs httpRequestConfirmTelphoneCode to have run first, since that method
				// creates this log structure and starts its timer.
				confirmCodeLogRestureStructure.endTime();
				// 当错误代码为-1009或-1100或-1001时，此处应该记录日志
				if (msg.obj.toString().equals("-1001")
						|| msg.obj.toString().equals("-1009")
						|| msg.obj.toString().equals("-1100")) {
					// Raw error codes are logged with status -1 and the reply is not parsed.
					confirmCodeLogRestureStructure
							.generateLogDetailSuccessOrField(confirmCodeOrderid,
									confirmCodeRequestParams, "",
									msg.obj.toString(), "", -1,
									"验证手机验证码");// 生成日志
					break;
				}
				BaseJsonParser json2 = new TransactionConfirmTelephoneCodeReturnValueParse();
				TransactionConfirmTelephoneCodeReturnValueBean mConfirmBean = (TransactionConfirmTelephoneCodeReturnValueBean) json2
						.parseJson((String) msg.obj);
				Log.e("验证手机验证码返回信息", String.valueOf(mConfirmBean));
				if (mConfirmBean != null) {
					if (mConfirmBean.isR1()) {
						//当切换到新的Fragment时也需要给新的Fragment传递用户信息
						TransactionFindPwd FindPwdFrag = new TransactionFindPwd(
								exchange, username, name, pwdType,
								edt_traction_get_telphone_number_code.getText().toString(),telphone);
						// Uses the transaction begun by the latest onClick, normally the Next
						// click that sent this request. Hiding this screen instead of replacing it
						// keeps it alive, and addToBackStack lets going back return here.
						transaction.add(R.id.realtabcontent, FindPwdFrag);
						transaction.hide(TransactionGetTelphoneCode.this);
						transaction.show(FindPwdFrag);
						transaction.addToBackStack(null);
						// Commits even if the activity state was already saved before the reply
						// arrived; that change can then be lost on restore.
						transaction.commitAllowingStateLoss();
					} else {
						// Failure shows getR2() after the two Utils conversions and logs getR0()
						// with the bean text under status 1.
						tips("验证失败:"
								+ Utils.decodeUnicode(Utils.signToSlash(mConfirmBean
										.getR2())));
						confirmCodeLogRestureStructure
								.generateLogDetailSuccessOrField(confirmCodeOrderid,
										confirmCodeRequestParams,
										mConfirmBean.getR0() + "",
										"",
										mConfirmBean.toString(),
										1,
										"验证手机验证码");// 生成日志
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected int getViewId() {
		return R.layout.transaction_get_telphone_code;
	}

	@Override
	public String getFragmentName() {
		return name;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Begun on every click and kept in the field for the 9012 handler, which commits it on
		// success.
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_traction_get_telphone_number_code:
			//向服务器发送请求
			httpRequestGetTelphoneCode();
			break;
		case R.id.btn_traction_get_telphone_number_next:
			httpRequestConfirmTelphoneCode();
			break;
		default:
			break;
		}
	}

	/*
	 * 获取手机验证码
	 */
	private void httpRequestGetTelphoneCode() {
		// Starts from the shared common params; with no logged-in user, userid 0 and an empty
		// access_token are sent.
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token",  mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");

			params.add("access_token", "");
		}
		// 手机号码
		params.add("phone", telphone);
		// 交易所ID
		params.add("exchange_id", exchange_id + "");
		// 验证码操作
		params.add("operation", codeType + "");
		// operation carries codeType, and the reply returns as task 9011.
		Log.e("获取验证码请求已发送", "operation=" + codeType);
		// 请求验证码的URL
		httpPostRequest("http://api.trade-app.example:83/api/v1/trade/vcode?client_info_args",
				9011, params);
	}

	/*
	 * 确认验证验证码是否正确
	 */
	private void httpRequestConfirmTelphoneCode() {
		// Fresh order id and params each time, held in fields so the 9012 handler can log them.
		confirmCodeOrderid = generateOderid();
		confirmCodeRequestParams = generateResquestParams(
				9012, confirmCodeOrderid);
		// T3 is the phone, T4 the code as typed, and T5 the codeType.
		confirmCodeRequestParams.add("T3", telphone);
		confirmCodeRequestParams.add("T4",
				edt_traction_get_telphone_number_code.getText().toString());
		confirmCodeRequestParams.add("T5", codeType + "");
		confirmCodeLogRestureStructure = new TransactionLogStructure();
		Log.e("验证手机验证码请求已发送", confirmCodeOrderid);
		// Timing runs from here to endTime in the 9012 handler.
		confirmCodeLogRestureStructure.startTime();
		// 验证验证码的URL
		httpRequest("http://203.0.113.10:52100/ZhWebRegUser2.php?",
				9012,
				confirmCodeRequestParams);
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
		// Stops the countdown so no tick or finish touches the button after the views are gone.
		if (time != null) {
			time.cancel();
		}
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * CountDownTimer bound to the code button: each tick disables the button and shows the
	 * remaining whole seconds, and finishing enables it again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The label becomes 重新验证, and the button can again request another code.
			btn_traction_get_telphone_number_code.setText("重新验证");
			btn_traction_get_telphone_number_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_traction_get_telphone_number_code.setClickable(false);
			// Integer division truncates, so with 42,500 ms left the button reads 42秒.
			btn_traction_get_telphone_number_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
