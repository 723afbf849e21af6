/*
 * Drives a three-tab funds screen: transfer in, transfer out, and a transfer history covering the
 * last 30 days. initView binds the views and, when the current exchange has a non-zero id and bank
 * status, requests its signed banks; the reply fills bankModel and the limit arrays through
 * assignment(). The confirm buttons check the typed amount against those limits and time windows,
 * then open a password popup. Finishing the password sends the in or out request. Replies arrive
 * through onUpdateUI into mHandler, which switches on the task id to parse them, update views,
 * write failure logs and post a capital refresh event on success.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCapitalInReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionCapitalOutReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionCapitalQueryListModel;
import com.bellalor.jiaoyijie.bean.TransactionCapitalQueryReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankModel;
import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankResquestData;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionCapitalInReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionCapitalOutReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionCapitalQueryReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionGetMoreBankResquestParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.transaction.view.GridPasswordView;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易界面-资金界面
 */
public class TransactionCapitalFragment extends BaseFragment  implements DropRefreshListView.RefrshListViewListener{
	/**
	 * Reassigned in initView and again in the forgot-password handler, which begins a fresh
	 * transaction from the activity's fragment manager before adding the code fragment.
	 */
	private FragmentTransaction transaction;

	/**
	 * Root of the screen: its alpha drops to 0.5 while the password popup is open and returns to
	 * 1.0 on dismiss, and its width is read when the popup is built.
	 */
	private FrameLayout fl_transaction_capital;
	private TextView tv_transaction_capital_in;		//转入按钮
	private View v_transaction_capital_in;		//转入按钮的下划线
	private TextView tv_transaction_capital_out;	//转出按钮
	private View v_transaction_capital_out;		//转出按钮的下划线
	private TextView tv_transaction_capital_query;	//资金查询按钮

	private LinearLayout ll_transaction_capital_in;	//转入布局
	private ImageView iv_transaction_capital_in_bank_logo;	//转入卡的图标
	private TextView tv_transaction_capital_in_bank_name;	//转入卡名字
	private TextView tv_transaction_capital_in_bank_last_num;	//转入卡卡号
	private TextView tv_transaction_in_capital_bank_tips;	//转入资金说明
	private TextView tv_transaction_in_capital_time_tips;	//交易时间说明
	private EditText edt_transaction_in_capital_account;	//转入资金的金额
	private Button btn_transaction_in_confirm;	//转入资金确定按钮

	private LinearLayout ll_transaction_capital_out;	//转出布局
	private ImageView tv_transaction_capital_out_bank_logo; //转出卡图标
	private TextView tv_transaction_capital_out_bank_name; //转出卡名字
	private TextView tv_transaction_capital_out_bank_last_num;//转出卡卡号
	private TextView tv_transaction_out_capital_bank_tips;	//转出资金说明
	private TextView tv_transaction_out_capital_time_tips;	//转出资金交易时间说明
	private EditText edt_transaction_out_capital_account;	//转出资金的金额
	private Button btn_transaction_out_confirm;	//转出资金确定按钮

	private LinearLayout ll_transaction_capital_query;	//资金查询布局
	private DropRefreshListView lv_transaction_capital_query; //ListView
	private LinearLayout ll_transaction_capital_query_no_record;	//无记录提示

	private GridPasswordView gv_pop_transaction_capital_pwd;	//密码输入框
	private TextView tv_pop_transaction_capital_forget_pwd;	//忘记密码的TextView
	private LinearLayout ll_pop_transaction_capital_pwd;//点击PopupWindow空白区域关闭窗口
	private ImageView iv_pop_transaction_capital_close;	//关闭输入框的按钮
	private TextView tv_pop_transaction_capital_amount;	//确认金额
	private TextView tv_pop_transaction_capital_bank;	//使用的银行卡

	/**
	 * Rows for the history list; capitalQueryAdapter reads size and items straight from this
	 * field, so it must be set before an adapter is attached, as the 9022 branch does.
	 */
	private List<TransactionCapitalQueryListModel> capitalQueryListModel; //交易资金查询构造的实体类

	/**
	 * Created anew on every showCapitalPwdPopwindow call; all popup listeners dismiss whichever
	 * window this field holds at that moment.
	 */
	private PopupWindow window;	//输入密码的Popupwindow

//资金根据需求添加的字段
	private TransactionGetMoreBankModel bankModel;	//绑定银行卡和限制金额实体类

	/**
	 * Replaced wholesale by assignment(); until then these arrays have the sizes shown with null
	 * entries, and the confirm buttons pass them to Utils.LimitOfGold and Utils.LimitOfTime.
	 */
	private String[] LimitOfIntoGold = new String[2];	//转入金额的限制
	private String[] LimitOfIntoTime = new String[3];	//转入时间的限制
	private String[] LimitOfOutGold = new String[2];
	private String[] LimitOfOutTime = new String[3];

