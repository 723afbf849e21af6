/*
 * Runs the trading screen for a logged-in trading account: a ViewPager with buy, sell, positions
 * and capital pages, driven by a RadioGroup, plus a pop-up menu that switches between the user's
 * opened exchange accounts. Network replies reach onUpdateUI, are posted to mHandler and are sent
 * by task id to handleDetailMessage, but only while the fragment is visible. A polling message
 * repeats every five seconds and fills the current account's data in a fixed order: capital first,
 * then commodity details, then newest prices. EventBus events start and stop polling, reload
 * capital, switch pages and react to session loss, from onStart until onStop. A login flag and a
 * pending account id carry state across a login fragment shown on top, until onHiddenChanged
 * finishes the switch.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionBuyNewestPriceModel;
import com.bellalor.jiaoyijie.bean.TransactionCapitalModel;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailModel;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionLoginReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionCapitalParser;
import com.bellalor.jiaoyijie.common.parse.TransactionCommodityDetailParser;
import com.bellalor.jiaoyijie.common.parse.TransactionLoginReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionNewestPriceParser;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.transaction.view.TransactionPopMenu;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户交易
 * 
 * 初始化子页面信息，下拉菜单，自动请求及广播消息通知，跳转其他页面等功能
 * 
 */
public class TransactionFragment extends BaseFragment {

	/** 当前登录状态 */
	public static int IS_LOGIN_STATUS = 0;

	/** positions状态数据不同步,需要主动请求刷新 */
	public static boolean IS_FORCE_REFRESH_POSITIONS_LIST = false;

	/**
	 * Built in userLoginInitView from the opened exchanges; its positions match
	 * BaseFragment.alreadyOpen, so a selected position indexes that list directly.
	 */
	private TransactionPopMenu mPopMenu; // 下拉选择框

	private List<String> mExchangeNames;// 下拉选择交易所名称

	/**
	 * Created once in onCreate, so it outlives view rebuilds; userLoginInitView clears it before
	 * it creates new child pages.
	 */
	private List<OnSwitchAccoutListener> mOnSwitchAccoutListeners;// 切换监听器

	private RadioGroup mRadioGroupBar;

	private ViewPager mViewPager;

	/**
	 * Order is fixed as buy, sell, positions, capital, so indexes 0 to 3 match the radio buttons,
	 * the pager items and the page numbers in TransactionFragmentPageSwidthEvent.
	 */
	private BaseFragment[] fragments; // 子页面

	/**
	 * What-code of the polling message; it must differ from the reply task ids 9003, 9004, 9005
	 * and 9008 that share the same handler.
	 */
	private final int NEED_REQUEST_NET_DATA = 99999; // 自动请求数据

	/**
	 * 5000 ms between one poll and the next.
	 */
	private final long DELAY_TIME = 5 * 1000; // 自动请求数据延迟时间

	/**
	 * A poll only sends a request while this is true; the newest-price reply and a failed
	 * commodity-detail reply set it back to true.
	 */
	private boolean isRequest = true; // 是否进行数据请求

	private boolean isShowProgressBar; // 数据请求时是否显示进度条

	/**
	 * Read by the capital reply: when true, polling is not restarted after a successful capital
	 * load.
	 */
	private boolean isOnlyReloadCapitalInfo; // 是否只是重新请求资金信息

	/**
	 * While true, polls send nothing, and late capital, commodity and price replies are dropped in
	 * handleDetailMessage; login replies still go through.
	 */
	private boolean isStopRequestState = false; // 请求停止标记

	/**
	 * Keeps the pager, menu and child pages from being rebuilt each time onCreateView runs again
	 * for the same instance.
	 */
	private boolean isViewInitFlag; // 是否已经初始化页面

	/**
	 * -1 means no login page is pending; 2 is set when the menu opens a login page for another
	 * account; onHiddenChanged also handles 1 as a return from the login page, then resets the
	 * flag to -1.
	 */
	private int openLoginFragmentFlag = -1; // 登录状态标记

	/**
	 * Account chosen in the menu that had to log in first; onHiddenChanged switches to it only if
	 * that login succeeded.
	 */
	private String needLoginAccoutId; // 需要登录的交易账号

