/*
 * Drives the bank-card binding step of opening an exchange account: it loads the exchange's banks
 * into a hidden grid, lets the user pick one, request an SMS code and fill in name, card number,
 * phone and code, then posts a bind request. Each request goes out through httpPostRequest with a
 * numeric task id, and the response string comes back through onUpdateUI, which hands it to
 * mHandler to be parsed and dispatched by that id. Form text is copied from the views into string
 * fields on clicks and edits, and the request methods read those fields, so the fields must be
 * refreshed before a request is sent. On a successful bind, ScreenManager.removeAllFragment is
 * called and a completion fragment is shown with the values passed in through the arguments.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionBindBankResquestData;
import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankModel;
import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankResquestData;
import com.bellalor.jiaoyijie.bean.TransactionGetTelephoneCodeReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionBindBankResquestParse;
import com.bellalor.jiaoyijie.common.parse.TransactionGetMoreBankResquestParse;
import com.bellalor.jiaoyijie.common.parse.TransactionGetTelephoneCodeReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;
import com.umeng.socialize.utils.Log;

/**
 * 交易所开户绑定银行卡界面
 * 
 */
public class TransactionOpenAccountBindBank extends BaseFragment implements
		View.OnTouchListener {
	/**
	 * Argument keys read in onCreate; PARAM_EXCHANGE_ID is also the parameter name sent to the
	 * server for the exchange id in all three requests.
	 */
	public final static String PARAM_EXCHANGE_ID = "exchange_id";
	public final static String PARAM_USERNAME = "openCompleteUserName";
	public final static String PARAM_EXCHANGE_PWD = "openCompleteExchangePwd";
	public final static String PARAM_CAPITAL_PWD = "openCompleteCapitalPwd";
	public final static String PARAM_EXCHANGE_NAME = "openCompleteExchangeName";
	private EditText edt_traction_open_account_real_name,
			edt_traction_open_account_bank_num,
			edt_traction_open_account_telphone_num,
			edt_traction_open_account_get_telphone_num_code;
	private TextView tv_traction_open_account_bank;
	private RelativeLayout rl_traction_open_account_more_bank;
	private ImageView iv_traction_open_account_bank_logo,
			iv_traction_open_account_more_bank;
	private Button btn_traction_open_account_get_telphone_number_code,
			btn_traction_open_account_third;
	private GridView gv_traction_open_account_bank;

	/**
	 * The three arrays run in parallel, indexed by grid position: entry i of each holds the name,
	 * logo URL and id of the same bank. They are replaced together each time a 9017 response
	 * succeeds.
	 */
	private String[] textString;
	private String[] logoUrlString;
	private int[] bankId;// 银行ID
	private CheckBox cb_traction_open_account_bind_bank;
	private TextView tv_traction_open_account_bind_bank_agreement;
	/**
	 * Snapshots of the form, refreshed from the views in onClick, in the text watcher and in the
	 * grid click handler; the request methods send these fields rather than reading the views.
	 */
	private String phone, vcode, name, bank_account, bankName;
	private String openCompleteUserName, openCompleteExchangePwd,
			openCompleteCapitalPwd, openCompleteExchangeName;
	private int exchange_id;
	/**
	 * Counts down the wait before another SMS code can be requested; it is created in initView and
	 * started only after a successful 9011 response.
	 */
	private TimeCount time;

	/**
	 * positionClickedItem starts at 0, so bank_id is taken from the first bank unless the user
	 * picks another in the grid.
	 */
	private int bank_id, positionClickedItem = 0;
	/**
	 * True while the grid is closed, meaning the next tap on the more-bank row opens it; the row
	 * click and the grid item click both flip it.
	 */
	private boolean isNeedShowMoreBank = true;
	/**
	 * Begun anew on every onClick and committed later by the 9018 branch of mHandler, so a bind
	 * response relies on a click having set it first.
	 */
	private FragmentTransaction transaction;

	/**
	 * Bound to the looper of the thread that builds the fragment, so the parsing and view updates
	 * below run there. msg.what is the task id given to httpPostRequest and msg.obj is the raw
	 * response string.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			BaseJsonParser json;
			switch (msg.what) {
			case 9011:// 获取手机验证码回调
				json = new TransactionGetTelephoneCodeReturnValueParse();
				TransactionGetTelephoneCodeReturnValueBean codeBean = (TransactionGetTelephoneCodeReturnValueBean) json
						.parseJson((String) msg.obj);
				Log.e("获取手机验证码返回信息", String.valueOf(codeBean));
				if (codeBean != null) {
					// A retcode of 1 counts as success in all three branches; any other value
					// shows the server's message or a fixed tip, and a null parse result is
					// ignored without feedback.
					if (codeBean.getRetcode() == 1) {
						// Starting the countdown makes onTick disable the code button, so the user
						// cannot ask for another code for 60 seconds.
						time.start();
					} else {
						tips("获取手机验证码失败:" + codeBean.getRetmsg());
					}
				}

				break;

			case 9017:// 获取交易所所有签约银行
				json = new TransactionGetMoreBankResquestParse();
				TransactionGetMoreBankResquestData moreBankBean = (TransactionGetMoreBankResquestData) json
						.parseJson((String) msg.obj);
				if (moreBankBean != null) {
					Log.e("获取交易所所签约的所有银行的返回信息", moreBankBean.toString());
					if (moreBankBean.getRetcode() == 1) {
						// Arrays are sized from the response list, so a response with an empty
						// list leaves the grid with zero items.
						textString = new String[moreBankBean.getData().size()];
						logoUrlString = new String[moreBankBean.getData()
								.size()];
						bankId = new int[moreBankBean.getData().size()];
						for (int i = 0; i < moreBankBean.getData().size(); i++) {
							TransactionGetMoreBankModel bankModel = (TransactionGetMoreBankModel) moreBankBean
									.getData().get(i);
							bankId[i] = bankModel.getBid();
							textString[i] = bankModel.getBankName();
							logoUrlString[i] = bankModel.getBankLogo();
							moreBankAdapter mAdapter = new moreBankAdapter();
							// The adapter reads the arrays when the grid draws its items, so the
							// arrays must be filled before the grid shows them.
							gv_traction_open_account_bank.setAdapter(mAdapter);
						}
					} else {
						tips("获取银行列表失败");
					}

				}

				break;
			case 9018:// 绑定银行回调
				json = new TransactionBindBankResquestParse();
				TransactionBindBankResquestData bindBankBean = (TransactionBindBankResquestData) json
						.parseJson((String) msg.obj);
				Log.e("绑定银行卡返回信息", String.valueOf(bindBankBean));
				if (bindBankBean != null) {
					if (bindBankBean.getRetcode() == 1) {
						// The exchange id returned by the server overwrites the one from the
						// arguments.
						exchange_id = bindBankBean.getData().getExchange_id();
						ScreenManager.removeAllFragment();
						TransactionOpenAccountComplete completeFrag = new TransactionOpenAccountComplete(
								openCompleteUserName, openCompleteExchangePwd,
								openCompleteCapitalPwd,
								openCompleteExchangeName);
						// The completion fragment is added on top and this one hidden rather than
						// replaced; commitAllowingStateLoss lets the commit go through even if the
						// activity's state has already been saved.
						transaction.add(R.id.realtabcontent, completeFrag);
						transaction.hide(TransactionOpenAccountBindBank.this);
						transaction.show(completeFrag);
						transaction.addToBackStack(null);
						transaction.commitAllowingStateLoss();
					} else {
						tips("绑定银行卡失败:" + bindBankBean.getRetmsg());
					}

				}

				break;
			default:
				break;
			}
		}
	};
	/**
	 * Runs on every edit of the four text fields and turns the next button on only when all four
	 * are non-empty and the agreement box is checked. Unlike the checkbox and grid paths, it does
	 * not test the bank name, and its disabled look uses the btn_unclick drawable instead of a
	 * color.
	 */
	TextWatcher bindBankTextWatch = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			phone = edt_traction_open_account_telphone_num.getText()
					.toString();
			vcode = edt_traction_open_account_get_telphone_num_code.getText()
					.toString();
			name = edt_traction_open_account_real_name.getText().toString();
			bank_account = edt_traction_open_account_bank_num.getText()
					.toString();
			if (Utils.notEmpty(phone) && Utils.notEmpty(vcode)
					&& Utils.notEmpty(name) && Utils.notEmpty(bank_account)
					&& cb_traction_open_account_bind_bank.isChecked()) {
				btn_traction_open_account_third.setClickable(true);
				btn_traction_open_account_third.setBackground(getResources()
						.getDrawable(R.drawable.blue_coner_button_click));
			} else {
				btn_traction_open_account_third.setClickable(false);
				btn_traction_open_account_third.setBackground(getResources()
						.getDrawable(R.drawable.btn_unclick));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// getArguments is dereferenced directly, so the fragment must be created with an arguments
		// bundle; a missing exchange id falls back to 0.
		Bundle bundleBindBank = getArguments();
		exchange_id = bundleBindBank.getInt(PARAM_EXCHANGE_ID, 0);
		openCompleteUserName = bundleBindBank.getString(PARAM_USERNAME);
		openCompleteExchangePwd = bundleBindBank.getString(PARAM_EXCHANGE_PWD);
		openCompleteCapitalPwd = bundleBindBank.getString(PARAM_CAPITAL_PWD);
		openCompleteExchangeName = bundleBindBank
				.getString(PARAM_EXCHANGE_NAME);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the activity's tab bar while this screen is up; onHiddenChanged hides it again
		// when the fragment is reshown and onDestroyView restores it.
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
		// The fragment's own onTouch listener is set on the root view, which consumes touches; see
		// onTouch.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.traction_open_account_bind_bank_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		mLeftText = (TextView) top.findViewById(R.id.text_left);
		mLeftText.setText("关闭");
		mLeftText.setBackground(null);
		mLeftText.setCompoundDrawables(null, null, null, null);
		left.setVisibility(View.VISIBLE);

		// The bank list is requested as soon as the view is built, and its response fills the grid
		// through the 9017 branch.
		httpRequestGetMoreBank();
		edt_traction_open_account_real_name = (EditText) view
				.findViewById(R.id.edt_traction_open_account_real_name);
		edt_traction_open_account_real_name
				.addTextChangedListener(bindBankTextWatch);
		rl_traction_open_account_more_bank = (RelativeLayout) view
				.findViewById(R.id.rl_traction_open_account_more_bank);
		rl_traction_open_account_more_bank.setOnClickListener(this);
		tv_traction_open_account_bank = (TextView) view
				.findViewById(R.id.tv_traction_open_account_bank);
		iv_traction_open_account_bank_logo = (ImageView) view
				.findViewById(R.id.iv_traction_open_account_bank_logo);
		iv_traction_open_account_more_bank = (ImageView) view
				.findViewById(R.id.iv_traction_open_account_more_bank);
		gv_traction_open_account_bank = (GridView) view
				.findViewById(R.id.gv_traction_open_account_bank);
		// The grid and the chosen bank's logo stay hidden until the user opens the list or picks a
		// bank.
		gv_traction_open_account_bank.setVisibility(View.GONE);

		iv_traction_open_account_bank_logo.setVisibility(View.GONE);
		edt_traction_open_account_bank_num = (EditText) view
				.findViewById(R.id.edt_traction_open_account_bank_num);
		edt_traction_open_account_bank_num
				.addTextChangedListener(bindBankTextWatch);
		edt_traction_open_account_telphone_num = (EditText) view
				.findViewById(R.id.edt_traction_open_account_telphone_num);
		edt_traction_open_account_telphone_num
				.addTextChangedListener(bindBankTextWatch);
		edt_traction_open_account_get_telphone_num_code = (EditText) view
				.findViewById(R.id.edt_traction_open_account_get_telphone_num_code);
		edt_traction_open_account_get_telphone_num_code
				.addTextChangedListener(bindBankTextWatch);
		btn_traction_open_account_get_telphone_number_code = (Button) view
				.findViewById(R.id.btn_traction_open_account_get_telphone_number_code);
		btn_traction_open_account_get_telphone_number_code
				.setOnClickListener(this);
		cb_traction_open_account_bind_bank = (CheckBox) view
				.findViewById(R.id.cb_traction_open_account_bind_bank);
		cb_traction_open_account_bind_bank.setOnClickListener(this);
		tv_traction_open_account_bind_bank_agreement = (TextView) view
				.findViewById(R.id.tv_traction_open_account_bind_bank_agreement);
		tv_traction_open_account_bind_bank_agreement.setOnClickListener(this);
		btn_traction_open_account_third = (Button) view
				.findViewById(R.id.btn_traction_open_account_third);
		btn_traction_open_account_third.setOnClickListener(this);
		// The next button starts disabled; only the watcher, the checkbox click and the grid click
		// make it clickable.
		btn_traction_open_account_third.setClickable(false);

		// 60 seconds in total with a tick each second.
		time = new TimeCount(60 * 1000, 1 * 1000);
		gv_traction_open_account_bank
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The picked position later chooses bank_id from bankId in the next-button
						// branch of onClick.
						positionClickedItem = position;
						tv_traction_open_account_bank
								.setText(textString[position]);
						Utils.downLoadImg(new AsynImageLoader(),
								iv_traction_open_account_bank_logo,
								logoUrlString[position],
								R.drawable.transaction_no_bank);
						iv_traction_open_account_bank_logo
								.setVisibility(View.VISIBLE);
						gv_traction_open_account_bank.setVisibility(View.GONE);
						isNeedShowMoreBank = true;
						// The bank name is read back from the label just set, so it is the picked
						// bank's name unless the server sent an empty one.
						bankName = tv_traction_open_account_bank.getText()
								.toString();
						phone = edt_traction_open_account_telphone_num.getText()
								.toString();
						vcode = edt_traction_open_account_get_telphone_num_code
								.getText().toString();
						name = edt_traction_open_account_real_name.getText()
								.toString();
						bank_account = edt_traction_open_account_bank_num
								.getText().toString();
						if (Utils.notEmpty(phone) && Utils.notEmpty(vcode)
								&& Utils.notEmpty(name)
								&& Utils.notEmpty(bankName)
								&& Utils.notEmpty(bank_account)
								&& cb_traction_open_account_bind_bank
										.isChecked()) {
							btn_traction_open_account_third
									.setBackground(getResources().getDrawable(
											R.drawable.blue_coner_button_click));
							btn_traction_open_account_third.setClickable(true);
						} else {
							btn_traction_open_account_third
									.setBackgroundColor(getResources()
											.getColor(
													R.color.transaction_btn_unclickable));
							btn_traction_open_account_third
									.setClickable(false);
						}
					}
				});

	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null results are dropped here, so mHandler only ever receives messages that carry a
		// response.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.transaction_open_account_bind_bank;
	}

	@Override
	public String getFragmentName() {
		// Returns an empty name for this fragment.
		return "";
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_traction_open_account_get_telphone_number_code.setText("重新验证");
			btn_traction_open_account_get_telphone_number_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btn_traction_open_account_get_telphone_number_code
					.setClickable(false);
			// Integer division truncates, so a tick with 59400 ms left shows "59秒".
			btn_traction_open_account_get_telphone_number_code
					.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new transaction is begun on every click, whatever was clicked; only the 9018 success
		// path commits it.
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		// Refreshes all form fields before the switch, so each branch and the request it may send
		// see the current text.
		bankName = tv_traction_open_account_bank.getText().toString();
		phone = edt_traction_open_account_telphone_num.getText().toString();
		vcode = edt_traction_open_account_get_telphone_num_code.getText()
				.toString();
		name = edt_traction_open_account_real_name.getText().toString();
		bank_account = edt_traction_open_account_bank_num.getText().toString();
		switch (v.getId()) {
		case R.id.layout_left:// 左上角按钮
			// The close button returns to the main screen and then calls
			// ScreenManager.removeAllFragment.
			ScreenManager.backToMain();
			ScreenManager.removeAllFragment();
			break;
		case R.id.rl_traction_open_account_more_bank:// 更多银行选择
			if (isNeedShowMoreBank) {
				gv_traction_open_account_bank.setVisibility(View.VISIBLE);
				iv_traction_open_account_more_bank
						.setImageDrawable(getResources().getDrawable(
								R.drawable.traction_open_account_more_bank_up));
				// invalidate forces the arrow icon to redraw right after its drawable is swapped.
				iv_traction_open_account_more_bank.invalidate();
				isNeedShowMoreBank = false;
			} else {
				gv_traction_open_account_bank.setVisibility(View.GONE);
				isNeedShowMoreBank = true;
				iv_traction_open_account_more_bank
						.setImageDrawable(getResources()
								.getDrawable(
										R.drawable.traction_open_account_more_bank_down));
				iv_traction_open_account_more_bank.invalidate();
			}
			break;

		case R.id.btn_traction_open_account_get_telphone_number_code:// 获取手机验证码
			// Only the phone number is checked here; the request also sends exchange_id, so the
			// code is asked for this exchange.
			if (Utils.isMobile(phone)) {

				httpRequestGetBankTelphoneCode();
			} else {
				tips("电话号码不合法！");
			}
			break;
		case R.id.cb_traction_open_account_bind_bank:
			// Recomputes the next button's state on each toggle of the agreement box, because
			// toggling it does not trigger the text watcher; this check includes the bank name.
			if (Utils.notEmpty(phone) && Utils.notEmpty(vcode)
					&& Utils.notEmpty(name) && Utils.notEmpty(bank_account)
					&& Utils.notEmpty(bankName)
					&& cb_traction_open_account_bind_bank.isChecked()) {
				btn_traction_open_account_third.setBackground(getResources()
						.getDrawable(R.drawable.blue_coner_button_click));
				btn_traction_open_account_third.setClickable(true);
			} else {
				btn_traction_open_account_third
						.setBackgroundColor(getResources().getColor(
								R.color.transaction_btn_unclickable));
				btn_traction_open_account_third.setClickable(false);
			}
			break;
		case R.id.btn_traction_open_account_third:// 下一步
			// bank_id is set before the checks below, from the grid position last picked.
			bank_id = bankId[positionClickedItem];
			// The checks run in a fixed order (phone, name, bank, card number, code) and only the
			// first failure is shown as a tip; the bind request is sent only when all pass.
			if (Utils.isMobile(phone)) {
				if (Utils.notEmpty(name)) {
					if (Utils.notEmpty(bankName)) {
						if (Utils.notEmpty(bank_account)) {
							if (Utils.notEmpty(vcode)) {
								httpRequestBindBank();
							} else {
								tips("验证码不能为空！");
							}
						} else {
							tips("银行卡号码不能为空！");
						}
					} else {
						tips("请选择您的储蓄卡！");
					}
				} else {
					tips("持卡人姓名不能为空！");
				}

			} else {
				tips("电话号码不合法！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求获得验证码
	 */
	private void httpRequestGetBankTelphoneCode() {
		// Each request starts from the shared common parameters; without a logged-in user it sends
		// userid "0" and an empty token.
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("phone", phone);
		params.add(PARAM_EXCHANGE_ID, exchange_id + "");
		// The operation value is sent as given; the response is routed back under task id 9011.
		params.add("operation", "8");
		httpPostRequest("http://api.tradeapp.example:83/api/v1/trade/vcode?client_info_args",
				9011,
				params);
	}

	/**
	 * 请求获得银行卡列表
	 */
	private void httpRequestGetMoreBank() {
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add(PARAM_EXCHANGE_ID, exchange_id + "");
		// bank_code is sent empty with the exchange id; the reply comes back under task id 9017.
		params.add("bank_code", "");
		httpPostRequest(
				"http://api.tradeapp.example:83/api/v1/trade/exchange_banks?client_info_args",
				9017,
				params);
	}

	/**
	 * 请求绑定银行卡
	 */
	private void httpRequestBindBank() {
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		// Sends the fields captured in the last onClick, plus the bank id chosen there; the reply
		// comes back under task id 9018.
		params.add("phone", phone);
		params.add("vcode", vcode);
		params.add("cardholder", name);
		params.add("bank_id", bank_id+"");
		params.add("bank_account", bank_account);
		params.add(PARAM_EXCHANGE_ID, exchange_id + "");
		httpPostRequest(
				"http://api.tradeapp.example:83/api/v1/trade/bind_bank?client_info_args",
				9018,
				params);
	}

	/**
	 * 适配器类
	 */
	class moreBankAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public moreBankAdapter() {
			// The inflater is taken from the owning activity.
			inflater = LayoutInflater.from(mOwnActivity);
		}

		public int getCount() {
			// Always the array length; an empty bank list gives 0 items.
			return textString.length > 0 ? textString.length : 0;
		}

		public Object getItem(int position) {
			return textString[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row reuses the holder stored in its tag, so findViewById runs only when a
			// row is first inflated.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_transaction_account_get_more_bank_gridview,
						null);
				viewHolder = new ViewHolder();
				viewHolder.tv_middle = (TextView) convertView
						.findViewById(R.id.tv_middle);
				viewHolder.iv_left = (ImageView) convertView
						.findViewById(R.id.iv_left);
				viewHolder.v_right = convertView.findViewById(R.id.v_right);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.tv_middle.setText(textString[position]);
			// A new loader is made for each bound row, and the no-bank drawable is passed with the
			// logo URL.
			Utils.downLoadImg(new AsynImageLoader(), viewHolder.iv_left,
					logoUrlString[position], R.drawable.transaction_no_bank);
			// 每行最后一列不显示右侧分隔线
			if ((position + 1) % 3 == 0) {
				viewHolder.v_right.setVisibility(View.GONE);
			} else {
				viewHolder.v_right.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

	}

	/**
	 * Holds the three child views of one grid row, stored in the row's tag.
	 */
	class ViewHolder {
		public TextView tv_middle;
		public ImageView iv_left;
		public View v_right;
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
		if (time != null) {
			// Cancelling stops the countdown so that it no longer updates the code button after
			// the view is gone.
			time.cancel();
		}
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Returning true consumes every touch that reaches the root view, so touches do not fall
		// through to views lying behind this fragment.
		return true;
	}
}