 // 资金账户网络请求参数
	private RequestParams capitialInRequestParams;
	/**
	 * Params of the latest request of each kind are kept after sending, so the matching mHandler
	 * branch can attach the same params to the failure log when the reply comes back.
	 */
	private RequestParams capitialOutRequestParams;
	private RequestParams capitialQueryRequestParams;

//资金账户网络请求的订单号
	private String capitialInOrderid;
	/**
	 * Order ids come from generateOderid() and go both into the request params and the log entry,
	 * linking each reply to its request.
	 */
	private String capitialOutOrderid;
	private String capitialQueryOrderid;

//日志记录系统
	private TransactionLogStructure capitialInLogRestureStructure;
	/**
	 * A new log structure is made per request; startTime() runs just before sending and endTime()
	 * first thing in the handler branch, so the span covers the round trip.
	 */
	private TransactionLogStructure capitialOutLogRestureStructure;
	private TransactionLogStructure capitialQueryLogRestureStructure;
//交易经纪商的实体类
	public static TransactionExchangeListModel currentLoginExchange = new TransactionExchangeListModel();
	/**
	 * Built with the no-argument constructor, so it handles messages on the looper of the thread
	 * that constructs the fragment; onUpdateUI wraps each reply as a message here.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			BaseJsonParser json;
			switch (msg.what) {
			// A null parse result is ignored without a tip; with an empty bank list, bankModel and
			// the bank views stay as they were.
			case 9017://获取所有绑定银行卡以及限制金额
				json = new TransactionGetMoreBankResquestParse();
				TransactionGetMoreBankResquestData moreBankBean = (TransactionGetMoreBankResquestData) json
						.parseJson((String) msg.obj); // 返回信息
				if (moreBankBean != null) {
					Log.e("获取交易所所签约的所有银行的返回信息", moreBankBean.toString());
					// Retcode 1 marks success for this endpoint, while the transfer and history
					// replies signal success through R1.
					if (moreBankBean.getRetcode() == 1) {	//成功
						//银行没有绑定的情况下也需要显示界面，故而只有绑定了银行卡的情况下才赋值
						if (moreBankBean.getData().size() >= 1) {
							bankModel = moreBankBean.getData().get(0);
							assignment();
						}
					} else {	//失败
						tips("获取银行信息失败");
					}
				}
				break;
			case 9020:		//资金转入
				capitialInLogRestureStructure.endTime();
				// These three reply strings skip parsing: a failure entry is logged with the
				// string as its error field and status -1, then the branch returns without any
				// tip.
				if (msg.obj.toString().equals("-1001")||msg.obj.toString().equals("-1009")||msg.obj.toString().equals("-1100")) {
					capitialInLogRestureStructure.generateLogDetailSuccessOrField(capitialInOrderid, 
							capitialInRequestParams, "", msg.obj.toString(), "", -1 , "资金转入");
					return;
				}
				json = new TransactionCapitalInReturnValueParse();
				TransactionCapitalInReturnValueBean mTransactionCapitalInBean = (TransactionCapitalInReturnValueBean) json
						.parseJson((String) msg.obj); // 返回信息
				Log.e("资金转入返回信息", String.valueOf(mTransactionCapitalInBean));
				if (mTransactionCapitalInBean != null) {
					// Success clears the amount and posts a capital refresh; only failures are
					// logged, with R0 and the whole bean at status 1, after ErrorMessages shows
					// R4.
					if (mTransactionCapitalInBean.isR1()) {
						tips("资金转入" + "成功");
						edt_transaction_in_capital_account.setText("");	//转入金额清空
						requestUpdateCapitalInfo();	//更新资金信息
					} else {
						ErrorMessages.showErrorMessages(
								TransactionCapitalFragment.this,
								mTransactionCapitalInBean.getR4());	//显示返回的错误信息
						capitialInLogRestureStructure.generateLogDetailSuccessOrField(capitialInOrderid, 
								capitialInRequestParams, mTransactionCapitalInBean.getR0()+"", "", 
								mTransactionCapitalInBean.toString(), 1 , "资金转入");
					}
				}
				break;
			case 9021:		//资金转出
				capitialOutLogRestureStructure.endTime();
				// Same early exit as transfer-in: the three strings write a status -1 failure
				// entry and return before parsing.
				if (msg.obj.toString().equals("-1001")||msg.obj.toString().equals("-1009")||msg.obj.toString().equals("-1100")) {	//服务器链接异常
					capitialOutLogRestureStructure.generateLogDetailSuccessOrField(capitialOutOrderid, 
							capitialOutRequestParams, "", msg.obj.toString(), "", -1 ,"资金转出");
					return;
				}
				json = new TransactionCapitalOutReturnValueParse();
				TransactionCapitalOutReturnValueBean mTransactionCapitalOutBean = (TransactionCapitalOutReturnValueBean) json
						.parseJson((String) msg.obj); // 返回信息
				Log.e("资金转出返回信息", String.valueOf(mTransactionCapitalOutBean));
				if (mTransactionCapitalOutBean != null) {
					// On success the out amount is cleared and capital refreshed; on failure R4
					// goes to ErrorMessages and R0 plus the bean into the log.
					if (mTransactionCapitalOutBean.isR1()) {
						tips("资金转出" + "成功");
						edt_transaction_out_capital_account.setText("");
						requestUpdateCapitalInfo();	//更新资金信息
					} else {
						ErrorMessages.showErrorMessages(TransactionCapitalFragment.this, mTransactionCapitalOutBean.getR4());
						capitialOutLogRestureStructure.generateLogDetailSuccessOrField(capitialOutOrderid, 
								capitialOutRequestParams, mTransactionCapitalOutBean.getR0()+"", "", 
								mTransactionCapitalOutBean.toString(), 1 , "资金转出");
					}
				}
				break;
			case 9022:		//出入金流水查询
				capitialQueryLogRestureStructure.endTime();
				// Called before any early return, so a connection failure still stops the
				// pull-to-refresh header.
				completeLoad();
				if (msg.obj.toString().equals("-1001")||msg.obj.toString().equals("-1009")||msg.obj.toString().equals("-1100")) {
					capitialQueryLogRestureStructure.generateLogDetailSuccessOrField(capitialQueryOrderid,
							capitialQueryRequestParams, "", msg.obj.toString(), "", -1, "出入金流水查询");
					return;
				}
				json = new TransactionCapitalQueryReturnValueParse();
				TransactionCapitalQueryReturnValueBean mTransactionCapitalQueryBean = (TransactionCapitalQueryReturnValueBean) json
						.parseJson((String) msg.obj); // 返回信息
				if (mTransactionCapitalQueryBean != null) {
					if (mTransactionCapitalQueryBean.isR1()) {
						// Both branches store R4 and attach a fresh adapter; the size only decides
						// whether the no-record layout shows, so an empty reply also clears old
						// rows.
						if (mTransactionCapitalQueryBean.getR4().size() > 0) {
							capitalQueryListModel = mTransactionCapitalQueryBean
									.getR4();
							capitalQueryAdapter capitalAdapter = new capitalQueryAdapter();
							lv_transaction_capital_query
									.setAdapter(capitalAdapter);
							ll_transaction_capital_query_no_record
									.setVisibility(View.GONE);
						} else {
							capitalQueryListModel = mTransactionCapitalQueryBean
									.getR4();
							lv_transaction_capital_query
									.setAdapter(new capitalQueryAdapter());
							ll_transaction_capital_query_no_record
									.setVisibility(View.VISIBLE);
						}
						completeLoad();
					} else {
						// The failure text is R2 passed through Utils.signToSlash and then
						// Utils.decodeUnicode before display.
						tips("出入金流水查询失败:"
								+ Utils.decodeUnicode(Utils
										.signToSlash(mTransactionCapitalQueryBean.getR2())));
						capitialQueryLogRestureStructure.generateLogDetailSuccessOrField(capitialQueryOrderid, 
								capitialQueryRequestParams, mTransactionCapitalQueryBean.getR0()+"", "", 
								mTransactionCapitalQueryBean.toString(), 1 , "出入金流水查询");
					}
				}
				break;
			default:
				break;
			}
		}

	};
	//通过Events类通知更新资金信息
	public void requestUpdateCapitalInfo(){
		// Posts to the default EventBus; the balance refresh itself happens in whatever subscribes
		// to RequestUpdateCapitalEvent.
		EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true,true));
	}
	/**
	 * 布局文件
	 */
	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction_capital_fragment;
	}

	/**
	 * 获取fragment名称
	 */
	@Override
	public String getFragmentName() {
		return null;
	}
	/**
	 * 控件加载
	 */
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		
	//资金界面的整个FrameLayout，为了对透明度做处理
		fl_transaction_capital = (FrameLayout) view.findViewById(R.id.fl_transaction_capital);
		
		// Read before the bank request so the exchange id and bank code sent come from the current
		// account.
		currentLoginExchange = TransactionAccountManager.getInstance().getCurrExchangeListModel();
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		// Both exchange id and bank status must be non-zero; otherwise no bank request is sent and
		// the bank views keep their layout defaults.
		if(!(currentLoginExchange.getExchange_id() ==0 || currentLoginExchange.getBank_status() ==0) ) {
			httpRequestGetBank();
		}
		
	
		tv_transaction_capital_in = (TextView) view
				.findViewById(R.id.tv_transaction_capital_in);
		// Tab labels and confirm buttons all use this fragment as click listener; onClick switches
		// on the view id.
		tv_transaction_capital_in.setOnClickListener(this);
		
		v_transaction_capital_in = (View) view
				.findViewById(R.id.v_transaction_capital_in);
		// These underline states match what a transfer-in tab click sets, so the first screen
		// looks as if that tab had been clicked.
		v_transaction_capital_in.setVisibility(View.GONE);
	
		tv_transaction_capital_out = (TextView) view
				.findViewById(R.id.tv_transaction_capital_out);
		tv_transaction_capital_out.setOnClickListener(this);
		v_transaction_capital_out = (View) view
				.findViewById(R.id.v_transaction_capital_out);
		v_transaction_capital_out.setVisibility(View.VISIBLE);
		
		tv_transaction_capital_query = (TextView) view
				.findViewById(R.id.tv_transaction_capital_query);
		tv_transaction_capital_query.setOnClickListener(this);

		ll_transaction_capital_in = (LinearLayout) view
				.findViewById(R.id.ll_transaction_capital_in);
		iv_transaction_capital_in_bank_logo = (ImageView) view
				.findViewById(R.id.iv_transaction_capital_in_bank_logo);
		tv_transaction_capital_in_bank_name = (TextView) view
				.findViewById(R.id.tv_transaction_capital_in_bank_name);
		tv_transaction_capital_in_bank_last_num = (TextView) view
				.findViewById(R.id.tv_transaction_capital_in_bank_last_num);
		tv_transaction_in_capital_bank_tips = (TextView) view
				.findViewById(R.id.tv_transaction_in_capital_bank_tips);
		tv_transaction_in_capital_time_tips = (TextView) view
				.findViewById(R.id.tv_transaction_in_capital_time_tips);
		edt_transaction_in_capital_account = (EditText) view
				.findViewById(R.id.edt_transaction_in_capital_account);
		//设置输入类型
		edt_transaction_in_capital_account.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		btn_transaction_in_confirm = (Button) view
				.findViewById(R.id.btn_transaction_in_confirm);
		btn_transaction_in_confirm.setOnClickListener(this);

		ll_transaction_capital_out = (LinearLayout) view
				.findViewById(R.id.ll_transaction_capital_out);
		tv_transaction_capital_out_bank_logo = (ImageView) view
				.findViewById(R.id.tv_transaction_capital_out_bank_logo);
		tv_transaction_capital_out_bank_name = (TextView) view
				.findViewById(R.id.tv_transaction_capital_out_bank_name);
		tv_transaction_capital_out_bank_last_num = (TextView) view
				.findViewById(R.id.tv_transaction_capital_out_bank_last_num);
		tv_transaction_out_capital_bank_tips = (TextView) view
				.findViewById(R.id.tv_transaction_out_capital_bank_tips);
		tv_transaction_out_capital_time_tips = (TextView) view
				.findViewById(R.id.tv_transaction_out_capital_time_tips);
		edt_transaction_out_capital_account = (EditText) view
				.findViewById(R.id.edt_transaction_out_capital_account);
		//设置输入类型
		edt_transaction_out_capital_account.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		btn_transaction_out_confirm = (Button) view
				.findViewById(R.id.btn_transaction_out_confirm);
		btn_transaction_out_confirm.setOnClickListener(this);

		ll_transaction_capital_query = (LinearLayout) view
				.findViewById(R.id.ll_transaction_capital_query);
		lv_transaction_capital_query = (DropRefreshListView) view
				.findViewById(R.id.lv_transaction_capital_query);
		// History supports pull-down refresh only; load-more and its footer are off, and onRefresh
		// reloads the whole 30-day range.
		lv_transaction_capital_query.setFooterViewVisibale(View.GONE);
		lv_transaction_capital_query.setPullRefreshEnable(true);
		lv_transaction_capital_query.setPullLoadEnable(false);
		lv_transaction_capital_query.setRefreshListViewListener(this);
		ll_transaction_capital_query_no_record = (LinearLayout) view
				.findViewById(R.id.ll_transaction_capital_query_no_record);
		// Shown only after a 9022 reply whose row list is empty.
		ll_transaction_capital_query_no_record.setVisibility(View.GONE);
		
		// 默认显示转入界面，隐藏转出和查询界面
		ll_transaction_capital_in.setVisibility(View.VISIBLE);	//转入
		ll_transaction_capital_out.setVisibility(View.GONE);
		ll_transaction_capital_query.setVisibility(View.GONE);
	}

	/**
	 * 绑定银行卡之后对其数值进行赋值
	 */
	public void assignment(){
		// The four limit arrays come from the bank model's strings through Utils.getString; amount
		// arrays feed Utils.LimitOfGold and time arrays Utils.LimitOfTime.
		LimitOfIntoGold = Utils.getString(bankModel.getInMoney());
		LimitOfIntoTime = Utils.getString(bankModel.getInTime());
		LimitOfOutGold = Utils.getString(bankModel.getOutMoney());
		LimitOfOutTime = Utils.getString(bankModel.getOutTime());
		
		//转入界面里的图片、银行卡名字、卡号、提示
		Utils.downLoadImg(new AsynImageLoader(),
				iv_transaction_capital_in_bank_logo, bankModel.getBankLogo(),
				R.drawable.transaction_no_bank);
		// Both tabs show the same bank; the logo falls back to transaction_no_bank, and the tail
		// number comes from the exchange's bank account via Utils.bankLastNum, not from bankModel.
		tv_transaction_capital_in_bank_name.setText(bankModel.getBankName());
		tv_transaction_capital_in_bank_last_num.setText("(尾号"
				+ Utils.bankLastNum(currentLoginExchange.getBank_account()) + ")");
		tv_transaction_in_capital_bank_tips.setText(bankModel
				.getInMoneyTips());
		tv_transaction_in_capital_time_tips.setText(bankModel
				.getInTimeTips());
		
		//转出界面里的图片、银行卡名字、卡号、提示
		Utils.downLoadImg(new AsynImageLoader(),
				tv_transaction_capital_out_bank_logo, bankModel.getBankLogo(),
				R.drawable.transaction_no_bank);
		tv_transaction_capital_out_bank_name.setText(bankModel.getBankName());
		tv_transaction_capital_out_bank_last_num.setText("(尾号"
				+ Utils.bankLastNum(currentLoginExchange.getBank_account()) + ")");
		tv_transaction_out_capital_bank_tips.setText(bankModel
				.getOutMoneyTips());
		tv_transaction_out_capital_time_tips.setText(bankModel
				.getOutTimeTips());
	}
	/**
	 * 返回数据处理
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null replies are dropped; other replies become a Message whose what is the task id, so
		// mHandler's cases must match the ids passed to the request methods.
		if (data == null)
			return;
		Message msg = Message.obtain();
		msg.what = taskId;
		msg.obj = data;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Tab clicks swap which of the three layouts is visible, recolor the tab labels and clear
		// the other tab's amount, so a value typed in one tab is not kept after switching.
		switch (v.getId()) {
		case R.id.tv_transaction_capital_in:			//转入
			ll_transaction_capital_in.setVisibility(View.VISIBLE);
			ll_transaction_capital_out.setVisibility(View.GONE);
			ll_transaction_capital_query.setVisibility(View.GONE);
			v_transaction_capital_in.setVisibility(View.GONE);		
			v_transaction_capital_out.setVisibility(View.VISIBLE);	
			edt_transaction_out_capital_account.setText("");
			tv_transaction_capital_in.setTextColor(getResources().getColor(
					R.color.white));
			tv_transaction_capital_in
					.setBackgroundResource(R.drawable.transaction_switch_bg_left_highlight);
			tv_transaction_capital_out.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_out.setBackground(null);
			tv_transaction_capital_query.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_query.setBackground(null);
			break;
		case R.id.tv_transaction_capital_out:		//转出
			ll_transaction_capital_in.setVisibility(View.GONE);
			ll_transaction_capital_out.setVisibility(View.VISIBLE);
			ll_transaction_capital_query.setVisibility(View.GONE);
			v_transaction_capital_in.setVisibility(View.GONE);
			v_transaction_capital_out.setVisibility(View.GONE);
			edt_transaction_in_capital_account.setText("");
			tv_transaction_capital_in.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_in.setBackground(null);
			tv_transaction_capital_out.setTextColor(getResources().getColor(
					R.color.white));
			tv_transaction_capital_out.setBackgroundColor(getResources()
					.getColor(R.color.transaction_column_yellow));
			tv_transaction_capital_query.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_query.setBackground(null);
			break;
		case R.id.tv_transaction_capital_query:		//查询
			ll_transaction_capital_in.setVisibility(View.GONE);
			ll_transaction_capital_out.setVisibility(View.GONE);
			ll_transaction_capital_query.setVisibility(View.VISIBLE);
			v_transaction_capital_in.setVisibility(View.VISIBLE);
			v_transaction_capital_out.setVisibility(View.GONE);
			tv_transaction_capital_in.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_in.setBackground(null);
			tv_transaction_capital_out.setTextColor(getResources().getColor(
					R.color.transaction_column_yellow));
			tv_transaction_capital_out.setBackground(null);
			tv_transaction_capital_query.setTextColor(getResources().getColor(
					R.color.white));
			tv_transaction_capital_query
					.setBackgroundResource(R.drawable.transaction_switch_bg_right_highlight);
			// Opening the history tab always sends a fresh query.
			httpRequestCapitalQuery(true);
			break;
		case R.id.btn_transaction_in_confirm:
			float transferAmount;
			// Float.parseFloat rejects empty or non-numeric text, which ends the click with a tip.
			try {
				transferAmount = Float.parseFloat(edt_transaction_in_capital_account.getText().toString());
			} catch (Exception e) {
				tips("输入金额不合法!");
				return;
			}
			int decimal = 0;
			// Decimal check on the raw text, where index is the position after the dot: "12.345"
			// gives index 3 and length 6, so 3 decimals and rejected; ".5" gives index 1 and "5."
			// gives index equal to length, both rejected; "12.3" passes with 1.
			if(edt_transaction_in_capital_account.getText().toString().indexOf(".") >= 0 ){
				String str = edt_transaction_in_capital_account.getText().toString();
				int index = str.indexOf(".")+1;
				int length = str.length();
				if( index == 1 || index == length){
					tips("输入金额不合法!");
					return;
				}
				decimal = length - index;
				if (decimal > 2) {
					tips("最多只能输入两位小数!");
					return;
				}
			}
			
			// Range is checked before the time window; only when both pass does the popup open and
			// the screen dim, with optType 2 selecting transfer-in.
			if (Utils.LimitOfGold(transferAmount, LimitOfIntoGold)) {
				if(Utils.LimitOfTime(LimitOfIntoTime)){
					showCapitalPwdPopwindow(transferAmount,2);	//弹出密码输入框
					fl_transaction_capital.setAlpha(0.5f);
				}else {
					tips("当前时间不能进行转入操作!");
				}
			}else{
				tips("输入金额不在允许区间范围内!");
			}
			break;
		case R.id.btn_transaction_out_confirm:
			float transferAmount1;
			try {
				transferAmount1 = Float.parseFloat(edt_transaction_out_capital_account.getText().toString());
			} catch (Exception e) {
				tips("输入金额不合法!");
				return;
			}
			int decimal1 = 0;
			// Same parse and two-decimal rules as the transfer-in button.
			if(edt_transaction_out_capital_account.getText().toString().indexOf(".") >= 0 ){
				String str = edt_transaction_out_capital_account.getText().toString();
				int length = str.length();
				int index = str.indexOf(".")+1;
				if(index == 1||index == length){
					tips("输入金额不合法!");
					return;
				}
				decimal1 = length - index;
				if (decimal1 > 2) {
					tips("最多只能输入两位小数!");
					return;
				}

			}
			
			// OptType 1 selects transfer-out; here an out-of-range amount shows the generic
			// invalid-amount tip rather than the range tip.
			if (Utils.LimitOfGold(transferAmount1, LimitOfOutGold)) {
				if(Utils.LimitOfTime(LimitOfOutTime)){
					showCapitalPwdPopwindow(transferAmount1,1);	//弹出密码输入框
					fl_transaction_capital.setAlpha(0.5f);
				}else {
					tips("当前时间不能进行转出操作!");
				}
			}else{
				tips("输入金额不合法!");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 密码输入窗口
	 * @param transferAmount 	转账金额，rmb单位
	 * @param optType 	1为转出，其他为转入
	 */
	protected void showCapitalPwdPopwindow(float transferAmount,final int optType) {
		LayoutInflater inflater = (LayoutInflater) mOwnActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_transaction_capital_pwd, null);
		// Starts at four fifths of the root width, but setWidth and setHeight below make it fill
		// the parent, so the translucent background covers the whole area.
		window = new PopupWindow(view, fl_transaction_capital.getWidth() * 4 / 5,
				LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// The dismiss listener is the one place the dim is undone, so it covers the close icon,
		// outer tap, finished password and forgot-password alike.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				fl_transaction_capital.setAlpha(1.0f);
			}
		});

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		window.setBackgroundDrawable(dw);
		window.setWidth(LayoutParams.MATCH_PARENT);	
		window.setHeight(LayoutParams.MATCH_PARENT);
		window.showAtLocation(fl_transaction_capital, Gravity.CENTER, 0, 0);
		window.setTouchable(true);
		// Together with the input method mode, lets the soft keyboard resize the popup instead of
		// covering the password grid.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | 
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		// Runs 50 ms later so the popup is already shown when the keyboard is toggled.
		mHandler.postDelayed(new Runnable(){	
			@Override	
		 	public void run() {	
				//弹出软键盘	
				InputMethodManager inputManager =	
				(InputMethodManager)mOwnActivity.getSystemService(Context.INPUT_METHOD_SERVICE);	
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);	
		 	}	
		 },50);

		ll_pop_transaction_capital_pwd = (LinearLayout) view
				.findViewById(R.id.ll_pop_transaction_capital_pwd);
		iv_pop_transaction_capital_close = (ImageView) view
				.findViewById(R.id.iv_pop_transaction_capital_close);
		tv_pop_transaction_capital_amount = (TextView) view
				.findViewById(R.id.tv_pop_transaction_capital_amount);
		// The sent amount is re-read from the text, not from the float, through BigDecimal and
		// this pattern: "5" becomes "5.00" and "12.3" becomes "12.30", with no float rounding.
		DecimalFormat df = new DecimalFormat("##0.00");
		
		String	strtransferAmount = df.format(new BigDecimal((optType == 1 ? edt_transaction_out_capital_account
				: edt_transaction_in_capital_account).getText().toString().trim()));
		
		tv_pop_transaction_capital_amount.setText("￥" + strtransferAmount );
		tv_pop_transaction_capital_bank = (TextView) view
				.findViewById(R.id.tv_pop_transaction_capital_bank);
		// The bank label reads bankModel, which a 9017 reply sets.
		tv_pop_transaction_capital_bank.setText("使用" + bankModel.getBankName()+ "   ("
				+ Utils.bankLastNum(currentLoginExchange.getBank_account()) + ")");
		gv_pop_transaction_capital_pwd = (GridPasswordView) view
				.findViewById(R.id.gv_pop_transaction_capital_pwd);
		gv_pop_transaction_capital_pwd
				.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
					@Override
					public void onTextChanged(String psw) {
					}

					@Override
					public void onInputFinish(String psw) {
						window.dismiss(); // 消失密码输入框
						// The time window is checked again because time may pass while the
						// password is typed; the formatted amount string and the grid password are
						// what get sent.
						if(optType == 1){
							if(Utils.LimitOfTime(LimitOfOutTime)){
								httpRequestCapitalOut(strtransferAmount,
										gv_pop_transaction_capital_pwd.getPassWord()); // 资金转出
							}else {
								tips("当前时间不能进行转出操作!");
							}
						}else {
							if(Utils.LimitOfTime(LimitOfIntoTime)){
							httpRequestCapitalIn(strtransferAmount,
									gv_pop_transaction_capital_pwd.getPassWord()); // 资金转入
							}else {
								tips("当前时间不能进行转入操作!");
							}
					}
					}
				});

		tv_pop_transaction_capital_forget_pwd = (TextView) view
				.findViewById(R.id.tv_pop_transaction_capital_forget_pwd);
		tv_pop_transaction_capital_forget_pwd
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						window.dismiss(); // 消失密码输入框
						//忘记密码跳转到获取验证码界面
						TransactionGetTelphoneCode getTelphoneCodeFrag = new TransactionGetTelphoneCode("找回资金密码", 2,
						currentLoginExchange.getTrading_account(), 
								currentLoginExchange.getExchange_name(), 4,
								currentLoginExchange.getTelephone(),
								currentLoginExchange.getExchange_id());
						// A fresh transaction is needed per navigation; commitAllowingStateLoss
						// avoids the exception commit throws after state is saved, and
						// addToBackStack lets back return to this screen.
						transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
						transaction.add(R.id.realtabcontent,getTelphoneCodeFrag);
						transaction.show(getTelphoneCodeFrag);
						transaction.addToBackStack(null);
						transaction.commitAllowingStateLoss();

					}
				});

		// Tapping the popup's outer area closes it.
		ll_pop_transaction_capital_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss(); // 消失密码输入框
			}
		});

		iv_pop_transaction_capital_close
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						window.dismiss(); // 消失密码输入框
					}
				});
	}

	/**
	 * 资金转入
	 * 
	 * @param capitalAmount
	 *            转入的资金的金额
	 * @param capitalPwd
	 *            转入的资金密码
	 */
	private void httpRequestCapitalIn(String capitalAmount, String capitalPwd) {

		// Each transfer gets a new order id; generateResquestParams builds the common params for
		// task 9020 around it, then bank id T5, amount T6 and password T7 via addSecret are added.
		capitialInOrderid = generateOderid();
		capitialInRequestParams = generateResquestParams(
				9020, capitialInOrderid);
		capitialInRequestParams.add("T5",bankModel.getBid()+"");
		capitialInRequestParams.add("T6", capitalAmount);
		capitialInRequestParams.addSecret("T7", capitalPwd);

		capitialInLogRestureStructure = new TransactionLogStructure();

		// 请求参数中含有资金密码，只记录订单号
		Log.e("资金转入请求已发送", capitialInOrderid);
		// Timing starts just before sending; the 9020 handler branch ends it.
		capitialInLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?",
				9020, capitialInRequestParams);
	}

	/**
	 * 资金转出
	 * 
	 * @param capitalAmount
	 *            转出的资金的金额
	 * @param capitalPwd
	 *            转出的资金的密码
	 */
	private void httpRequestCapitalOut(String capitalAmount, String capitalPwd) {
		// Mirrors transfer-in with task 9021, so the reply reaches the 9021 handler branch.
		capitialOutOrderid = generateOderid();
		capitialOutRequestParams = generateResquestParams(
				9021, capitialOutOrderid);
		capitialOutRequestParams.add("T5",bankModel.getBid()+"");
		capitialOutRequestParams.add("T6", capitalAmount);
		capitialOutRequestParams.addSecret("T7", capitalPwd);

		capitialOutLogRestureStructure = new TransactionLogStructure();

		// 请求参数中含有资金密码，只记录订单号
		Log.e("资金转出请求已发送", capitialOutOrderid);
		capitialOutLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?",
				9021, capitialOutRequestParams);
	}

	/**
	 * 出入金流水查询
	 * 
	 * @param showProgressBar
	 */
	private void httpRequestCapitalQuery(boolean showProgressBar) {
		long endTime = System.currentTimeMillis();
		// 30 * 86400000L is 2,592,000,000 ms, 30 days; the L keeps the product in long, since in
		// int it would pass 2,147,483,647 and overflow.
		long beginTime = endTime - 30 * 86400000L;// 交易日期需要近30天(T4,T5)
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String endTimeString = sdf.format(endTime);
		String beginTimeString = sdf.format(beginTime);

		capitialQueryOrderid = generateOderid();
		capitialQueryRequestParams = generateResquestParams(
				9022, capitialQueryOrderid);
		// Both bounds are formatted as yyyy-MM-dd in the default time zone and sent as T4 begin
		// and T5 end.
		capitialQueryRequestParams.add("T4", beginTimeString);
		capitialQueryRequestParams.add("T5", endTimeString);

		capitialQueryLogRestureStructure = new TransactionLogStructure();

		Log.e("资金查询请求已发送", capitialQueryLogRestureStructure.toString());
		capitialQueryLogRestureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?",
				9022, capitialQueryRequestParams);	

	}

	/**
	 * 获取交易所所有签约银行的网络请求
	 */
	private void httpRequestGetBank() {
		// Starts from DateUtils' common params, adds user id and token when a user bean exists or
		// placeholder values otherwise, then exchange id and bank code; the reply returns as task
		// 9017.
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("exchange_id", currentLoginExchange.getExchange_id() +"");
		params.add("bank_code", currentLoginExchange.getBank_code() +"");

		// 请求参数中含有access_token，只记录交易所id
		Log.e("获取所有签约银行卡信息已发送", currentLoginExchange.getExchange_id() +"");
		httpPostRequest("http://api.broker-service.example:83/api/v1/trade/exchange_banks?client_info_args",
				9017, params);

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Pull-down refresh reruns the 30-day history query.
		refreshList(false);
	}

	/**
	 * 刷新列表
	 */
	public void refreshList(boolean showProgressBar) {
		httpRequestCapitalQuery(showProgressBar);
	}

	/**
	 * 完成上下拉动作
	 */
	private void completeLoad() {
		// Called from the 9022 branch so the list stops its refresh and load-more animations and
		// the refresh time label updates.
		lv_transaction_capital_query.stopRefresh();
		lv_transaction_capital_query.stopLoadMore();
		lv_transaction_capital_query.setRefreshTime(Utils.getNowTime());
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Reads capitalQueryListModel on every call, so it shows whichever list the 9022 branch stored
	 * last.
	 */
	public class capitalQueryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return capitalQueryListModel.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Recycled rows keep their holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_transaction_capital_quest_listview, null);
				holder = new viewHolder();
				holder.tv_first = (TextView) convertView
						.findViewById(R.id.tv_first);
				holder.tv_second = (TextView) convertView
						.findViewById(R.id.tv_second);
				holder.tv_third = (TextView) convertView
						.findViewById(R.id.tv_third);
				holder.tv_four = (TextView) convertView
						.findViewById(R.id.tv_four);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			// Columns are the record's date, type, amount and a status label.
			holder.tv_first.setText(capitalQueryListModel.get(position)
					.getData());
			holder.tv_second.setText(capitalQueryListModel.get(position)
					.getType());
			holder.tv_third.setText(capitalQueryListModel.get(position)
					.getCapitalAmount()+"");
			// Status arrives as text and is parsed to int; 1, 2 and 3 map to done, processing and
			// cancelled labels.
			int statusCode = Integer.parseInt(capitalQueryListModel.get(position)
					.getStatus());
			if (statusCode == 1) {
				holder.tv_four.setText("已成交");
			} else if (statusCode == 2) {
				holder.tv_four.setText("处理中");
			} else if (statusCode == 3) {
				holder.tv_four.setText("撤销");
			}
			return convertView;
		}
	}

	/**
	 * Static holder cached on each row view through setTag.
	 */
	private static class viewHolder {

		public TextView tv_first;
		public TextView tv_second;
		public TextView tv_third;
		public TextView tv_four;
	}

}
