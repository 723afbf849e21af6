/*
 * Shows the result of opening an account and lets the user continue into trading. The account name
 * is always displayed, and the trading and capital passwords are shown only when both are
 * non-empty. The same test decides whether the confirm button sends auto-login request 9003 or
 * opens the login screen for that exchange. Replies reach mHandler through onUpdateUI. A
 * successful login stores the account for each matching exchange entry, uploads that exchange id
 * with request 9019, then resets the screens and switches to trading. The request values and log
 * timer are shared between httpRequestLogin and the handler, and openCompleteExchangeID is set by
 * the login handler before the upload reads it.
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
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionLastExchangeReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionLoginReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionLastExchangeReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionLoginReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

/**
 * 开户完成
 */
public class TransactionOpenAccountComplete extends BaseFragment implements View.OnTouchListener {
	// ---------------------------------------------------------
	// -----------------成员变量的申明---------------------
	// ---------------------------------------------------------
	private String openCompleteUserName, openCompleteExchangePwd, openCompleteCapitalPwd;
	private String openCompleteExchangeName;
	private Button btn_traction_open_account_complete;
	private TextView tv_traction_open_account_complete;
	private TextView tv_traction_open_account_exchangepwd;
	private TextView tv_traction_open_account_capitalpwd;
	
	private FragmentTransaction transaction;
	/**
	 * Stays 0 until a successful login finds an exchange entry with a matching name; it is not
	 * kept in the arguments, so it lasts only for this instance.
	 */
	private int openCompleteExchangeID;
	
	// ---------------------------------------------------------
	// -----------------Handler消息---------------------
	// ---------------------------------------------------------
	
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 自动登录的请求
				case 9003:
					
