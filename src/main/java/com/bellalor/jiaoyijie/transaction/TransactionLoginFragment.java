/*
 * Shows a trading-account login screen for one exchange picked from a list and sends the login
 * request. initView copies the inherited exchange list into parallel arrays indexed by exchange
 * position. It then sets positionExchangeList from the last-used exchange id or the exchange
 * argument. The popup list changes that position; the login button validates input and sends task
 * 9003. onUpdateUI hands non-null responses to mHandler, which on success stores the account,
 * reports the chosen exchange id as task 9019 and navigates away. The bottom tab bar is hidden
 * while this screen is up, and its captured state is restored in onDestroyView.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

/**
 * 交易登录
 *
 */
public class TransactionLoginFragment extends BaseFragment implements View.OnTouchListener {
    private TextView tv_exchange_detail;// 一级交易所
    private TextView tv_transaction_forget_pwd;// 忘记密码
    private RelativeLayout rl_tranaction_exchange;
    private EditText edt_transaction_username;
    private EditText edt_transaction_pwd;
    private Button btn_transaction_login;

    /**
     * Keys for the arguments bundle read in onCreate; callers put the values under these names.
     */
    public static final String PARAM_EXCHANGE = "param_exchange";// 一级交易所
    public static final String PARAM_IS_NEED_TO_CAPITAL = "param_is_need_to_capital";// 是否需要转账
    public static final String PARAM_NEED_TO_CAPITAL = "param_need_to_capital";// 是否转账确认
    public static final String PARAM_IS_HIDE_BACKL = "param_is_hide_back";// 是否隐藏购买的返回键
    public static final String PARAM_TABHOST_VISIBLE = "param_tabhost_visible";// 是否显示底部菜单
    private PopupWindow window;
    /**
     * The arrays from here to lv_pop_transaction_bank_status are parallel: index i in each
     * describes the same entry of allExchange, so every lookup by positionExchangeList must use an
     * index valid for all of them.
     */
    private String[] lv_pop_transaction_exchange_list_data;
    private String[] lv_pop_transaction_exchange_account;
    private String[] lv_pop_transaction_exchange_telephone;
    private int[] lv_pop_transaction_exchange_id, lv_pop_transaction_exchange_status,
            lv_pop_transaction_bank_status;
    private ListView lv_pop_transaction_exchange_list;
    /**
     * Cleared when a login request is sent and set again when task 9003 answers with data or with
     * null, so a second tap cannot send a duplicate login while one is pending.
     */
    private boolean loginClickable = true;
    private String exchange;
    private String username; // 用户名
    /**
     * Index of the selected exchange in the parallel arrays; defaults to 0 when no other rule in
     * initView picks a position.
     */
    private int positionExchangeList = 0; // 交易所列表的item
    /**
     * Order id, request params and timing log of the latest login are kept in fields so mHandler
     * can log the response against the same request.
     */
    private String loginOrderid;
    private RequestParams loginRequestParams;
    private TransactionLogStructure loginLogRestureStructure;
    /**
     * Begun anew on every click in onClick; the popup's item listener commits the transaction
     * begun by the click that opened the popup.
     */
    private android.support.v4.app.FragmentTransaction transaction;
    private boolean isNeedToCapital;
    private int needToCapital;
    private boolean isHideBack;
    private boolean tabHostIsVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so this fragment must be created with
        // arguments; a missing exchange name leaves exchange null and initView picks one.
        exchange = bundle.getString(PARAM_EXCHANGE);
        isNeedToCapital = bundle.getBoolean(PARAM_IS_NEED_TO_CAPITAL); //是否需要转账
        needToCapital = bundle.getInt(PARAM_NEED_TO_CAPITAL, 0); //是否转账确认
        isHideBack = bundle.getBoolean(PARAM_IS_HIDE_BACKL, false); //是否隐藏购买的返回键
        // The current tab bar state is captured before onCreateView hides it; the argument, if
        // present, overrides it, and onDestroyView restores whichever value results.
        tabHostIsVisible = mOwnActivity.tabHostIsVisible(); //默认取当前底部菜单状态
        tabHostIsVisible = bundle.getBoolean(PARAM_TABHOST_VISIBLE, tabHostIsVisible); //是否显示底部菜单

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hidden before the view is built; onHiddenChanged hides it again whenever this fragment
        // is shown after being covered.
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
        // The root view consumes all touches (onTouch returns true) so they do not fall through to
        // fragments left underneath by add-and-hide transactions.
        view.setOnTouchListener(this);
        View top = view.findViewById(R.id.traction_login_top);
        top.setVisibility(View.VISIBLE);
        // left comes from the base class; it is only made visible here, and stays as the layout
        // sets it when isHideBack is true.
        left = top.findViewById(R.id.layout_left);
        if (!isHideBack) {
            left.setVisibility(View.VISIBLE);
        }
        rl_tranaction_exchange = (RelativeLayout) view.findViewById(R.id.rl_tranaction_exchange);// 一级交易所界面
        rl_tranaction_exchange.setOnClickListener(this);
        tv_exchange_detail = (TextView) view.findViewById(R.id.tv_exchange_detail);// 一级交易所名称
        edt_transaction_username = (EditText) view.findViewById(R.id.edt_transaction_username);
        // The username field starts read-only; it becomes editable only in the branch below where
        // the account array is empty.
        edt_transaction_username.setClickable(false);// 设置edittext不可编辑
        edt_transaction_username.setFocusable(false);
        edt_transaction_username.setFocusableInTouchMode(false);
        edt_transaction_pwd = (EditText) view.findViewById(R.id.edt_transaction_pwd);
        tv_transaction_forget_pwd = (TextView) view.findViewById(R.id.tv_transaction_forget_pwd);// 忘记密码
        tv_transaction_forget_pwd.setOnClickListener(this);
        btn_transaction_login = (Button) view.findViewById(R.id.btn_transaction_login);
        btn_transaction_login.setOnClickListener(this);