	/** 只在页面可见时处理请求结果及轮询消息 */
	private Handler mHandler = new Handler() {
		// Messages that arrive while the page is hidden are dropped, including the poll message,
		// so the five-second chain stops rescheduling itself until a StartRequstEvent restarts it.
		@Override
		public void handleMessage(Message msg) {
			try {
				if (getUserVisibleHint()) {
					handleDetailMessage(msg);
				}
			} catch (Exception e) {
				// An exception from a bad reply or an unset log structure is printed, not thrown,
				// so one faulty message cannot crash the UI thread.
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mOnSwitchAccoutListeners == null) {
			mOnSwitchAccoutListeners = new ArrayList<TransactionFragment.OnSwitchAccoutListener>();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so that the login transaction below can hide this fragment by reference.
		mRootFrag = this;
		// When no trading account is logged in, nothing is built and only the base view is
		// returned.
		if (checkLogin()) { // 当前交易账号已经登录
			if (!isViewInitFlag) {
				userLoginInitView();
				isViewInitFlag = true;
			}
			// Runs on every view creation, not just the first, so capital and the current page are
			// refreshed each time the tab is entered.
			userLoginInit(); // 每次切换菜单，需要刷新的数据
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * @return 当前交易账号是否已经登录
	 */
	private boolean checkLogin() {
		// Needs both an app user and a logged-in current trading account.
		return mUserInfoBean != null && TransactionAccountManager.getInstance().checkAccountLogin();
	}

	/**
	 * 已经登录状态的页面初始化
	 */
	private void userLoginInitView() {
		// Reuses an already inflated root so that a rebuild keeps the same view tree.
		if (rootView == null) {
			rootView = LayoutInflater.from(mOwnActivity).inflate(getViewId(), null);
		}
		// The root is registered under the layout id before the findViewById calls below look up
		// its children.
		getViews().put(getViewId(), rootView);

		// Returning false hides the keyboard but still lets the touch reach the child views.
		rootView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {
				hideInputMethod();
				return false;
			}

		});

		// The child pages are recreated below, so listeners left from the previous set are dropped
		// before the new ones can register.
		clearSwitchAccoutListeners();

		// 子页面初始化
		final TransactionBuyFragment buyFragment = new TransactionBuyFragment();
		final TransactionSellFragment sellFragment = new TransactionSellFragment();
		// Only the positions page receives this fragment, which lets it reach
		// addSwitchAccoutListener and the static refresh flags.
		final TransactionPositionFragment positionsFragment = new TransactionPositionFragment(this);
		final TransactionCapitalFragment capitalFragment = new TransactionCapitalFragment();

		fragments = new BaseFragment[] { buyFragment, sellFragment, positionsFragment, capitalFragment };

		mExchangeNames = new ArrayList<String>();
		// 将已经开通的交易所名字加到list中
		if (BaseFragment.alreadyOpen != null) {
			for (TransactionExchangeListModel mode : BaseFragment.alreadyOpen) {
				mExchangeNames.add(mode.getExchange_short_name());
			}
		}

		// 当前账户提示的默认选择
		int selectPosition = mExchangeNames.indexOf(TransactionAccountManager.getInstance().getCurrentAccout()
				.getExchangeListModel().getExchange_short_name());
		// indexOf returns -1 when the current account's exchange short name is not in the list,
		// and that -1 is passed to setSelection unchanged.
		final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.transaction_top);
		mPopMenu = TransactionPopMenu.getInstance(relativeLayout, mExchangeNames);
		mPopMenu.setSelection(selectPosition);
		// Opening the menu stops polling; closing it without a change restarts polling if the
		// network is up; picking another entry either switches to an account that is already
		// logged in, or opens a login page for it.
		mPopMenu.setOnMenuShowStateListener(new TransactionPopMenu.OnMenuShowStateListener() {

			@Override
			public void onMenuShowStateChange(boolean showState, boolean isSelectChange, int position, String data) {
				if (showState) { // 显示下拉选择框
					EventBus.getDefault().post(new Events.StopRequstEvent());
				} else {
					if (!showState && !isSelectChange) { // 关闭下拉框
						if (NetUtil.isNetConnected(mOwnActivity)) {
							EventBus.getDefault().post(new Events.StartRequstEvent());
						}
					} else if (!showState && isSelectChange) { // 切换账号
						// Guards against a position that no longer fits the list of opened
						// exchanges.
						if (BaseFragment.alreadyOpen == null || position >= BaseFragment.alreadyOpen.size()) {
							return;
						}
						TransactionExchangeListModel model = BaseFragment.alreadyOpen.get(position);
						boolean isLogin = TransactionAccountManager.getInstance().checkAccountLogin(model.getTrading_account());
						if (isLogin) {
							// 只需切换交易账号
							TransactionAccountManager.getInstance().switchToAccout(model.getTrading_account());
							EventBus.getDefault().post(new Events.StartRequstEvent());
							triggerSwitchAccountEvent();
						} else { // 需要登录到交易账号

							// Records the pending switch so that onHiddenChanged can complete it
							// after the login page is popped and this fragment is shown again.
							openLoginFragmentFlag = 2;

							needLoginAccoutId = model.getTrading_account();

							FragmentManager fragManager = mOwnActivity.getSupportFragmentManager();
							FragmentTransaction transaction = fragManager.beginTransaction();
							TransactionLoginFragment frag = new TransactionLoginFragment();
							Bundle bundle = new Bundle();
							bundle.putString("param_exchange", model.getExchange_name());
							bundle.putBoolean("param_is_need_to_capital", false);
							bundle.putInt("param_need_to_capital", 0);
							bundle.putBoolean("param_is_hide_back", false);
							frag.setArguments(bundle);
							// The login page is added over the shared content container and this
							// fragment is hidden, so leaving the login page fires
							// onHiddenChanged(false) here.
							transaction.add(R.id.realtabcontent, frag);
							transaction.hide(mRootFrag);
							transaction.show(frag);
							transaction.addToBackStack(null);
							// commitAllowingStateLoss lets the commit go ahead even after the
							// activity has saved its state, where commit would throw.
							transaction.commitAllowingStateLoss();
						}
					}
				}
			}

		});

		// 菜单
		mRadioGroupBar = (RadioGroup) findViewById(R.id.rg_transaction_main);
		// Maps the checked button to a pager index; an unknown id falls back to page 0.
		mRadioGroupBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				hideInputMethodClearFocus();
				int pageIndex = 0;
				switch (checkedId) {
				case R.id.rg_transaction_buy:
					pageIndex = 0;
					break;
				case R.id.rg_transaction_sell:
					pageIndex = 1;
					break;
				case R.id.rg_transaction_position: // 持仓
					pageIndex = 2;
					break;
				case R.id.rg_transaction_capital: // 资金
					pageIndex = 3;
					break;
				default:
					break;
				}
				// The pager then calls onPageSelected, which checks the same button again; since
				// that button is already checked, RadioGroup reports no new change and the two
				// listeners don't loop.
				mViewPager.setCurrentItem(pageIndex);
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.transaction_viewpager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setCurrentPage(position);
			}

			@Override
			public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

			}

