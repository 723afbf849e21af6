/*
 * Collects a bank card number and bank choice, checks them with the server and, on success, opens
 * the finish page. onCreate copies identity and customer numbers, platform and member ids, plus
 * six values that are only forwarded to the finish page. initView colours the step indicator,
 * wires the controls and requests the bank list as task 1046. Its response fills two parallel
 * lists of names and codes that the picker dialog reads. The next button validates the input and
 * posts a check as task 1049. On success onUpdateUI builds an OpenFinishFragment with the
 * forwarded values and pushes it onto the back stack. onDestroyView resets the indicator colours
 * to white.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.OpenBankBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.channel.adapter.AbstractWheelTextAdapter;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.OpenBankParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.picker.wheel.OnePickerDialog;

import java.util.ArrayList;

/**
 * 开户页
 * 
 * 完善交易平台信息页
 * 
 */
public class OpenTradeInfoFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

	private TextView tv_trade_info;
	private ImageView iv_trade_info;

	private Button btn_next_step;
	private EditText et_card_number;
	/**
	 * selectBankCode stays null until a bank is picked, and the next button refuses to continue
	 * while it is empty.
	 */
	protected String selectBankCode;
	private EditText et_single_picker;
	/**
	 * bankArrayList and bankCodeArrayList are parallel: index i in each describes the same bank,
	 * and both are built together in onUpdateUI.
	 */
	private ArrayList<String> bankArrayList;

	private ArrayList<String> bankCodeArrayList;
	private FragmentTransaction transaction;
	protected boolean bankFlag;

	private String identity_card_num;
	private String customer_trade_num;
	private String service_phone_num;
	private String trade_account;
	private String platformId;
	private String facilitorId;
	private String phone_pwd;
	private String trade_pwd;
	private String trade_software_download_url_ios;
	private String trade_software_download_url_android;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();

		Bundle bundle = getArguments();
		identity_card_num = bundle.getString("identity_card_num");
		customer_trade_num = bundle.getString("customer_trade_num");

		platformId = bundle.getString("platformId");
		facilitorId = bundle.getString("facilitorId");

		service_phone_num = bundle.getString("service_phone_num");
		trade_account = bundle.getString("trade_account");

		phone_pwd = bundle.getString("phone_pwd");
		trade_pwd = bundle.getString("trade_pwd");

		trade_software_download_url_ios = bundle.getString("trade_software_download_url_ios");
		trade_software_download_url_android = bundle.getString("trade_software_download_url_android");

		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.open_trade_info;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_fill_open_trade);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);

		View headTop = view.findViewById(R.id.open_accounts_trade_head_top);
		headTop.setVisibility(View.VISIBLE);
		left = headTop.findViewById(R.id.layout_left);
		View top = view.findViewById(R.id.open_accounts_trade_top);
		tv_trade_info = (TextView) top.findViewById(R.id.tv_trade_info);
		iv_trade_info = (ImageView) top.findViewById(R.id.iv_trade_info);
		tv_trade_info.setTextColor(0xFFEA363B);
		iv_trade_info.setColorFilter(0xFFEA363B);

		left.setVisibility(View.VISIBLE);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new OpenFinishFragment().toPersonFragemnt();
			}
		});

		et_card_number = (EditText) view.findViewById(R.id.et_card_number);
		btn_next_step = (Button) view.findViewById(R.id.btn_next_step);
		btn_next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs in order. An empty card number or no chosen bank shows one tip
				// and stops. A card number that is not exactly 19 characters shows a second tip.
				// Only a 19-character number with a bank chosen sends the check. For example, a
				// 16-digit number with a bank selected gets the "please check" tip.
				if (TextUtils.isEmpty(et_card_number.getText().toString())
						|| TextUtils.isEmpty(selectBankCode)) {
					tips("您还没有填写银行卡信息呢！");
					return;
				}

				if (!TextUtils.isEmpty(et_card_number.getText().toString())
						&& et_card_number.getText().toString().length() != 19) {
					tips("请核对下银行卡信息");
				} else {
					requestCheckBankCard();
				}

			}

		});

		et_single_picker = (EditText) view.findViewById(R.id.et_single_picker);
		// Making the field non-focusable stops typing into it, so a tap only opens the picker.
		et_single_picker.setFocusable(false);
		et_single_picker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// bankArrayList is null until the task 1046 response succeeds, so taps made before
				// that do nothing.
				if (bankArrayList != null) {
					showDateDialog();
				}
			}
		});

		requestOpenBankList();
	}

	/**
	 * The wheel adapter reads bankArrayList directly. The selected index is used on both lists,
	 * putting the bank name in the field and its code in selectBankCode.
	 */
	private void showDateDialog() {
		AbstractWheelTextAdapter select_adapter = new AbstractWheelTextAdapter(mOwnActivity, R.layout.wheel_text) {

			@Override
			public int getItemsCount() {
				return bankArrayList.size();
			}

			@Override
			protected CharSequence getItemText(int index) {
				return bankArrayList.get(index);
			}
		};

		OnePickerDialog select_dialog = new OnePickerDialog(mOwnActivity, select_adapter,
				new OnePickerDialog.onSelectListener() {
					@Override
					public void onSelect(AbstractWheelTextAdapter adapter, int index) {
						et_single_picker.setText(bankArrayList.get(index));
						selectBankCode = bankCodeArrayList.get(index);
					}
				});

		select_dialog.show();

	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// A null response is ignored for every task, and no tip is shown.
		if (data != null) {
			switch (taskId) {
			case 1046:
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				// The same response string is first parsed for retcode and retmsg; only when
				// retcode is 1 is it parsed a second time by OpenBankParser as the bank list.
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				} else {
					jsonParser = new OpenBankParser();
					ArrayList<OpenBankBean> bankBeans = (ArrayList<OpenBankBean>) jsonParser.parseJson((String) data);
					// Fresh lists replace any earlier ones, so a repeated 1046 response does not
					// add duplicate banks.
					bankArrayList = new ArrayList<String>();
					bankCodeArrayList = new ArrayList<String>();
					for (OpenBankBean openBankBean : bankBeans) {
						bankArrayList.add(openBankBean.getBank_name());
						bankCodeArrayList.add(openBankBean.getBank_code());
					}

				}

				break;

			case 1049:

				jsonParser = new ReturnValueParse();
				valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				} else {
					// The finish page receives only the six forwarded values. addToBackStack(null)
					// keeps this page beneath it, and the finish page later removes that entry
					// when it clears the stack.
					OpenFinishFragment openFinishFragment = new OpenFinishFragment();
					transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
					Bundle bundle = new Bundle();
					bundle.putString("service_phone_num", service_phone_num);
					bundle.putString("trade_account", trade_account);
					bundle.putString("trade_software_download_url_ios", trade_software_download_url_ios);
					bundle.putString("trade_software_download_url_android", trade_software_download_url_android);
					bundle.putString("phone_pwd", phone_pwd);
					bundle.putString("trade_pwd", trade_pwd);
					openFinishFragment.setArguments(bundle);
					transaction.add(R.id.realtabcontent, openFinishFragment);
					transaction.hide(mRootFrag);
					transaction.show(openFinishFragment);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
				break;
			}

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The tab host is kept hidden, and the indicator is reset to opaque white so the highlight
		// applied in initView does not remain.
		mOwnActivity.setTabHostVisible(false);
		tv_trade_info.setTextColor(0xFFFFFFFF);
		iv_trade_info.setColorFilter(0xFFFFFFFF);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * 获取开户关联的可选银行账户
	 */
	private void requestOpenBankList() {
		RequestParams params = getCommonParams();

		// mUserInfoBean is dereferenced without a check, so this request needs a logged-in user;
		// requestCheckBankCard has the same precondition.
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());

		params.add("trade_platform_id", platformId);

		httpRequest("http://api.tradeapp.example/api_v20/openAccount/bankInfo", 1046, params);
	}

	/**
	 * 验证用户银行卡与身份证那些一致
	 */
	private void requestCheckBankCard() {
		RequestParams params = getCommonParams();

		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());

		params.add("member_code", facilitorId);
		params.add("trade_platform_id", platformId);
		// bank_code is the code chosen in the picker, and the card number is trimmed before
		// sending, while the length check above counted the untrimmed text.
		params.add("bank_code", selectBankCode);
		params.add("customer_trade_num", customer_trade_num);
		params.add("bank_card_num", et_card_number.getText().toString().trim());
		params.add("identity_card_num", identity_card_num);

		params.add("mobile", mUserInfoBean.getUsername());

		// The check goes out through httpPostRequest, and its result is handled in onUpdateUI as
		// task 1049.
		httpPostRequest("http://api.tradeapp.example/api_v20/openAccount/checkBankCard", 1049, params);
	}
}
