/*
 * Shows the trading platforms and, for the chosen platform, its member facilitators, then sends
 * the user to the right account-opening step. initView wires the list and button listeners and
 * starts the platform request (task 1045). onUpdateUI parses that reply and loadList fills both
 * lists. Row clicks update selectedPlatform and selectedFacilitor. The next button checks the
 * selected platform's usable flag and either queries the account history (task 1050) or opens the
 * no-service screen. The 1050 reply is routed to one of the customer-info, trade-info or finish
 * fragments. Every navigation method reads platformInfo at the two selected indexes, so
 * platformInfo must be loaded before any of them run.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.OpenAccountBean;
import com.bellalor.jiaoyijie.bean.OpenFacilitatorBean;
import com.bellalor.jiaoyijie.bean.OpenHistoryBean;
import com.bellalor.jiaoyijie.bean.OpenPlatformBean;
import com.bellalor.jiaoyijie.bean.OpenRigisterBean;
import com.bellalor.jiaoyijie.bean.PlatformInfoBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.OpenHistoryParser;
import com.bellalor.jiaoyijie.common.parse.OpenPlatformParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so the root view registered in initView can consume touches through
 * onTouch.
 */
public class OpenAccountsFragment extends BaseFragment implements View.OnTouchListener {
	//我要开户
	private ListView lv_open_platform;
	/**
	 * Holds only the member names of the currently selected platform, rebuilt on each platform
	 * click.
	 */
	private ListView lv_open_facilitator;
	private Button btn_next_step;
	/**
	 * Adapter for the platform list, created once in loadList.
	 */
	private MyAdapter myAdapter;
	private TextView open_customer_service_telephone;
	/**
	 * Parsed platform-list reply; null until the first successful 1045 result. The next button,
	 * every navigation method and the history request read from it.
	 */
	private PlatformInfoBean platformInfo;
	/**
	 * Index into the selected platform's member list. It is reset to 0 on every platform click, so
	 * after switching from a platform with three members (index 2 chosen) to another, it points at
	 * that platform's first member.
	 */
	private int selectedFacilitor;
	/**
	 * Index into platformInfo's result list; the default 0 matches the first row, which getView
	 * draws highlighted.
	 */
	private int selectedPlatform;
	/**
	 * Shared by all navigation methods, each of which begins a fresh transaction before using it.
	 */
	private FragmentTransaction transaction;
	/**
	 * Backing list for the facilitator adapter; the anonymous getView overrides read this field
	 * directly, so replacing it changes what they show.
	 */
	private ArrayList<String> arrayList;
	
	private TextView tv_select_platform;
	private ImageView iv_select_platform;
	/**
	 * Last parsed 1050 reply, used for routing in onUpdateUI.
	 */
	private OpenHistoryBean historyBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab host is hidden here and shown again in onDestroyView, so the two calls stay
		// paired over the fragment's life.
		addScreen();
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.open_accounts_select;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(
				R.string.frag_select_facilitator);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root consumes every touch (onTouch returns true), so taps on empty areas of this
		// screen go no further.
		view.setOnTouchListener(this);
		View headTop = view.findViewById(R.id.open_select_head_top);
		headTop.setVisibility(View.VISIBLE);
		// The left part of the head bar acts as the back button and calls goBack.
		left = headTop.findViewById(R.id.layout_left);

