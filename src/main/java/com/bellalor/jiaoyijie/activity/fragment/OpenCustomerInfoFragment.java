/*
 * Collects the personal details and passwords of a user opening a trading account, then submits
 * them in two chained server requests. Tapping next checks name, ID number and region and posts
 * them as task 1047. A successful reply supplies a customer user name and trade number, after
 * which the passwords and the four agreement boxes are checked and posted as task 1048. A
 * successful second reply opens OpenTradeInfoFragment over this screen with the returned account
 * data. Regions come from a picker fed by a province list parsed once from an asset file, and
 * agreement links open OpenWebViewFragment.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.City;
import com.bellalor.jiaoyijie.bean.County;
import com.bellalor.jiaoyijie.bean.Province;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.picker.wheel.CityPickerDialog;
import com.bellalor.jiaoyijie.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenCustomerInfoFragment extends BaseFragment implements View.OnTouchListener {

	/**
	 * Each constant is handed to toProtocolFragment by onClick, and toProtocolFragment compares
	 * its argument with OPEN_CUSTOM_PROTOCOL using equals to decide whether extra arguments are
	 * added.
	 */
	public static String OPEN_RISK_PROTOCOL = "www.tradeapp.example/OpenAccount/riskProtocol";// 风险揭示书
	public static String OPEN_CUSTOM_PROTOCOL = "www.tradeapp.example/OpenAccount/customProtocol";// 期货经纪合同
	public static String OPEN_RIGHT_PROTOCOL = "www.tradeapp.example/OpenAccount/rightProtocol";// 受益人声明及权利告知书
	public static String OPEN_SPECIFICINFO_PROTOCOL = "www.tradeapp.example/OpenAccount/specInfo"; //《风险承受能力测评》

	private TextView tv_person_info;
	private ImageView iv_person_info;
	private Button btn_next_step;
	private EditText et_select_area, et_true_name, et_identity_number;//收集用户填写信息
	private EditText et_trade_password, et_password_again, et_trade_telephone_password, et_telephone_again;
	private CheckBox cb_trade_risk, cb_customer_protocol, cb_investor_known, cb_specinfo_agreement;
	private FragmentTransaction transaction;

	/**
	 * These prefill values are copied from the fragment arguments in onCreate. When the stored
	 * province equals the stored city, initView treats the stored area as the city and leaves the
	 * county empty.
	 */
	private String historyIdentity; //用于保存历史数据
	private String historyName; //用于保存历史数据
	private String historyProvince; //用于保存历史数据
	private String historyCity; //用于保存历史数据
	private String historyArea; //用于保存历史数据

	/**
	 * Filled by InitAreaTask on the first tap of the region field and reused after that. A
	 * non-empty list means the asset has already been loaded.
	 */
	private ArrayList<Province> provinces = new ArrayList<Province>();

	/**
	 * Current region selection, set from history in initView or from the picker. An empty county
	 * marks a province-level city and changes how requestUploadOpenInfo maps the three fields.
	 */
	protected String province, city, county;

	/**
	 * Becomes true when the 1048 reply carries a data object, just before the next fragment is
	 * opened.
	 */
	protected boolean customerFlag = false;

	/**
	 * Read from the 1047 reply and sent back unchanged in the 1048 request. customer_trade_num is
	 * also forwarded to OpenTradeInfoFragment.
	 */
	private String customer_user_name;// 用户名
	private String customer_trade_num;// 交易号
	/**
	 * Read from the 1048 reply and passed on in the arguments of OpenTradeInfoFragment.
	 */
	private String trade_account;// 交易账号
	private String service_phone_num;// 客服电话
	private String trade_software_download_url_ios;// ios 下载连接
	private String trade_software_download_url_android;// android 下载连接

	private String platformId; // 开户平台id
	private String facilitorId; // 服务商id

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录当前页的参数
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// The fragment must be created with arguments, because getString on a null bundle would
		// throw. A missing key only leaves the matching field null.
		Bundle bundle = getArguments();
		platformId = bundle.getString("platformId");
		facilitorId = bundle.getString("facilitorId");
		historyName = bundle.getString("customer_name");
		historyIdentity = bundle.getString("identity_card_num");
		historyProvince = bundle.getString("province");
		historyCity = bundle.getString("city");
		historyArea = bundle.getString("area");

		// Sent at creation, before any view exists, so it depends only on the ids read above and
		// on the logged-in user.
		requestOpenIntent();//写入用户意向统计

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	protected int getViewId() {

		return R.layout.open_accounts_customer;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_fill_open_info);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView(int id, View view) {

		super.initView(id, view);

		// Paired with onTouch returning true, touches that reach the root view are consumed there
		// instead of being passed on to views behind this fragment.
		view.setOnTouchListener(this);
		//获取fragment管理器
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();

		//头顶导航处始终显示
		android.view.View headTop = view.findViewById(R.id.open_accounts_customer_head_top);
		headTop.setVisibility(View.VISIBLE);
		View top = view.findViewById(R.id.open_accounts_customer_top);

		tv_person_info = (TextView) top.findViewById(R.id.tv_person_info);
		iv_person_info = (ImageView) top.findViewById(R.id.iv_person_info);

		// Highlights the personal-info step in the header, using the same opaque colour on the
		// label and on the icon.
		tv_person_info.setTextColor(0xffE6473F);
		iv_person_info.setColorFilter(0xffE6473F);

		left = headTop.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
			}
		});

		btn_next_step = (Button) view.findViewById(R.id.btn_next_step);//下一步
		btn_next_step.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (checkRegisterMessage()) {
					// Only 15- or 18-character ID numbers pass this check. The text is not
					// trimmed, so a trailing space counts: a 17-digit number plus one space has
					// length 18 and is accepted.
					if (et_identity_number.getText().toString().length() == 18 || et_identity_number.getText().toString().length() == 15) {
						requestUploadOpenInfo();
					} else {
						tips("请核对下身份证号");
					}
				}
			}
		});

		// region et_select_area (选择所在的省市区)
		et_select_area = (EditText) view.findViewById(R.id.et_select_area);
		// Making the field non-focusable keeps the keyboard closed, so the region can only be set
		// through the picker or from history.
		et_select_area.setFocusable(false);
		et_select_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The first tap starts the asset load, and the task itself opens the picker when
				// it finishes. Later taps open the picker directly.
				if (provinces.size() > 0) {
					showAddressDialog();
				} else {
					new InitAreaTask(mOwnActivity).execute(0);
				}
			}
		});
		// endregion

		// 风险提示，客户协议，投资人了解书及权力告知书
		TextView tv_risk_protocol = (TextView) view.findViewById(R.id.tv_risk_protocol); //风险揭示书
		TextView tv_trade_customer_protocol = (TextView) view.findViewById(R.id.tv_trade_customer_protocol); //交易客户协议书
		TextView tv_investor_known = (TextView) view.findViewById(R.id.tv_investor_known);// 投资者了解书及权益告知书
		TextView tv_specinfo_agreement = (TextView) view.findViewById(R.id.tv_specinfo_agreement);// 《风险承受能力测评》

		tv_risk_protocol.setOnClickListener(this);
		tv_trade_customer_protocol.setOnClickListener(this);
		tv_investor_known.setOnClickListener(this);
		tv_specinfo_agreement.setOnClickListener(this);

		// 收集用户填写信息
		et_true_name = (EditText) view.findViewById(R.id.et_true_name);//姓名
		et_identity_number = (EditText) view.findViewById(R.id.et_identity_number);//身份证号

		// Example: history province "A", city "A", area "B" gives province "A", city "B", county
		// "", and the field shows "AB". History "A", "C", "D" keeps all three values as they are.
		if (!TextUtils.isEmpty(historyProvince)) {
			if (historyProvince.equals(historyCity)) {
				// 上次选择的是直辖市
				province = historyProvince;
				city = historyArea;
				county = "";

			} else {
				// 上次选择是某个省、某个市、某个县
				province = historyProvince;
				city = historyCity;
				county = historyArea;
			}
			// 根据历史数据设置默认的省、市、区
			et_select_area.setText(province + city + county);
		}

		// Null or empty history values become an empty field.
		et_true_name.setText(TextUtils.isEmpty(historyName) ? "" : historyName);
		et_identity_number.setText(TextUtils.isEmpty(historyIdentity) ? "" : historyIdentity);

		et_trade_password = (EditText) view.findViewById(R.id.et_trade_password);//交易密码
		et_password_again = (EditText) view.findViewById(R.id.et_password_again);//再次输入交易密码
		et_trade_telephone_password = (EditText) view.findViewById(R.id.et_trade_telephone_password);//电话密码
		et_telephone_again = (EditText) view.findViewById(R.id.et_telephone_again);//再次输入电话密码

		cb_trade_risk = (CheckBox) view.findViewById(R.id.cb_trade_risk);//风险揭示书
		cb_customer_protocol = (CheckBox) view.findViewById(R.id.cb_customer_protocol);//交易客户协议
		cb_investor_known = (CheckBox) view.findViewById(R.id.cb_investor_known);//投资者了解
		cb_specinfo_agreement = (CheckBox) view.findViewById(R.id.cb_specinfo_agreement);//风险承受能力测评书

	}


	/**
	 * 选择地区信息
	 */
	private void showAddressDialog() {
		// The listener joins the picked names into the field text, using empty text for any absent
		// part. It then stores the names for the request.
		new CityPickerDialog(mOwnActivity, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {

			@Override
			public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
				StringBuilder sb = new StringBuilder();
				sb
						.append(selectProvince != null ? selectProvince.getAreaName() : "")
						.append(selectCity != null ? selectCity.getAreaName() : "")
						.append(selectCounty != null ? (selectCounty.getAreaName() != null ? selectCounty.getAreaName() : "") : "");
				et_select_area.setText(sb);

				// Province and city names are read directly from the picked objects. Only the
				// county may be absent, and in that case it becomes empty, which sends the
				// selection down the province-level city path in requestUploadOpenInfo.
				province = selectProvince.getAreaName();
				city = selectCity.getAreaName();
				county = selectCounty != null ? (selectCounty.getAreaName() != null ? selectCounty.getAreaName() : "") : "";

			}
		}).show();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// A fresh transaction is needed because toProtocolFragment commits it.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (id) {
			case R.id.tv_risk_protocol:
				toProtocolFragment(OPEN_RISK_PROTOCOL);
				break;
			case R.id.tv_trade_customer_protocol:
				toProtocolFragment(OPEN_CUSTOM_PROTOCOL);
				break;
			case R.id.tv_investor_known:
				toProtocolFragment(OPEN_RIGHT_PROTOCOL);
				break;
			case R.id.tv_specinfo_agreement:
				toProtocolFragment(OPEN_SPECIFICINFO_PROTOCOL);
				break;
			default:
				break;
		}
		// Clicks on any other view are left to the base class.
		super.onClick(v);
	}

	/**
	 * 转到协议内容fragment里
	 *
	 * @param protocolUrl 协议url
	 */
	public void toProtocolFragment(String protocolUrl) {
		OpenWebViewFragment openWebViewFragment = new OpenWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("protocolUrl", protocolUrl);
		// Only the brokerage contract page receives the typed name and the logged-in username as
		// its telephone.
		if (protocolUrl.equals(OPEN_CUSTOM_PROTOCOL)) {//为合同时需要添加的参数
			bundle.putString("trueName", et_true_name.getText().toString());
			bundle.putString("telephone", mUserInfoBean.getUsername());

		}
		openWebViewFragment.setArguments(bundle);
		// The web view is added on top of the content area and the root fragment is hidden. The
		// back stack entry lets back navigation reverse both steps. commitAllowingStateLoss avoids
		// an exception if the activity state has already been saved.
		transaction.add(R.id.realtabcontent, openWebViewFragment);
		transaction.hide(mRootFrag);
		transaction.show(openWebViewFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	//region HTTP回调处理 (+void onUpdateUI(int, Object))
	@Override
	public void onUpdateUI(int taskId, Object obj) {
		// A null result is ignored. Only tasks 1047 and 1048 are handled, so the intent-log reply
		// for 1051 is not acted on.
		if (obj != null) {

			//region 用户信息录入返回
			if (taskId == 1047) {
				BaseJsonParser jsonParser2 = new ReturnValueParse();
				ReturnValueBean mRegisterInfoBean2 = (ReturnValueBean) jsonParser2
						.parseJson((String) obj);

				// Any return code other than 1 is treated as failure, and the server message is
				// shown as a tip.
				if (mRegisterInfoBean2.getRetcode() != 1) {
					String message = mRegisterInfoBean2.getRetmsg().toString();
					tips(message);

				} else {

					// region JSON处理
					JSONObject mJSONObject = null;
					String jsonObject = null;
					try {
						mJSONObject = new JSONObject((String) obj);
						// getString throws JSONException if "data" is missing. The exception is
						// caught below and only printed, so the flow stops without a tip.
						jsonObject = mJSONObject.getString("data");

						if (jsonObject != null) {
							JSONObject accountJSONObject = null;
							accountJSONObject = new JSONObject(jsonObject);

							customer_user_name = accountJSONObject
									.getString("customer_user_name");
							customer_trade_num = accountJSONObject
									.getString("customer_trade_num");

							// The password fields and agreement boxes are checked only here, after
							// the first request has succeeded. If a check fails, the user fixes
							// the field and taps next again, and that tap repeats request 1047.
							if (checkAccountInfoMessage()) {
								requestOpenAccountInfo();
							}

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// endregion
				}
			}
			//endregion

			//region 开户信息录入返回
			if (taskId == 1048) {
				BaseJsonParser jsonParser2 = new ReturnValueParse();
				ReturnValueBean mOpenAccountInfoBean2 = (ReturnValueBean) jsonParser2
						.parseJson((String) obj);
				if (mOpenAccountInfoBean2.getRetcode() != 1) {
					String message = mOpenAccountInfoBean2.getRetmsg().toString();
					tips(message);

				} else {

					// region JSON处理
					JSONObject mJSONObject = null;
					String jsonObject = null;
					try {
						mJSONObject = new JSONObject((String) obj);
						jsonObject = mJSONObject.getString("data");

						if (jsonObject != null) {
							customerFlag = true;
							JSONObject accountJSONObject = null;
							accountJSONObject = new JSONObject(jsonObject);
							trade_account = accountJSONObject.getString("trade_account");
							service_phone_num = accountJSONObject.getString("service_phone_num");
							trade_software_download_url_ios = accountJSONObject.getString("trade_software_download_url_ios");
							trade_software_download_url_android = accountJSONObject.getString("trade_software_download_url_android");

							OpenTradeInfoFragment tradeInfoFragment = new OpenTradeInfoFragment();

							// A fresh transaction is needed because the one held in the field may
							// already have been committed.
							transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();

							transaction.add(R.id.realtabcontent, tradeInfoFragment);
							Bundle bundle = new Bundle();//传递跳到交易账号设置界面需要的参数
							bundle.putString("platformId", platformId);
							bundle.putString("facilitorId", facilitorId);
							bundle.putString("customer_trade_num", customer_trade_num);
							// The ID number and both passwords are passed on trimmed, the same
							// values sent in request 1048.
							bundle.putString("identity_card_num", et_identity_number.getText().toString().trim());
							bundle.putString("trade_pwd", et_trade_password.getText().toString().trim());
							bundle.putString("phone_pwd", et_trade_telephone_password.getText().toString().trim());
							bundle.putString("trade_account", trade_account);//服务端返回的交易账号
							bundle.putString("service_phone_num", service_phone_num);//服务端返回的客服电话
							bundle.putString("trade_software_download_url_ios", trade_software_download_url_ios);//服务端返回的iosapp下载连接
							bundle.putString("trade_software_download_url_android", trade_software_download_url_android);//服务端返回的android App下载连接
							tradeInfoFragment.setArguments(bundle);
							transaction.hide(mRootFrag);
							transaction.show(tradeInfoFragment);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// endregion
				}
			}

			//endregion

		}
	}
	//endregion

	//region HTTP 请求

	/**
	 * 用户信息提交
	 */
	private void requestUploadOpenInfo(){

		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("trade_platform_id", platformId);
		params.add("member_code", facilitorId);
		params.add("customer_name", et_true_name.getText().toString().trim());
		params.add("identity_card_num", et_identity_number.getText().toString());
		params.add("mobile", mUserInfoBean.getUsername());
		// Example: a province-level city selection of province "A", city "B" and empty county is
		// sent as province "A", city "A", area "B". This matches how initView reads history where
		// province equals city.
		if(TextUtils.isEmpty(county)){
			// 直辖市：省、市同名，区放在市的位置
			params.add("province", province);
			params.add("city", province);
			params.add("area", city);
		}else{
			params.add("province", province);
			params.add("city", city);
			params.add("area", county);
		}
		httpPostRequest("https://api.tradeapp.example/tradeapp_api_v20/openAccount/register", 1047, params);
	}

	/**
	 * 开户信息提交
	 */
	private void requestOpenAccountInfo(){
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("trade_platform_id", platformId);
		params.add("member_code", facilitorId);
		params.add("mobile", mUserInfoBean.getUsername());
		params.add("customer_user_name", customer_user_name);
		params.add("customer_trade_num", customer_trade_num);
		params.add("trade_password", et_trade_password.getText().toString().trim());
		params.add("photo_password", et_trade_telephone_password.getText().toString().trim());
		// Each agreement box is sent as "1" or "0". Because checkAccountInfoMessage rejects any
		// unchecked box first, all four are "1" whenever this request is sent.
		params.add("is_mark_risk_agreement",cb_trade_risk.isChecked()?"1":"0");
		params.add("is_mark_customer_agreement",cb_customer_protocol.isChecked()?"1":"0");
		params.add("is_mark_investor_agreement",cb_investor_known.isChecked()?"1":"0");
		params.add("is_mark_specinfo_agreement",cb_specinfo_agreement.isChecked()?"1":"0");
		params.add("identity_card_num", et_identity_number.getText().toString().trim());
		httpPostRequest("https://api.tradeapp.example/tradeapp_api_v20/openAccount/AccountInfo", 1048, params);
	}

	/**
	 * 开户意向记录
	 */
	private void requestOpenIntent() {
		RequestParams params = getCommonParams();
		// With no logged-in user the intent is still recorded, sent with userid "0" and an empty
		// token and mobile.
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());

		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("platformid", platformId);
		params.add("memberNo", facilitorId);
		params.add("mobile", mUserInfoBean != null ? mUserInfoBean.getUsername() : "");
		httpRequest("https://api.tradeapp.example/tradeapp_api_v20/openAccount/intentLog", 1051, params);
	}

	// endregion

	private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
		/**
		 * The loading dialog is built in the constructor on the calling thread, then shown in
		 * onPreExecute and dismissed in onPostExecute.
		 */
		Dialog progressDialog;
		Context mContext;

		public InitAreaTask(Context context) {
			super();
			mContext = context;
			progressDialog = Utils.createLoadingDialog(mContext, "请稍等...", true, 0);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();
			// The outcome is decided by the list size rather than the returned flag, so an asset
			// that parses to zero provinces also shows the failure toast.
			if (provinces.size() > 0) {
				showAddressDialog();
			} else {
				Toast.makeText(mOwnActivity, "数据初始化失败", 0).show();
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			boolean result = false;
			InputStream in = null;
			try {
				in = mOwnActivity.getResources().getAssets().open("address.txt");
				// The whole asset is read into one buffer sized by available() and decoded as
				// UTF-8 before being parsed as a JSON array.
				int lenght = in.available();
				byte[] buffer = new byte[lenght];
				in.read(buffer);
				String response = EncodingUtils.getString(buffer, "UTF-8");
				JSONArray array = new JSONArray(response);
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					// An element that Gson cannot map to Province is skipped, so one bad entry
					// does not stop the rest from loading.
					try {
						Province province = gson.fromJson(array.getString(i), Province.class);
						provinces.add(province);
					} catch (Exception e) {
						continue;
					}
				}
				// The task reports true even if no entries were added. An unreadable file or an
				// invalid JSON array reports false.
				result = true;
			} catch (Exception e) {
				result = false;
			} finally {
				// The stream is closed in every case, and any error while closing is ignored.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			return result;
		}
	}

	// 检查姓名等是否被填写
	public boolean checkRegisterMessage() {

		// Checks run in order name, ID number, then region, and only the first missing item is
		// shown. The name is trimmed, so spaces alone count as empty, but the ID number is not
		// trimmed.
		if (TextUtils.isEmpty(et_true_name.getText().toString().trim())) {

			tips("您还没有输入姓名呢？");
			return false;

		} else if (TextUtils.isEmpty(et_identity_number.getText().toString())) {

			tips("您还没有输入身份证号呢？");
			return false;

        } else if (TextUtils.isEmpty(et_select_area.getText().toString())) {

            tips("您还没有输入地区呢？");
            return false;

        }

        return true;

	}

	/**
	 * 开户信息正确性验证
	 */
	public boolean checkAccountInfoMessage() {
		String trade_password = et_trade_password.getText().toString();
		String password_again = et_password_again.getText().toString();
		String trade_telephone_password = et_trade_telephone_password.getText()
				.toString();
		String telephone_again = et_telephone_again.getText().toString();

		// Checks run in a fixed order, and the first failure is the one reported. Both lengths
		// must be 6 to 16 inclusive: "12345" fails, a 16-character value passes, and a
		// 17-character value fails. Confirmations are compared exactly, without trimming.
		if (TextUtils.isEmpty(trade_password)) {

			tips("您还没有交易密码呢？");
			return false;

		} else if (trade_password.length() < 6 || trade_password.length() > 16) {
			tips("交易密码的长度必须6-16位，请重新输入");
			return false;
		} else if (TextUtils.isEmpty(trade_telephone_password)) {

			tips("您还没有电话密码呢？");
			return false;

		} else if (trade_telephone_password.length() < 6
				|| trade_telephone_password.length() > 16) {
			tips("电话密码的长度必须6-16位，请重新输入");
			return false;
		} else if (TextUtils.isEmpty(password_again)) {

			tips("请再次输入交易密码!");
			return false;

		} else if (TextUtils.isEmpty(telephone_again)) {

			tips("请再次输入电话密码!");
			return false;

		} else if (!trade_password.equals(password_again)) {

			tips("两次输入的交易密码不一致哦!");
			return false;

		} else if (!trade_telephone_password.equals(telephone_again)) {

			tips("两次输入的电话密码不一致哦!");
			return false;

		} else if (cb_trade_risk.isChecked() != true
				|| cb_investor_known.isChecked() != true
				|| cb_customer_protocol.isChecked() != true
				|| cb_specinfo_agreement.isChecked() != true) {

			// Reached when any one of the four agreement boxes is unchecked.
			tips("您还有协议没有同意呢!");
			return false;

		}
		return true;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Keeps the tab host hidden after this view is torn down, for example when the next
		// fragment replaces it.
		mOwnActivity.setTabHostVisible(false);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true claims every touch that reaches the root view.
		return true;
	}
}