					// 结束计时并生成日志
					loginLogRestureStructure.endTime();
					// These three error strings are logged with flag -1 and are never parsed.
					if (msg.obj.toString().equals("-1001")
							|| msg.obj.toString().equals("-1009")
							|| msg.obj.toString().equals("-1100")) {
						
						loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, "", msg.obj.toString(), "", -1, "交易自动登录");
						
					} else {
						
						BaseJsonParser json = new TransactionLoginReturnValueParse();
						TransactionLoginReturnValueBean loginReturnValueBean = (TransactionLoginReturnValueBean) json.parseJson((String) msg.obj);
						Log.e("自动登录请求返回信息", String.valueOf(loginReturnValueBean));
						if (loginReturnValueBean != null) {
							if (loginReturnValueBean.isR1()) {
								loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, loginReturnValueBean.getR0() + "", "", loginReturnValueBean.toString(), 0, "交易自动登录");
								
								// 保存该交易所的账户信息
								for (int i = 0; i < exchangeListData.getExchange_list().size(); i++) {
									if (openCompleteExchangeName.equals(exchangeListData.getExchange_list().get(i).getExchange_name())) {
										openCompleteExchangeID = exchangeListData.getExchange_list().get(i).getExchange_id();
										TransactionExchangeListModel exchangeListModel = exchangeListData.getExchange_list().get(i);
										exchangeListModel.setTrading_account(openCompleteUserName); // 新开的交易账号
										TransactionAccountBean Bean = new TransactionAccountBean(exchangeListModel, loginReturnValueBean);
										Bean.setAccounPasswrod(openCompleteExchangePwd); // 会话过期时自动登录用
										TransactionAccountManager.getInstance().addAccount(Bean);
									}
								}
								// This must come after the loop, because the upload sends the id
								// the loop just set.
								httpRequestLastExchange(); // 上传用户最后一次登录用到交易所ID
								
								// Clears back to the main screen and its fragments before calling
								// toTransaction with 3.
								ScreenManager.backToMain();
								ScreenManager.removeAllFragment();
								mOwnActivity.toTransaction(3);
							} else {
								// On failure the login tip is shown on mRootFrag, which
								// onCreateView set to this fragment, and the attempt is logged
								// with flag 1; a null bean does nothing.
								tipsTransactionLogin(mRootFrag, openCompleteExchangeName);
								
								loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, loginReturnValueBean.getR0() + "", "", loginReturnValueBean.toString(), 1, "自动登录");
								
							}
						}
						
					}
					
					break;
				
				case 9019:
					// Error replies to the upload are skipped without a tip; a parsed reply is
					// only written to the log.
					if (requestHasError((String) msg.obj)) {
						break;
					}
					BaseJsonParser json = new TransactionLastExchangeReturnValueParse();
					TransactionLastExchangeReturnValueBean json_Bean = (TransactionLastExchangeReturnValueBean) json
							.parseJson((String) msg.obj);
					Log.e("上传自动登录的交易所返回信息", String.valueOf(json_Bean));
					if (json_Bean != null) {
						json_Bean.getRetcode();
					}
					
					break;
			}
		}
		
	};
	
	public TransactionOpenAccountComplete() {
	}
	
	/**
	 * The values are also copied into the arguments Bundle, so an instance recreated through the
	 * no-argument constructor gets them back in onCreate.
	 */
	public TransactionOpenAccountComplete(String openCompleteUserName,
			String openCompleteExchangePwd,
			String openCompleteCapitalPwd,
			String openCompleteExchangeName) {
		this.openCompleteUserName = openCompleteUserName;
		this.openCompleteExchangePwd = openCompleteExchangePwd;
		this.openCompleteCapitalPwd = openCompleteCapitalPwd;
		this.openCompleteExchangeName = openCompleteExchangeName;
		Bundle args = new Bundle();
		args.putString("open_complete_user_name", openCompleteUserName);
		args.putString("open_complete_exchange_pwd", openCompleteExchangePwd);
		args.putString("open_complete_capital_pwd", openCompleteCapitalPwd);
		args.putString("open_complete_exchange_name", openCompleteExchangeName);
		setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments override the fields, and the keys must match the ones the constructor wrote.
		Bundle args = getArguments();
		if (args != null) {
			openCompleteUserName = args.getString("open_complete_user_name");
			openCompleteExchangePwd = args.getString("open_complete_exchange_pwd");
			openCompleteCapitalPwd = args.getString("open_complete_capital_pwd");
			openCompleteExchangeName = args.getString("open_complete_exchange_name");
		}
		addScreen();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set here so the failure branch of the login handler has a fragment to pass to
		// tipsTransactionLogin.
		mRootFrag = (BaseFragment) this;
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
		View top = view.findViewById(R.id.traction_open_account_complete);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		// Clearing the background and drawables turns the left button into a plain text close
		// label.
		mLeftText = (TextView) top.findViewById(R.id.text_left);
		mLeftText.setText("关闭");
		mLeftText.setBackground(null);
		mLeftText.setCompoundDrawables(null, null, null, null);
		left.setVisibility(View.VISIBLE);
		
		tv_traction_open_account_complete = (TextView) view.findViewById(R.id.tv_traction_open_account_complete);
		tv_traction_open_account_complete.setText("实盘账号: " + openCompleteUserName);
		
		tv_traction_open_account_exchangepwd = (TextView) view.findViewById(R.id.tv_traction_open_account_exchangepwd);
		tv_traction_open_account_capitalpwd = (TextView) view.findViewById(R.id.tv_traction_open_account_capitalpwd);
		
		// The passwords show only when both are non-empty; onClick uses the same test, so what the
		// user sees matches the path the button takes.
		if (Utils.notEmpty(openCompleteCapitalPwd) && Utils.notEmpty(openCompleteExchangePwd)) {
			tv_traction_open_account_exchangepwd.setVisibility(View.VISIBLE);
			tv_traction_open_account_capitalpwd.setVisibility(View.VISIBLE);
			
			tv_traction_open_account_exchangepwd.setText("交易密码: " + openCompleteExchangePwd);
			tv_traction_open_account_capitalpwd.setText("资金密码: " + openCompleteCapitalPwd);
		} else {
			tv_traction_open_account_exchangepwd.setVisibility(View.GONE);
			tv_traction_open_account_capitalpwd.setVisibility(View.GONE);
		}
		
		btn_traction_open_account_complete = (Button) view.findViewById(R.id.btn_traction_open_account_complete);
		btn_traction_open_account_complete.setOnClickListener(this);
		
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null replies are dropped; others are posted with taskId as the case, so handleMessage
		// runs on the handler's thread.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.transaction_open_account_complete;
	}
	
	@Override
	public String getFragmentName() {
		
		return "";
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new transaction is begun on every click but is committed only in the login-screen
		// branch.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		
		switch (v.getId()) {
			case R.id.layout_left: {
				ScreenManager.backToMain();
				ScreenManager.removeAllFragment();
			}
				break;
			case R.id.btn_traction_open_account_complete: {
				// For example, passwords "a1b2c3" and "123456" send the auto-login, while an empty
				// value in either one opens the login screen instead.
				if (Utils.notEmpty(openCompleteCapitalPwd) && Utils.notEmpty(openCompleteExchangePwd)) {
					httpRequestLogin();
				} else {
					ScreenManager.backToMain();
					ScreenManager.removeAllFragment();
					
					// The arguments name the exchange and pass the capital flag and value 3. The
					// login fragment is added over the tab content and this one is hidden, and the
					// change goes on the back stack so Back returns here.
					TransactionLoginFragment TransactionLoginFragment = new TransactionLoginFragment();
					Bundle args = new Bundle();
					args.putString("param_exchange", openCompleteExchangeName);
					args.putBoolean("param_is_need_to_capital", true);
					args.putInt("param_need_to_capital", 3);
					TransactionLoginFragment.setArguments(args);
					transaction.add(R.id.realtabcontent,
							TransactionLoginFragment);
					transaction.hide(this);
					transaction.show(TransactionLoginFragment);
					transaction.addToBackStack(null);
					// commitAllowingStateLoss lets the commit run even after state was saved, at
					// the risk of the change being lost on restore.
					transaction.commitAllowingStateLoss();
				}
			}
				break;
			default:
				break;
		}
	}
	
	// 交易登录的请求
	private TransactionLogStructure loginLogRestureStructure;
	private String loginOrderid;
	private RequestParams loginRequestParams;
	
	private void httpRequestLogin() {
		// The fields are set before sending so the 9003 handler logs against the same order id and
		// params; the timer starts right before the request.
		loginOrderid = generateOderid();
		loginRequestParams = generateResquestParams(9003, loginOrderid);
		loginRequestParams.addSecret("T4", openCompleteExchangePwd);
		loginRequestParams.add("T3", openCompleteUserName);
		loginLogRestureStructure = new TransactionLogStructure();
		Log.e("自动登录请求已发送", loginOrderid);
		loginLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9003, loginRequestParams);
	}
	
	private void httpRequestLastExchange() {
		// Without a logged-in user the upload still goes out, with user id "0" and an empty token.
		RequestParams requestParams = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			
			requestParams.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			requestParams.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			requestParams.add("userid", "0");
			requestParams.add("access_token", "");
		}
		// 用户最后一次登录用到的交易所id
		requestParams.add("exchange_id", openCompleteExchangeID + "");
		
		Log.e("用户最后一次登录使用的交易所id已经上传", openCompleteExchangeID + "");
		httpRequest("http://api.trade-service.example:83//api/v1/trade/last_exchange?client_info_args", 9019, requestParams);
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-hides the tab host each time this fragment is shown again, for example after
		// returning from the login screen.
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
