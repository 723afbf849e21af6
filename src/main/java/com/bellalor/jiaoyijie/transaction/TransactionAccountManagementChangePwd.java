/*
 * A menu for one exchange account with four rows: modify or recover the trading password, and
 * modify or recover the capital password. The constructor copies its values into both fields and
 * an arguments bundle. onCreate reads them back from the bundle, so a fragment recreated through
 * the no-argument constructor gets them again. Each modify row first checks whether the account is
 * logged in. It then pushes either TransactionModifyPwd or the login fragment. The recover rows
 * push TransactionGetTelphoneCode directly. Every push adds the target onto R.id.realtabcontent,
 * hides this screen and adds a back-stack entry.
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
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;

public class TransactionAccountManagementChangePwd extends BaseFragment implements View.OnTouchListener{
    private  String  exchange;
    private  String  username;
    private RelativeLayout rl_modify_exchange_pwd;
    private RelativeLayout rl_find_exchange_pwd;
    private RelativeLayout rl_modify_capital_pwd;
    private RelativeLayout rl_find_capital_pwd;
	private int exchange_id;
	private FragmentTransaction transaction;
	private String telephone;
	/**
	 * The values are written to fields and also to the arguments bundle. The bundle is what
	 * survives when the framework recreates the fragment through the no-argument constructor.
	 */
	public TransactionAccountManagementChangePwd(String exchange,String username,String telephone,int exchange_id)
	{
		this.exchange = exchange;
		this.username = username;
		this.telephone = telephone;
		this.exchange_id =exchange_id;
		Bundle args = new Bundle();
		args.putString("exchange", exchange);
		args.putString("username", username);
		args.putString("telephone", telephone);
		args.putInt("exchange_id", exchange_id);
		setArguments(args);
	}
	/**
	 * The framework uses this constructor on recreation. The fields stay null or 0 until onCreate
	 * copies them from the arguments bundle.
	 */
	public TransactionAccountManagementChangePwd()
	{
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are null only when this constructor path never called setArguments. In that
		// case the fields keep their constructor values, or their defaults.
		if (args != null) {
			exchange = args.getString("exchange");
			username = args.getString("username");
			telephone = args.getString("telephone");
			// getInt returns 0 when the key is missing, so exchange_id defaults to 0 rather than
			// failing.
			exchange_id = args.getInt("exchange_id");
		}
		addScreen();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void initView(int id ,View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		//标题栏
		//初始化标题栏
		View top = view.findViewById(R.id.traction_account_management_change_pwd_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		//修改交易密码和找回交易密码
		rl_modify_exchange_pwd = (RelativeLayout) view.findViewById(R.id.rl_modify_exchange_pwd);
		// All four rows share this fragment as their click listener. onClick tells them apart by
		// view id.
		rl_modify_exchange_pwd.setOnClickListener(this);
		rl_find_exchange_pwd = (RelativeLayout) view.findViewById(R.id.rl_find_exchange_pwd);
		rl_find_exchange_pwd.setOnClickListener(this);
		//修改资金密码和找回资金密码
		rl_modify_capital_pwd = (RelativeLayout) view.findViewById(R.id.rl_modify_capital_pwd);
		rl_modify_capital_pwd.setOnClickListener(this);
		rl_find_capital_pwd = (RelativeLayout) view.findViewById(R.id.rl_find_capital_pwd);
		rl_find_capital_pwd.setOnClickListener(this);
	}
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null data is dropped. Anything else is queued to mHandler, which runs on the thread that
		// created this fragment.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};
	@Override
	protected int getViewId() {
		return R.layout.transaction_account_management_change_pwd;
	}

	@Override
	public String getFragmentName() {
		return "交易账户管理";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new transaction is begun on every click. The back-button branch never commits it.
		transaction = mOwnActivity
				.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_modify_exchange_pwd:
			//判断是否保持登录状态
			if(TransactionAccountManager.getInstance().checkAccountLogin(username)){
				//如果保持登录状态则直接进入修改密码界面
				TransactionModifyPwd modifyPwdFrag = new TransactionModifyPwd(exchange,username,"修改交易密码",1);
				transaction.add(R.id.realtabcontent, modifyPwdFrag);
				transaction.hide(TransactionAccountManagementChangePwd.this);
				transaction.show(modifyPwdFrag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}else{
				//保持未登录状态登录交易账户
				TransactionLoginFragment loginFragment = new TransactionLoginFragment();
				Bundle bundle = new Bundle() ;
				bundle.putString("param_exchange", exchange) ;
				// Unlike the account list, which passes true and 3, this login request passes
				// false and 0.
				bundle.putBoolean("param_is_need_to_capital", false) ;
				bundle.putInt("param_need_to_capital", 0) ;
				loginFragment.setArguments(bundle);
				transaction.add(R.id.realtabcontent, loginFragment);
				transaction.hide(TransactionAccountManagementChangePwd.this);
				transaction.show(loginFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
			break;
		case R.id.rl_find_exchange_pwd:
			// Recovering a password skips the login check. The code screen receives the title, the
			// value 2, the account, the exchange, the value 1, and the telephone and exchange id
			// passed in by the account list.
			TransactionGetTelphoneCode getTelphoneCodeFrag1 = new TransactionGetTelphoneCode("找回交易密码", 2, username, exchange, 1,telephone,exchange_id);
			transaction.add(R.id.realtabcontent, getTelphoneCodeFrag1);
			transaction.hide(TransactionAccountManagementChangePwd.this);
			transaction.show(getTelphoneCodeFrag1);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		case R.id.rl_modify_capital_pwd:
			//判断是否保持登录状态
			if(TransactionAccountManager.getInstance().checkAccountLogin(username)){
				//如果保持登录状态则直接进入修改密码界面
				TransactionModifyPwd modifyPwdFrag1 = new TransactionModifyPwd(exchange,username,"修改资金密码",4);
				transaction.add(R.id.realtabcontent, modifyPwdFrag1);
				transaction.hide(TransactionAccountManagementChangePwd.this);
				transaction.show(modifyPwdFrag1);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}else{
				//保持未登录状态登录交易账户
				TransactionLoginFragment loginFragment = new TransactionLoginFragment();
				Bundle bundle = new Bundle() ;
				bundle.putString("param_exchange", exchange) ;
				// These login arguments are identical to those in the trading-password branch, so
				// the login screen cannot tell which row was tapped.
				bundle.putBoolean("param_is_need_to_capital", false) ;
				bundle.putInt("param_need_to_capital", 0) ;
				loginFragment.setArguments(bundle);
				transaction.add(R.id.realtabcontent, loginFragment);
				transaction.hide(TransactionAccountManagementChangePwd.this);
				transaction.show(loginFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
			break;
		case R.id.rl_find_capital_pwd:
			TransactionGetTelphoneCode getTelphoneCodeFrag3 = new TransactionGetTelphoneCode("找回资金密码", 2, username, exchange, 4,telephone,exchange_id);
			transaction.add(R.id.realtabcontent, getTelphoneCodeFrag3);
			transaction.hide(TransactionAccountManagementChangePwd.this);
			transaction.show(getTelphoneCodeFrag3);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// This screen reappears when a pushed child is popped. The child's onDestroyView has
		// turned the tab host back on, so it is hidden again here.
		if(!hidden){
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Showing the tab host on teardown is undone by the account list's onHiddenChanged when
		// that list reappears, so the tab host stays hidden there.
		mOwnActivity.setTabHostVisible(true);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root view, so taps do not reach the hidden
		// account list below.
		return true;
	}
}