		View top = view.findViewById(R.id.open_accounts_select_top);
		tv_select_platform = (TextView) top.findViewById(R.id.tv_select_platform);
		iv_select_platform = (ImageView) top.findViewById(R.id.iv_select_platform);
		// Highlights the platform indicator in the top bar; onDestroyView resets both the text and
		// the icon tint.
		tv_select_platform.setTextColor(0xffe63a3b);
		iv_select_platform.setColorFilter(0xffe63a3b);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
			}
		});

		open_customer_service_telephone = (TextView) view
				.findViewById(R.id.open_customer_service_telephone);
		lv_open_facilitator = (ListView) view
				.findViewById(R.id.lv_open_facilitator);
		lv_open_platform = (ListView) view.findViewById(R.id.lv_open_platform);
		
		// 设置ListView空视图
		lv_open_facilitator.setEmptyView(LayoutInflater.from(mOwnActivity).
				inflate(R.layout.open_facilitator_item, null));
		lv_open_platform.setEmptyView(LayoutInflater.from(mOwnActivity).
				inflate(R.layout.open_facilitator_item, null));
		// If a first row is already laid out, mark it with the red stroke to match the default
		// index 0.
		if (lv_open_platform.getChildAt(0) != null) {
			selectedPlatform = 0;
			ImageView firstImageView = (ImageView) lv_open_platform.getChildAt(0).findViewById(R.id.open_select_pic);
			firstImageView.setBackgroundResource(R.drawable.open_select_stroke_red);
		}
		if (lv_open_facilitator.getChildAt(0) != null) {
			this.selectedPlatform = 0;
			TextView firstImageView = (TextView) lv_open_facilitator.getChildAt(0).findViewById(R.id.open_facilitator_text);
			firstImageView.setBackgroundResource(R.drawable.open_select_stroke_red);
		}
		
		// A platform tap clears the stroke on the attached rows, highlights the tapped row and
		// resets the facilitator index. It then rebuilds the facilitator list from that platform's
		// member names.
		lv_open_platform.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getChildCount covers only attached row views. Rows built later by getView get
				// the red stroke only at position 0.
				for (int i = 0; i < lv_open_platform.getChildCount(); i++) {
					ImageView imageView = (ImageView) lv_open_platform.getChildAt(i).findViewById(R.id.open_select_pic);
					imageView.setBackgroundResource(R.drawable.open_select_stroke);
				}
			    ImageView imageView = (ImageView) view.findViewById(R.id.open_select_pic);
			    selectedPlatform = position;
			    selectedFacilitor = 0;
			    imageView.setBackgroundResource(R.drawable.open_select_stroke_red);
			    
			    // getItemAtPosition returns MyAdapter.getItem, which is the OpenPlatformBean at
			    // that index.
			    OpenPlatformBean item = (OpenPlatformBean) parent.getItemAtPosition(position);
			    arrayList = new ArrayList<String>();
			    for (int i = 0; i < item.getMemberData().size(); i++) {
			    	arrayList.add(item.getMemberData().get(i).getMember_name());
			    }
			    
			    lv_open_facilitator.setAdapter(new ArrayAdapter<String> (mOwnActivity, R.layout.open_facilitator_item, R.id.open_facilitator_text, arrayList) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						// convertView is ignored, so every call inflates a new row. Position 0 is
						// drawn highlighted, matching selectedFacilitor being reset to 0.
						View retval = LayoutInflater.from(mOwnActivity).inflate(R.layout.open_facilitator_item, null);
						TextView textView = (TextView) retval.findViewById(R.id.open_facilitator_text);
						
						if (position == 0) {
							textView.setBackgroundResource(R.drawable.open_select_stroke_red);
						}
						textView.setText(arrayList.get(position));
						return retval;
					}
				});
			}
		});
		
		// A facilitator tap clears and re-highlights the rows the same way and records the index
		// that the navigation methods use to pick the member.
		lv_open_facilitator.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				for (int i = 0; i < lv_open_facilitator.getChildCount(); i++) {
					View view2 = lv_open_facilitator.getChildAt(i);
					TextView textView = (TextView) view2.findViewById(R.id.open_facilitator_text);
					textView.setBackgroundResource(R.drawable.open_select_stroke);
				}
				 selectedFacilitor = position;
				 TextView textView = (TextView) view.findViewById(R.id.open_facilitator_text);
				 textView.setBackgroundResource(R.drawable.open_select_stroke_red);
			}
		});

		btn_next_step = (Button) view.findViewById(R.id.btn_next_step);
		// If platformInfo is loaded, a usable flag of 1 on the selected platform starts the
		// history query (task 1050) and any other value opens the no-service screen. Without
		// loaded data the user gets a network tip instead.
		btn_next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (platformInfo != null) {
					if (platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_usable() == 1) {
						requestQueryOpenHistory();
					} else {
						toOpenNoService();
					}
				} else {
					tips("网络异常，数据加载失败");
				}
			}
		});

		// The request runs after all listeners are wired; its reply comes back through onUpdateUI
		// under task id 1045.
		requestOpenPlatformList();
	}
	
	// 下一步到客户信息
	public void toCustomerInfo() {
		OpenCustomerInfoFragment infoFragment = new OpenCustomerInfoFragment();
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		// Adding, hiding the root, showing and pushing onto the back stack means that going back
		// pops this transaction and shows the root fragment again. commitAllowingStateLoss permits
		// committing after state is saved, at the cost of possibly losing the transaction.
		transaction.add(R.id.realtabcontent, infoFragment);
		Bundle bundle = new Bundle();
		bundle.putString("platformId", "" + platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_id());
		bundle.putString("facilitorId", "" + platformInfo.getResult_list().get(selectedPlatform).getMemberData().get(selectedFacilitor).getMember_code());
		infoFragment.setArguments(bundle);
		transaction.hide(mRootFrag);
		transaction.show(infoFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	// 下一步到开户交易信息
	public void toOpenTradeInfo(String customer_trade_num, String identity_card_num, String trade_account, 
			String service_phone_num, String trade_software_download_url_ios, String trade_software_download_url_android,
			String trade_pwd, String phone_pwd) {
		OpenTradeInfoFragment tradeInfoFragment = new OpenTradeInfoFragment();
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, tradeInfoFragment);
		Bundle bundle = new Bundle();
		bundle.putString("platformId", "" + platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_id());
		bundle.putString("facilitorId", "" + platformInfo.getResult_list().get(selectedPlatform).getMemberData().get(selectedFacilitor).getMember_code());
		bundle.putString("customer_trade_num", customer_trade_num);
		bundle.putString("identity_card_num", identity_card_num);
		bundle.putString("trade_account", trade_account);
		bundle.putString("service_phone_num", service_phone_num);
		bundle.putString("trade_pwd", trade_pwd);
		bundle.putString("phone_pwd", phone_pwd);
		bundle.putString("trade_software_download_url_ios", trade_software_download_url_ios);
		bundle.putString("trade_software_download_url_android", trade_software_download_url_android);
		tradeInfoFragment.setArguments(bundle);
		transaction.hide(mRootFrag);
		transaction.show(tradeInfoFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	// 下一步到客户信息
	public void toCustomerInfo(String customer_name,String identity_card_num,String province,String city,String area) {
		OpenCustomerInfoFragment infoFragment = new OpenCustomerInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("platformId", "" + platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_id());
		bundle.putString("facilitorId", "" + platformInfo.getResult_list().get(selectedPlatform).getMemberData().get(selectedFacilitor).getMember_code());
		bundle.putString("customer_name", customer_name);
		bundle.putString("identity_card_num", identity_card_num);
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putString("area", area);
		infoFragment.setArguments(bundle);
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, infoFragment);
		transaction.hide(mRootFrag);
		transaction.show(infoFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Passes the selected member's open_count_web_url as facilitorUrl along with the two ids.
	 */
	public void toOpenNoService() {
		OpenNoServiceFragment openNoServiceFragment = new OpenNoServiceFragment();
		Bundle bundle = new Bundle();
		bundle.putString("platformId", "" + platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_id());
		bundle.putString("facilitorId", "" + platformInfo.getResult_list().get(selectedPlatform).getMemberData().get(selectedFacilitor).getMember_code());
		bundle.putString("facilitorUrl", platformInfo.getResult_list().get(selectedPlatform).getMemberData().get(selectedFacilitor).getOpen_count_web_url());
		openNoServiceFragment.setArguments(bundle);
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, openNoServiceFragment);
		transaction.hide(mRootFrag);
		transaction.show(openNoServiceFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Final step when the bank card is confirmed; only account-related values are passed, with no
	 * platform or member ids.
	 */
	public void toOpenFinish(String trade_account, String service_phone_num,
			String trade_software_download_url_ios,
			String trade_software_download_url_android, String trade_pwd,
			String phone_pwd) {
		OpenFinishFragment finishFragment = new OpenFinishFragment();
		Bundle bundle = new Bundle();
		bundle.putString("service_phone_num", service_phone_num);
		bundle.putString("trade_account", trade_account);
		bundle.putString("trade_software_download_url_ios", trade_software_download_url_ios);
		bundle.putString("trade_software_download_url_android", trade_software_download_url_android);
		bundle.putString("trade_pwd", trade_pwd);
		bundle.putString("phone_pwd", phone_pwd);
		finishFragment.setArguments(bundle);
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, finishFragment);
		transaction.hide(mRootFrag);
		transaction.show(finishFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onUpdateUI(int taskId, Object result) {
		if (result != null) {
			if (taskId == 1045) {
				// The same string is parsed twice. ReturnValueParse first reads retcode and
				// retmsg, and only when retcode is 1 is it parsed again with the task-specific
				// parser.
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean bean = (ReturnValueBean) jsonParser.parseJson((String)result);
				if (bean.getRetcode() != 1) {
					tips(bean.getRetmsg().toString());
				} else {
					jsonParser = new OpenPlatformParser();
					PlatformInfoBean platformInfoBean = (PlatformInfoBean) jsonParser.parseJson((String)result);
					String telephone = platformInfoBean.getService_phone_num();
					// The service phone is shown before the lists are loaded.
					open_customer_service_telephone.setText(telephone);

					if (platformInfoBean != null) {
						loadList(platformInfoBean);
					}
				}
			}
			
			if (taskId == 1050) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean bean = (ReturnValueBean) jsonParser.parseJson((String)result);
				// Routing uses has_register, has_open_account and has_confirm_bank_card. In the
				// registered branch the three checks are separate ifs, not else-ifs. For example,
				// has_open_account 1 with has_confirm_bank_card 1 runs only the finish step, while
				// has_open_account 0 with has_confirm_bank_card 1 runs both the prefilled
				// customer-info step and the finish step.
				if (bean.getRetcode() == 1) {
					jsonParser = new OpenHistoryParser();
					historyBean = (OpenHistoryBean) jsonParser.parseJson((String)result);
					if (historyBean.getHas_register() == 0) {
						// 不曾注册过
						toCustomerInfo();
					} else {
						// 已经注册
						OpenRigisterBean openRigisterBean = historyBean.getRegister_msg();
						int has_open_account = historyBean.getHas_open_account();
						int has_confirm_bank_card = historyBean.getHas_confirm_bank_card();
						if (openRigisterBean != null && has_open_account == 0) {
							// 注册了给后台用户返回姓名，身份证号，省，市，县
							toCustomerInfo(openRigisterBean.getCustomer_name(), openRigisterBean.getIdentity_card_num(),
									openRigisterBean.getProvince(), openRigisterBean.getCity(), openRigisterBean.getArea());
						}
						
						OpenAccountBean openAccountBean = historyBean.getOpen_account_msg();
						if (openAccountBean != null && has_open_account == 1 && has_confirm_bank_card == 0) {
							// 开过户了给后台用户返回资金账户，客服电话等
							toOpenTradeInfo(openAccountBean.getTrade_account(), 
									openRigisterBean.getIdentity_card_num(), 
									openAccountBean.getTrade_account(), 
									openAccountBean.getService_phone_num(), 
									openAccountBean.getTrade_software_download_url_ios(), 
									openAccountBean.getTrade_software_download_url_android(),
									openAccountBean.getTrade_pwd(),
									openAccountBean.getPhone_pwd());
						}
						
						if (has_confirm_bank_card == 1) {
							toOpenFinish(openAccountBean.getTrade_account(),
									openAccountBean.getService_phone_num(),
									openAccountBean.getTrade_software_download_url_ios(), 
									openAccountBean.getTrade_software_download_url_android(),
									openAccountBean.getTrade_pwd(),
									openAccountBean.getPhone_pwd());
						}
					}
				} else {
					tips(bean.getRetmsg().toString());
				}
			}
		} else {
			tips("网络故障，请检查网络连接");
		}
	}

	/**
	 * 加载显示数据
	 */
	private void loadList(PlatformInfoBean platformInfoBean) {
		// Only the first reply fills the lists. Later replies are ignored while platformInfo and
		// myAdapter are both set.
		if (platformInfo == null || myAdapter == null) {
			platformInfo = platformInfoBean;
			myAdapter = new MyAdapter(mOwnActivity,
					platformInfo.getResult_list());
			lv_open_platform.setAdapter(myAdapter);
			
			arrayList = new ArrayList<String>();
			// At first the facilitator list shows just the first platform's first member. The full
			// member list appears only after a platform is tapped.
			String firstFacilitor = platformInfo.getResult_list().get(0).getMemberData().get(0).getMember_name();
			arrayList.add(firstFacilitor);
			lv_open_facilitator.setAdapter(new ArrayAdapter<String> (mOwnActivity, R.layout.open_facilitator_item, R.id.open_facilitator_text, arrayList) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View retval = LayoutInflater.from(mOwnActivity).inflate(R.layout.open_facilitator_item, null);
					TextView textView = (TextView) retval.findViewById(R.id.open_facilitator_text);
					if (position == 0) {
						textView.setBackgroundResource(R.drawable.open_select_stroke_red);
					}
					textView.setText(arrayList.get(position));
					return retval;
				}
			});
			
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
		tv_select_platform.setTextColor(0xffffffff);
		iv_select_platform.setColorFilter(0xffffffff);
	}

	/**
	 * Builds one image row per OpenPlatformBean and marks position 0 with the red stroke.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;
		private List<OpenPlatformBean> list;

		public MyAdapter(Context context,
						 List<OpenPlatformBean> list) {
			this.list = list;
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of failing.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is not reused. Each rebuilt row loses any highlight set by a click and
			// is red only at position 0.
			View retval = inflater.inflate(R.layout.open_web_img, null);
			ImageView open_web_img = (ImageView) retval
					.findViewById(R.id.open_select_pic);
			// An empty image URL shows a tip instead of loading an image. The tip repeats every
			// time that row is rebuilt.
			if (TextUtils.isEmpty(list.get(position).getTrade_platform_image_url())) {
				tips("网络故障，请稍后再试");
			} else {
				// 异步加载平台图片
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, open_web_img,
						list.get(position).getTrade_platform_image_url(), 0);
			}
			
			if (position == 0) {
				open_web_img.setBackgroundResource(R.drawable.open_select_stroke_red);
			}
			return retval;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every event stops touches on the root from reaching anything beneath it.
		return true;
	}

	/**查询平台接口
	 */
	private void requestOpenPlatformList() {
		// Common parameters plus the user id, the access token and the username sent as mobile;
		// the reply is handled in onUpdateUI under 1045.
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
	    params.add("mobile", mUserInfoBean.getUsername());
		httpRequest("https://api.tradeportal.example/api_v20/openAccount/platformInfo", 1045, params);
	}
	
	/** 查询历史开户记录接口
	 */
	private void requestQueryOpenHistory() {
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		// Reads the selected platform's id. The next button calls this only after checking that
		// platformInfo is loaded.
		params.add("trade_platform_id", platformInfo.getResult_list().get(selectedPlatform).getTrade_platform_id() + "");
	    params.add("mobile", mUserInfoBean.getUsername());
		httpRequest("https://api.tradeportal.example/api_v20/openAccount/accountHistory", 1050, params);
	}
}