			@Override
			public void onPageScrollStateChanged(int paramInt) {

			}

		});
		// getItem hands back the prebuilt instances, so each page keeps the object created above.
		mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}

		});

	}

	/**
	 * 每次进入这个主页面，需要刷新的一些数据
	 */
	private void userLoginInit() {
		// Clears any stop left by the menu or a session loss. The capital request stops polling,
		// and its successful reply posts StartRequstEvent, which starts polling again.
		isStopRequestState = false;
		httpRequestCapital(false, false);
		setCurrentPage();
	}

	private void setCurrentPage() {
		// isNeedToCapital comes from the base class and is used as a page index, e.g. 3 selects
		// the capital page. The 200 ms delay runs the selection after the current layout pass, and
		// the value is reset so that later entries keep the current page.
		if (isNeedToCapital > 0) { // 需要调转到资金页面
			mRadioGroupBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					setCurrentPage(isNeedToCapital);
					isNeedToCapital = 0;
				}
			}, 200);
		} else { // 保持当前页面
			int pageIndex = mViewPager.getCurrentItem();
			setCurrentPage(pageIndex);
		}

		if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * pageIndex must be 0 to 3 and match the button order inside the RadioGroup, or getChildAt
	 * returns null or a view that is not a RadioButton.
	 */
	private void setCurrentPage(int pageIndex) {
		((RadioButton) mRadioGroupBar.getChildAt(pageIndex)).setChecked(true);
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_transaction);
	}

	@Override
	protected void initView(int id, View view) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Reply callbacks are moved onto the handler's thread, with the task id as what and the
	 * response string as obj.
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	private void stopLooperRequest() {
		// Removes only queued poll messages; replies already queued are still handled.
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
	}

	private void startLooperRequest(boolean delay) {
		// Removing first keeps only one poll pending, so repeated start events cannot run several
		// chains at once.
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
		if (delay) {
			mHandler.sendEmptyMessageDelayed(NEED_REQUEST_NET_DATA, DELAY_TIME);
		} else {
			mHandler.sendEmptyMessage(NEED_REQUEST_NET_DATA);
		}
	}

	/** 自动登录请求标识 */
	private String loginOrderid;
	private RequestParams loginRequestParams;
	private TransactionLogStructure loginLogRestureStructure;

	/** 商品详情数据请求标识 */
	private String goodsDetailOrderid;
	private RequestParams goodsDetailRequestParams;
	private TransactionLogStructure goodsDetailLogRestureStructure;

	/** 最新价格请求标识 */
	private String newestPriceOrderid;
	private RequestParams newestPriceRequestParams;
	private TransactionLogStructure newestPriceRestureStructure;

	/** 资金请求标识 */
	private String capitalOrderid;
	private RequestParams capitalRequestParams;
	private TransactionLogStructure capitalLogRestureStructure;

	/** 资金主动变化的通知事件 */
	private Events.CapitalChangeEvent mCapitalChangeEvent = new Events.CapitalChangeEvent();

	/** 最新价格变化的通知事件 */
	private Events.NewestPriceChangeEvent mNewestPriceChangeEvent = new Events.NewestPriceChangeEvent();

	private void handleDetailMessage(Message msg) {

		// After a stop, stale capital, commodity and price replies are ignored; login replies
		// (9003) and poll messages still go through.
		if (isStopRequestState && (msg.what == 9008 || msg.what == 9004 || msg.what == 9005)) {
			return;
		}

		switch (msg.what) {

		// Reply to httpRequestNewestPrice. On success the prices are merged into the current
		// account's price map and the pages are notified; on a network or server failure polling
		// stops.
		case 9005: { // 最新价格查询消息
			newestPriceRestureStructure.endTime();
			if (requestHasError((String) msg.obj)) {
				newestPriceRestureStructure.generateLogDetailSuccessOrField(newestPriceOrderid, newestPriceRequestParams, "", (String) msg.obj, "", -1, "\u65b0\u4ef7\u683c\u67e5\u8be2");
				tips("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc");
				stopLooperRequest(); // 停止请求消息
			} else {
				BaseJsonParser json = new TransactionNewestPriceParser();
				TransactionBuyNewestPriceModel model = (TransactionBuyNewestPriceModel) json.parseJson((String) msg.obj);
				Log.e("\u6700\u65b0\u4ef7\u683c\u67e5\u8be2\u8fd4\u56de\u4fe1\u606f", model.toString());
				if (model.isR1()) { // 查询成功
					newestPriceRestureStructure.generateLogDetailSuccessOrField(newestPriceOrderid, newestPriceRequestParams, model.getR0(), "", model.toString(),
							0, "\u65b0\u4ef7\u683c\u67e5\u8be2");

					// 交易所简称，最新价格
					TransactionAccountManager.getInstance().getCurrentAccout().getMapNewestPriceBeans().putAll(model.getMapNewestPriceBeans());

					notifyNewestPriceChange();
				} else {
					stopLooperRequest();
					newestPriceRestureStructure.generateLogDetailSuccessOrField(newestPriceOrderid, newestPriceRequestParams, model.getR0(), "", model.toString(),
							1, "\u65b0\u4ef7\u683c\u67e5\u8be2");
					ErrorMessages.showErrorMessages(this, model.getR4());
				}
			}
			// Whatever the result, one price request ends here, so the next poll may send again.
			isShowProgressBar = false;
			isRequest = true;
		}
			break;
		// Reply to httpAutoLoginCurrentAccout, sent after a session expiry.
		case 9003: { // 登录消息

			loginLogRestureStructure.endTime();

			if (requestHasError((String) msg.obj)) {
				loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, "", (String) msg.obj, "", -1, "\u81ea\u52a8\u767b\u5f55\u5931\u8d25");
				tips("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc");
				return;
			}

			BaseJsonParser json = new TransactionLoginReturnValueParse();
			TransactionLoginReturnValueBean transactionLoginBean = (TransactionLoginReturnValueBean) json.parseJson((String) msg.obj);

			if (transactionLoginBean != null) {
				Log.e("\u81ea\u52a8\u767b\u5f55\u8bf7\u6c42\u8fd4\u56de\u4fe1\u606f", transactionLoginBean.toString());
				if (transactionLoginBean.isR1()) { // 自动登录成功

					// The cached password is read before switchToAccout replaces the current
					// account, because the new account bean is built from the login reply.
					String password = TransactionAccountManager.getInstance().getCurrentAccout().getAccounPasswrod();

					loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, transactionLoginBean.getR0() + "", "", transactionLoginBean.toString(),
							0, "\u4ea4\u6613\u81ea\u52a8\u767b\u5f55");

					TransactionExchangeListModel exchangeListModel = TransactionAccountManager.getInstance().getCurrentAccout().getExchangeListModel();
					TransactionAccountBean accountBean = new TransactionAccountBean(exchangeListModel, transactionLoginBean);
					accountBean.setAccounPasswrod(password); // 登录成功,之前缓存输入得密码
					TransactionAccountManager.getInstance().switchToAccout(accountBean);
					// Page data is refreshed only if the new account now counts as logged in.
					if (checkLogin()) {
						userLoginInit();
					}

				} else {

					ErrorMessages.showErrorMessages(this, transactionLoginBean.getR4() + "");

					loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, transactionLoginBean.getR0() + "", "", transactionLoginBean.toString(),
							1, "\u4ea4\u6613\u81ea\u52a8\u767b\u5f55");
				}
			} else {

				tips("\u81ea\u52a8\u767b\u5f55\u5931\u8d25");

				loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams, "", "", (String) msg.obj, 1, "\u81ea\u52a8\u767b\u5f55\u5931\u8d25");
			}
		}
			break;
		// Reply to httpRequestCommodityDetail. Codes and details are appended to the current
		// account, and on success the chain goes straight on to a newest-price request.
		case 9004: { // 商品详情数据消息

			goodsDetailLogRestureStructure.endTime();

			if (requestHasError((String) msg.obj)) {
				goodsDetailLogRestureStructure.generateLogDetailSuccessOrField(goodsDetailOrderid, goodsDetailRequestParams, "", (String) msg.obj, "", -1, "\u5546\u54c1\u8be6\u60c5\u67e5\u8be2");
				tips("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc");
				stopLooperRequest();
				return;
			}
			BaseJsonParser json = new TransactionCommodityDetailParser();
			TransactionCommodityDetailModel model = (TransactionCommodityDetailModel) json.parseJson((String) msg.obj);
			Log.e("\u5546\u54c1\u8be6\u60c5\u4fe1\u606f\u67e5\u8be2\u8fd4\u56de\u4fe1\u606f", model.toString());
			if (model.isR1()) { // 查询成功
				goodsDetailLogRestureStructure.generateLogDetailSuccessOrField(goodsDetailOrderid, goodsDetailRequestParams, model.getR0(), "", model.toString(), 0,
						"\u5546\u54c1\u8be6\u60c5\u67e5\u8be2");

				TransactionAccountManager.getInstance().getCurrentAccout().getMapCommodityDetailBeans().putAll(model.getMapBeans()); // 合约,商品详细信息
				TransactionAccountManager.getInstance().getCurrentAccout().getCommodityCodes().addAll(model.getCommodityCodeArray()); // 合约号

				// A nonzero login status means a login just happened; with commodity codes now
				// loaded, the positions list is forced to refresh and the switch listeners are
				// told.
				if (IS_LOGIN_STATUS != 0) {
					IS_LOGIN_STATUS = 0;
					IS_FORCE_REFRESH_POSITIONS_LIST = true;
					/**
					 * 登录状态, 先把商品详细，商品号获取到 ，刷新界面状态
					 */
					triggerSwitchAccountEvent();
				}

				httpRequestNewestPrice(); // 新价格
			} else {
				isRequest = true;
				stopLooperRequest();
				goodsDetailLogRestureStructure.generateLogDetailSuccessOrField(goodsDetailOrderid, goodsDetailRequestParams, model.getR0(), "", model.toString(), 1,
						"\u5546\u54c1\u8be6\u60c5\u67e5\u8be2");
				ErrorMessages.showErrorMessages(this, model.getR4());
			}
		}
			break;
		// Each poll fills in the first missing piece: no capital bean leads to a capital request,
		// an empty commodity map to a detail request, and otherwise newest prices are requested.
		case NEED_REQUEST_NET_DATA: { // 最新价格轮询

			Log.d("fraglive", "buy-request data---");

			if (isRequest) {
				if (!isStopRequestState) {

					if (TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean() == null) { // 没有资金信息
						httpRequestCapital(false, true);
					} else if (TransactionAccountManager.getInstance().getCurrentAccout().getMapCommodityDetailBeans().isEmpty()) { // 没有商品详情信息
						httpRequestCommodityDetail();
					} else {
						httpRequestNewestPrice(); // 请求新价格,其中已经有了商品，资金数据
					}
				}

			}
			// Rescheduled even when nothing was sent, so polling keeps ticking until it is stopped
			// or the page is hidden.
			startLooperRequest(true);
		}
			break;
		// Reply to httpRequestCapital. The bean is stored on the current account and the pages are
		// notified.
		case 9008: {// 资金

			capitalLogRestureStructure.endTime();

			if (requestHasError((String) msg.obj)) {
				capitalLogRestureStructure.generateLogDetailSuccessOrField(capitalOrderid, capitalRequestParams, "", (String) msg.obj, "", -1, "\u8d44\u91d1\u8bf7\u6c42");
				tips("\u7f51\u7edc\u4e0d\u7ed9\u529b,\u8bf7\u68c0\u67e5\u7f51\u7edc");
				return;
			}

			BaseJsonParser json = new TransactionCapitalParser();
			TransactionCapitalModel capitalModel = (TransactionCapitalModel) json.parseJson((String) msg.obj);
			if (capitalModel.isR1()) { // 资金请求成功

				capitalLogRestureStructure.generateLogDetailSuccessOrField(capitalOrderid, capitalRequestParams, capitalModel.getR0(), "", capitalModel.toString(), 0,
						"\u8d44\u91d1\u8bf7\u6c42");

				TransactionAccountManager.getInstance().getCurrentAccout().setTransactionCapitalBean(capitalModel.getTransactionCapitalBean());

				notifyCapitalChange(); // 刷新界面

				// A capital-only reload finishes here; otherwise StartRequstEvent sends a poll at
				// once, and that poll moves on to commodity details or prices.
				if (isOnlyReloadCapitalInfo) {
					isOnlyReloadCapitalInfo = false;
					isShowProgressBar = false;
				} else {
					EventBus.getDefault().post(new Events.StartRequstEvent()); // 请求新价格
				}

			} else {
				capitalLogRestureStructure.generateLogDetailSuccessOrField(capitalOrderid, capitalRequestParams, capitalModel.getR0(), "", capitalModel.toString(), 1,
						"\u8d44\u91d1\u8bf7\u6c42");
				ErrorMessages.showErrorMessages(this, capitalModel.getR4());
			}
		}
			break;
		}
	}

	@Override
	public void onDestroyView() {
		if (mHandler != null) {
			// Stops the poll chain so that no poll is left queued once the view is gone.
			stopLooperRequest();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}



	/**
	 * 
	 * 发送资金信息请求
	 * 
	 * @param isOnlyReloadCapitalInfo
	 *            true只重新请求资金信息，false同时请求新价格
	 * @param showProgressBar
	 *            展示进度条
	 */
	private void httpRequestCapital(boolean isOnlyReloadCapitalInfo, boolean showProgressBar) {

		// Saved for the reply, which reads these flags to decide whether polling resumes.
		isShowProgressBar = showProgressBar;

		this.isOnlyReloadCapitalInfo = isOnlyReloadCapitalInfo;

		// A full reload stops polling until the capital reply restarts it, so no price request
		// runs ahead of the new capital data.
		if (!isOnlyReloadCapitalInfo) { // 同时请求新价格，先停止轮询
			stopLooperRequest();
		}

		// Each request gets a new order id; the id and the params are kept in fields so the
		// matching reply can log them.
		capitalOrderid = generateOderid();
		capitalRequestParams = generateResquestParams(9008, capitalOrderid);

		Log.e("\u8d44\u91d1\u8bf7\u6c42\u5df2\u53d1\u9001", capitalRequestParams.toString1());

		capitalLogRestureStructure = new TransactionLogStructure();
		capitalLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9008, capitalRequestParams);
	}

	/**
	 * 
	 * 商品详情数据请求
	 * 
	 */
	private void httpRequestCommodityDetail() {

		goodsDetailOrderid = generateOderid();
		goodsDetailRequestParams = generateResquestParams(9004, goodsDetailOrderid);

		Log.e("\u5546\u54c1\u8be6\u60c5\u8bf7\u6c42\u5df2\u53d1\u9001", goodsDetailRequestParams.toString());

		goodsDetailLogRestureStructure = new TransactionLogStructure();
		goodsDetailLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9004, goodsDetailRequestParams);
	}

	/**
	 * 
	 * 发起最新价格信息请求
	 */
	private void httpRequestNewestPrice() {
		newestPriceOrderid = generateOderid();
		newestPriceRequestParams = generateResquestParams(9005, newestPriceOrderid);
		// The newest-price request adds a T4 parameter with an empty value.
		newestPriceRequestParams.add("T4", "");

		Log.e("\u6700\u65b0\u4ef7\u683c\u8bf7\u6c42\u5df2\u53d1\u9001", newestPriceRequestParams.toString());

		newestPriceRestureStructure = new TransactionLogStructure();
		newestPriceRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9005, newestPriceRequestParams);

	}

	/**
	 * 主动刷新资金信息
	 */
	public void notifyCapitalChange() {
		// The same event instance is posted each time, so subscribers must read the current
		// account, not fields on the event.
		EventBus.getDefault().post(mCapitalChangeEvent);
	}

	/**
	 * 主动刷新最新价格
	 */
	public void notifyNewestPriceChange() {
		EventBus.getDefault().post(mNewestPriceChangeEvent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Subscriptions last only from onStart to onStop, so events posted while the fragment is
		// stopped are not received here.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * page:0买入，1卖出，2持仓，3资金
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void switchToFragment(Events.TransactionFragmentPageSwidthEvent event) {
		// Goes through the radio button, which then moves the pager.
		setCurrentPage(event.page);
	}

	/**
	 * 请求更新资金信息
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void requestUpdateCapitalInfo(Events.RequestUpdateCapitalEvent event) {
		// Clears any stop, so the reload's reply is not dropped as stale.
		isStopRequestState = false;
		httpRequestCapital(event.isOnlyReloadCapitalInfo, event.showProgressBar);
	}

	/**
	 * 停止请求
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stopLoopRequest(Events.StopRequstEvent event) {
		// Sets the flag before clearing the queue, so replies still in flight are ignored too.
		isStopRequestState = true;
		stopLooperRequest();
	}

	/**
	 * 开始请求
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startLoopRequest(Events.StartRequstEvent event) {
		// Polls at once instead of after the five-second delay.
		isStopRequestState = false;
		startLooperRequest(false);
	}

	/**
	 * 交易页面不开始定时器，需要手动开启回调定时
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void netConnetionEvent(Events.NetConnetionEvent event) {
		// Restarts only when no explicit stop is in force, so a reconnect while the menu is open
		// does not resume polling.
		if (!isStopRequestState && event.isConnention) {
			EventBus.getDefault().post(new Events.StartRequstEvent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when the login page is popped and this fragment is shown again.
		if (!hidden) {

			if (openLoginFragmentFlag == 1) {// 从登录页面返回
				if (checkLogin()) {
					userLoginInit();
				} else { // 未登录，返回首页
					// With no login, the user is sent back to the first tab instead of being left
					// on an empty trading screen.
					ScreenManager.backToMain();
					mOwnActivity.switchToTab(0);
					mOwnActivity.setTabHostVisible(true);
				}
			} else if (openLoginFragmentFlag == 2) {

				boolean isLogin = TransactionAccountManager.getInstance().checkAccountLogin(needLoginAccoutId);
				if (isLogin) {
					TransactionAccountManager.getInstance().switchToAccout(needLoginAccoutId);
					userLoginInit();
				} else {
					// 没有登录交易账号，取消切换交易账号，恢复请求数据
					EventBus.getDefault().post(new Events.StartRequstEvent());
					// The switch failed, so the menu goes back to the account that is still
					// current.
					mPopMenu.setPreviousSelection();
				}
			}
			// Reset on every show, so a later hide and show does not repeat the login handling.
			openLoginFragmentFlag = -1;
		}
	}

	/**
	 * 根据交易登录状态变化，进行对应的操作
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(Events.LoginEvent event) {
		// An open menu is closed first, since the account it offers may no longer be valid.
		if (mPopMenu != null && mPopMenu.isShowing()) {
			mPopMenu.closeMenu();
		}
		// 1 marks the session expired, stops polling and tries to log in again with the cached
		// password; 2 also stops polling but returns to the first tab; 5 returns to the first tab
		// only if this page is visible.
		if (event.loginType == 1) { // 会话过期，关闭请求并自动登录
			TransactionAccountManager.getInstance().getCurrentAccout().setAccountSeesionExpired(true);
			EventBus.getDefault().post(new Events.StopRequstEvent());
			httpAutoLoginCurrentAccout();
		} else if (event.loginType == 2) { // 被踢掉
			TransactionAccountManager.getInstance().getCurrentAccout().setAccountSeesionExpired(true);
			EventBus.getDefault().post(new Events.StopRequstEvent());
			ScreenManager.backToMain();
			mOwnActivity.switchToTab(0);
			mOwnActivity.setTabHostVisible(true);
		} else if (event.loginType == 5) { // 其他原因，返回首页
			if (getUserVisibleHint()) {
				ScreenManager.backToMain();
				mOwnActivity.switchToTab(0);
				mOwnActivity.setTabHostVisible(true);
			}
		}
	}

	/**
	 * 请求自动登录当前交易账号
	 */
	private void httpAutoLoginCurrentAccout() {

		loginOrderid = generateOderid();
		// Task id 9003 sends the reply to the login case in handleDetailMessage.
		loginRequestParams = generateResquestParams(9003, loginOrderid);

		loginRequestParams.addSecret("T4", TransactionAccountManager.getInstance().getCurrentAccout().getAccounPasswrod());
		loginRequestParams.add("T3", TransactionAccountManager.getInstance().getCurrentAccout().getExchangeListModel().getTrading_account());

		loginLogRestureStructure = new TransactionLogStructure();
		// 请求参数中含有密码，只记录请求标识
		Log.e("\u767b\u5f55\u8bf7\u6c42\u5df2\u53d1\u9001", String.valueOf(loginOrderid));
		loginLogRestureStructure.startTime();

		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9003, loginRequestParams);
	}

	public void triggerSwitchAccountEvent() {
		// Listeners are called in the order they were added, on the caller's thread.
		for (OnSwitchAccoutListener listener : mOnSwitchAccoutListeners) {
			listener.onSwitchAccount();
		}
	}

	/**
	 * Implemented by pages that have to reload when the current trading account changes.
	 */
	public interface OnSwitchAccoutListener {
		public void onSwitchAccount();
	}

	public void addSwitchAccoutListener(OnSwitchAccoutListener listener) {
		// No duplicate check, so a listener added twice is called twice.
		mOnSwitchAccoutListeners.add(listener);
	}

	public void clearSwitchAccoutListeners() {
		// Safe to call before any listener exists, since a null list is skipped.
		if (mOnSwitchAccoutListeners != null && !mOnSwitchAccoutListeners.isEmpty()) {
			mOnSwitchAccoutListeners.clear();
		}
	}

}