        // If allExchange is null the arrays stay null, and the length checks below rely on them
        // having been built.
        if (allExchange != null) {
            lv_pop_transaction_exchange_list_data = new String[allExchange.size()];
            lv_pop_transaction_exchange_account = new String[allExchange.size()];
            lv_pop_transaction_exchange_telephone = new String[allExchange.size()];
            lv_pop_transaction_exchange_id = new int[allExchange.size()];
            lv_pop_transaction_exchange_status = new int[allExchange.size()];
            lv_pop_transaction_bank_status = new int[allExchange.size()];
            for (int i = 0; i < allExchange.size(); i++) {
                // A trading status of 0 stores empty account and telephone strings; an empty
                // account is later read as "no account opened" by the popup and the
                // forgot-password button.
                if (allExchange.get(i).getTrading_status() == 0) {
                    lv_pop_transaction_exchange_telephone[i] = "";
                    lv_pop_transaction_exchange_account[i] = "";
                } else {
                    lv_pop_transaction_exchange_telephone[i] = allExchange.get(i).getTelephone();
                    lv_pop_transaction_exchange_account[i] = allExchange.get(i).getTrading_account();
                }
                lv_pop_transaction_exchange_status[i] = allExchange.get(i).getTrading_status();
                lv_pop_transaction_bank_status[i] = allExchange.get(i).getBank_status();
                lv_pop_transaction_exchange_list_data[i] = allExchange.get(i).getExchange_name();
                lv_pop_transaction_exchange_id[i] = allExchange.get(i).getExchange_id();
            }
        }
        // 最新登录的交易所id
        if (exchangeListData != null && lv_pop_transaction_exchange_id.length > 0) {
            for (int i = 0; i < lv_pop_transaction_exchange_id.length; i++) {
                if (exchangeListData.getLast_exchange_id() == lv_pop_transaction_exchange_id[i]) {
                    positionExchangeList = i;
                }
            }
        }
        // An exchange name passed as an argument overrides the last-used choice when the name is
        // in the list; if it is not found, the label shows the argument while positionExchangeList
        // keeps its earlier value.
        if (Utils.notEmpty(exchange)) {
            tv_exchange_detail.setText(exchange);

            for (int i = 0; i < lv_pop_transaction_exchange_list_data.length; i++) {
                if (exchange.equals(lv_pop_transaction_exchange_list_data[i])) {
                    positionExchangeList = i;
                }
            }

        } else if (lv_pop_transaction_exchange_list_data.length > 0) {

            exchange = lv_pop_transaction_exchange_list_data[positionExchangeList];
            tv_exchange_detail.setText(lv_pop_transaction_exchange_list_data[positionExchangeList]);
        }
        // Any non-empty list keeps the field read-only, even if the selected account is the empty
        // string from a status-0 exchange; only an empty list makes it editable.
        if (lv_pop_transaction_exchange_account.length > 0) {
            username = lv_pop_transaction_exchange_account[positionExchangeList];
            edt_transaction_username.setText(username);
            edt_transaction_username.setClickable(false);// 设置edittext不可编辑
            edt_transaction_username.setFocusable(false);
            edt_transaction_username.setFocusableInTouchMode(false);
        } else {//未开户时，设置edittext可编辑
            edt_transaction_username.setClickable(true);
            edt_transaction_username.setFocusable(true);
            edt_transaction_username.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {

        // Responses are posted to mHandler rather than handled here, so parsing results and view
        // updates run on the handler's looper thread.
        if (data != null) {
            android.os.Message msg = android.os.Message.obtain();
            msg.what = taskId;
            msg.obj = data;
            mHandler.sendMessage(msg);
        } else if (taskId == 9003) {
            loginClickable = true;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.transaction_login;
    }

    @Override
    public String getFragmentName() {
        return "登入";
    }

    /**
     * Created with the no-argument constructor, so it runs messages on the looper of the thread
     * that constructs this fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            BaseJsonParser json;
            switch (msg.what) {
                case 9003: {//交易登录
                    // The button is re-enabled first so every later return path leaves the login
                    // usable again.
                    loginClickable = true;
                    // Stops the timer started in httpRequestLogin before any log entry is written;
                    // the log result codes are -1 for a request error, 0 for success and 1 for a
                    // rejected login.
                    loginLogRestureStructure.endTime();

                    if (requestHasError((String) msg.obj)) {
                        loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams,
                                "", (String) msg.obj, "", -1, "交易登录");
                        return;
                    }

                    json = new TransactionLoginReturnValueParse();
                    TransactionLoginReturnValueBean transactionLoginBean = (TransactionLoginReturnValueBean) json.parseJson((String) msg.obj);
                    Log.e("登录请求返回信息", String.valueOf(transactionLoginBean));

                    if (transactionLoginBean != null) {
                        // isR1 decides success; on failure the R4 value is passed to ErrorMessages
                        // for display and R0 goes into the log.
                        if (transactionLoginBean.isR1()) {
                            loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams,
                                    transactionLoginBean.getR0() + "", "", transactionLoginBean.toString(), 0, "交易登录");
                            tips("交易账号登录成功");
                            // Only when accounts exist is the exchange id reported and the account
                            // stored; the typed password is stored in the account bean alongside
                            // the model and login result.
                            if (lv_pop_transaction_exchange_account.length > 0) {
                                httpRequestLastExchange();
                                //最新的交易所上传id
                                if (exchangeListData != null) {
                                    for (TransactionExchangeListModel model : exchangeListData.getExchange_list()) {
                                        if (model.getExchange_id() == lv_pop_transaction_exchange_id[positionExchangeList]) {
                                            TransactionAccountBean accountBean = new TransactionAccountBean(model, transactionLoginBean);
                                            accountBean.setAccounPasswrod(edt_transaction_pwd.getText().toString().trim());
                                            TransactionAccountManager.getInstance().addAccount(accountBean);
                                            // The login flag is set only when a model with the
                                            // selected exchange id is found in exchangeListData.
                                            TransactionFragment.IS_LOGIN_STATUS = 1;
                                            break;
                                        }
                                    }
                                }
                            }
                            // When a transfer is required, the stack is cleared back to the main
                            // screen before opening the transaction screen with needToCapital;
                            // otherwise this screen simply pops.
                            if (isNeedToCapital) {
                                ScreenManager.backToMain();
                                ScreenManager.removeAllFragment();
                                mOwnActivity.toTransaction(needToCapital);
                            } else {
                                mOwnActivity.goBack();
                            }

                        } else {
                            ErrorMessages.showErrorMessages(TransactionLoginFragment.this, transactionLoginBean.getR4() + "");
                            loginLogRestureStructure.generateLogDetailSuccessOrField(loginOrderid, loginRequestParams,
                                    transactionLoginBean.getR0() + "", "", transactionLoginBean.toString(), 1, "交易登录");
                        }

                    }
                    break;
                }

                case 9019:
                    // The 9019 reply is parsed only to log it; nothing in this fragment depends on
                    // its outcome.
                    if (requestHasError((String) msg.obj)) {
                        break;
                    }
                    json = new TransactionLastExchangeReturnValueParse();
                    TransactionLastExchangeReturnValueBean lastExchangeReturnValueBean = (TransactionLastExchangeReturnValueBean) json.parseJson((String) msg.obj);
                    Log.e("上传最新登录的交易所返回信息", String.valueOf(lastExchangeReturnValueBean));
                    if (lastExchangeReturnValueBean != null) {
                        int retCode = lastExchangeReturnValueBean.getRetcode();
                    }
                    break;

                default:
                    break;
            }


        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Begun before the switch so it exists for both the forgot-password branch and the popup
        // opened by the exchange row.
        transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
            case R.id.rl_tranaction_exchange:// 点击选择一级交易所
                showPopwindow();
                break;
            case R.id.btn_transaction_login:// 登入
                // Order matters: validation, hiding the keyboard and the network check all happen
                // before the flag is cleared, so a failed check leaves the button usable.
                if (loginClickable) {
                    if (check()) {
                        hideInputMethod();
                        if (!NetUtil.isNetConnected(mOwnActivity)) {
                            tips("网络连接已断开，请重新连接！");
                            return;
                        }
                        loginClickable = false;
                        httpRequestLogin();
                    }
                } else {
                    tips("正在连接服务器，请耐心等待，，，");
                }
                break;
            case R.id.tv_transaction_forget_pwd:// 忘记密码
                // Example: a status-0 exchange at the selected index has account "" and gets the
                // tip; otherwise the code screen gets the username, exchange name, telephone and
                // id at that same index.
                if (lv_pop_transaction_exchange_account[positionExchangeList].equals("")) {
                    tips("您尚未开户，请先开户!");
                } else {
                    TransactionGetTelphoneCode getTelphoneCodeFrag = new TransactionGetTelphoneCode("找回交易密码",
                            2, username, exchange, 1,
                            lv_pop_transaction_exchange_telephone[positionExchangeList], lv_pop_transaction_exchange_id
                            [positionExchangeList]);
                    // add, hide and addToBackStack keep this fragment and its entered state alive
                    // so back returns to it; commitAllowingStateLoss lets the commit go through
                    // even after state was saved, at the cost of it not being restored.
                    transaction.add(R.id.realtabcontent, getTelphoneCodeFrag);
                    transaction.hide(TransactionLoginFragment.this);
                    transaction.show(getTelphoneCodeFrag);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 弹出popwindow
     */

    protected void showPopwindow() {

        // 加载popwindow视图
        LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_transaction_account, null);

        // 设置popwindow属性（宽，高度，焦点）
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true); // 点击popwindow后，其他控件失去焦点

        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);
        // 指定popwindow的显示位置
        window.showAsDropDown(rl_tranaction_exchange, 0, 0);

        lv_pop_transaction_exchange_list = (ListView) view.findViewById(R.id.lv_pop_transaction_column);
        transactionBuyFragmentAdapter myAdapter = new transactionBuyFragmentAdapter();
        lv_pop_transaction_exchange_list.setAdapter(myAdapter);
        lv_pop_transaction_exchange_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three cases: an empty account opens the quick account opening screen for that
                // exchange name, status -1 refuses with a tip, and anything else becomes the new
                // selection.
                if (lv_pop_transaction_exchange_account[position].equals("")) {
                    TransactionRapidlyOpenAccountFragment rapidlyOpenAccountFrag = new TransactionRapidlyOpenAccountFragment(lv_pop_transaction_exchange_list_data[position]);
                    transaction.add(R.id.realtabcontent, rapidlyOpenAccountFrag);
                    transaction.hide(TransactionLoginFragment.this);
                    transaction.show(rapidlyOpenAccountFrag);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                    window.dismiss();
                } else if (lv_pop_transaction_exchange_status[position] == -1) {
                    tips("异常状态不能进行登录!");
                    window.dismiss();
                } else {
                    // Switching exchange updates all selection state together and clears the
                    // password, so a password typed for another account is not sent with the new
                    // username.
                    positionExchangeList = position;
                    tv_exchange_detail.setText(lv_pop_transaction_exchange_list_data[positionExchangeList]);
                    username = lv_pop_transaction_exchange_account[positionExchangeList];
                    exchange = lv_pop_transaction_exchange_list_data[positionExchangeList];
                    edt_transaction_username.setText(username);
                    edt_transaction_pwd.setText("");
                    window.dismiss();
                }
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });

    }

    private void httpRequestLogin() {

        // Each attempt gets a fresh order id; the params are built for task 9003, the password is
        // added through addSecret and the username through add.
        loginOrderid = generateOderid();
        loginRequestParams = generateResquestParams(9003, loginOrderid);
        loginRequestParams.addSecret("T4", edt_transaction_pwd.getText().toString());
        loginRequestParams.add("T3", edt_transaction_username.getText().toString());
        loginLogRestureStructure = new TransactionLogStructure();

        Log.e("登录请求已发送", loginOrderid);


        // Started just before sending so endTime in mHandler measures the request round trip.
        loginLogRestureStructure.startTime();
        httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9003, loginRequestParams);
    }

    //上传最新登录的交易所id
    private void httpRequestLastExchange() {
        RequestParams tempParams = DateUtils.getCommonParams();
        // Without a logged-in user the request still goes out with userid "0" and an empty token.
        if (mUserInfoBean != null) {
            tempParams.add("userid", String.valueOf(mUserInfoBean.getUserid()));
            tempParams.add("access_token", mUserInfoBean.getAccess_token());
        } else {
            tempParams.add("userid", "0");
            tempParams.add("access_token", "");
        }
        // Reports the exchange at positionExchangeList when called, i.e. the one just logged into;
        // the response arrives as task 9019.
        tempParams.add("exchange_id", lv_pop_transaction_exchange_id[positionExchangeList] + "");
        String params = String.valueOf(lv_pop_transaction_exchange_id[positionExchangeList]);
        Log.e("用户最后一次登录使用的交易所id已经上传", params);
        httpRequest("http://api.example:83//api/v1/trade/last_exchange?client_info_args", 9019, tempParams);
    }


    /**
     * Returns false without a tip if the views do not exist yet; otherwise shows the first empty
     * field's message, username before password.
     */
    private boolean check() {
        boolean isRight = false;
        if (edt_transaction_username == null || edt_transaction_pwd == null) {
            isRight = false;
        } else if (TextUtils.isEmpty(edt_transaction_username.getText().toString())) {
            tips("账户不能为空");
        } else if (TextUtils.isEmpty(edt_transaction_pwd.getText().toString())) {
            tips("密码不能为空");
        } else {
            isRight = true;
        }
        return isRight;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a covering fragment is popped, because a shown fragment would otherwise
        // inherit whatever tab bar state the covering one left.
        if (!hidden) {
            mOwnActivity.setTabHostVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts back the tab bar state captured in onCreate when this screen's view goes away.
        mOwnActivity.setTabHostVisible(tabHostIsVisible);
    }

    /**
     * Lists every exchange name from the parallel arrays, highlighting the row at
     * positionExchangeList and showing the top divider only on row 0.
     */
    private class transactionBuyFragmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return lv_pop_transaction_exchange_list_data.length;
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
            // Row views are recycled: a new row is inflated only when none is offered, and its
            // child views are cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_transaction_account_listview,
                        null);
                holder = new viewHolder();
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_item_pop_transaction_account);
                holder.tv_item_pop_transaction_top_divider = convertView.findViewById(R.id.tv_item_pop_transaction_top_divider);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            holder.mTextView.setText(lv_pop_transaction_exchange_list_data[position]);
            // Both branches set a colour because a recycled row may still carry the highlight from
            // another position.
            if (position == positionExchangeList) {
                holder.mTextView.setBackgroundColor(getResources().getColor(R.color.transaction_login_pop_select));

            } else {
                holder.mTextView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (position == 0) {
                holder.tv_item_pop_transaction_top_divider.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_pop_transaction_top_divider.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    /**
     * Caches a row's text and divider views so getView avoids repeated findViewById calls on
     * recycled rows.
     */
    private static class viewHolder {
        public TextView mTextView;
        public View tv_item_pop_transaction_top_divider;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
