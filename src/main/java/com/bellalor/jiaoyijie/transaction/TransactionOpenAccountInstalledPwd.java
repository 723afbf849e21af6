/*
 * Collects and checks a trading password and a fund password for a new trading account, then posts
 * them with the identity details handed in by the previous step. On success it swaps itself for
 * TransactionOpenAccountBindBank. The eight-argument constructor copies its inputs into the
 * arguments Bundle, and onCreate reads them back, so a re-created instance still has them. One
 * TextWatcher on the four EditTexts, together with clicks on the agreement CheckBox, decides
 * whether the next-step button is clickable. Clicking that button validates the input and calls
 * httpRequestRegister with tag 9016. Replies reach mHandler through onUpdateUI, and the handler
 * commits the FragmentTransaction that onClick last began, so a click always comes before any
 * reply.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionRegisterResquestData;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionRegisterResquestParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

/**
 * Implements OnTouchListener only so the root view can swallow touches (see onTouch).
 */
public class TransactionOpenAccountInstalledPwd extends BaseFragment implements View.OnTouchListener {
    private EditText edt_traction_open_account_exchange_pwd;
    private EditText edt_traction_open_account_capital_pwd;
    private EditText edt_traction_open_account_confirm_exchange_pwd;
    private EditText edt_traction_open_account_confirm_capital_pwd;
    private TextView tv_traction_open_account_agreement;
    private CheckBox cb_traction_open_account_first;
    private Button btn_traction_open_account_second;

    /**
     * Registration inputs from the previous step; set by the argument constructor, restored in
     * onCreate and sent unchanged by httpRequestRegister.
     */
    private String phone;
    private String vcode;
    private String name;
    private String identity;
    private String id_address;
    private String contact_address;
    private int exchangeId;
    /**
     * Values the success branch of mHandler passes to the bind-bank screen: the user name and
     * exchange id come from the server reply, the exchange name from the arguments, the passwords
     * from the fields.
     */
    private String openCompleteUserName;
    private int openCompleteExchangeId;
    private String openCompleteExchangeName;

    private String openCompleteExchangePwd;
    private String openCompleteCapitalPwd;

    /**
     * A new transaction is begun on every onClick and committed only by mHandler after a
     * successful reply; a transaction from a click that sent no request is simply replaced by the
     * next click.
     */
    private FragmentTransaction transaction;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Tag 9016 is the one httpRequestRegister passes to httpPostRequest, so msg.obj
                // here is that response's raw JSON text.
                case 9016:
                    BaseJsonParser json = new TransactionRegisterResquestParse();
                    TransactionRegisterResquestData registerBean = (TransactionRegisterResquestData) json.parseJson((String) msg.obj);
                    Log.e("新用户注册交易账户返回信息", String.valueOf(registerBean));
                    if (registerBean != null) {
                        // Only retcode 1 counts as success; any other code shows the server's
                        // retmsg after Utils.signToSlash and then Utils.decodeUnicode.
                        if (registerBean.getRetcode() == 1) {
                            openCompleteUserName = registerBean.getData().getExchange_account();
                            openCompleteExchangeId = registerBean.getData().getExchange_id();
                            // The passwords are read from the fields as they stand when the reply
                            // arrives.
                            openCompleteExchangePwd = edt_traction_open_account_exchange_pwd.getText().toString();
                            openCompleteCapitalPwd = edt_traction_open_account_capital_pwd.getText().toString();
                            // removeAllFragment runs first; then the bind-bank screen is added to
                            // realtabcontent, this one is hidden, and the change is pushed on the
                            // back stack.
                            ScreenManager.removeAllFragment();
                            TransactionOpenAccountBindBank bindBankFrag = new TransactionOpenAccountBindBank();
                            Bundle bundleBindBank = new Bundle();
                            // These keys differ from this fragment's own argument keys
                            // (exchange_id here versus exchangeId), so the bind-bank fragment must
                            // read exactly these names.
                            bundleBindBank.putInt("exchange_id", openCompleteExchangeId);
                            bundleBindBank.putString("openCompleteUserName", openCompleteUserName);
                            bundleBindBank.putString("openCompleteExchangePwd", openCompleteExchangePwd);
                            bundleBindBank.putString("openCompleteCapitalPwd", openCompleteCapitalPwd);
                            bundleBindBank.putString("openCompleteExchangeName", openCompleteExchangeName);
                            bindBankFrag.setArguments(bundleBindBank);
                            transaction.add(R.id.realtabcontent, bindBankFrag);
                            transaction.hide(TransactionOpenAccountInstalledPwd.this);
                            transaction.show(bindBankFrag);
                            transaction.addToBackStack(null);// 将fragment添加到后台栈中
                            // commitAllowingStateLoss lets the commit go through even after the
                            // activity has saved its state, but then that change is not part of
                            // the saved state.
                            transaction.commitAllowingStateLoss();
                        } else {
                            // 新用户注册交易账户失败处理
                            tips("新用户注册交易账户失败:" + Utils.decodeUnicode(Utils.signToSlash(registerBean.getRetmsg())));
                        }
                    } else {
                        // With no parsed bean there is no retmsg to show, so only the generic
                        // failure tip appears.
                        tips("新用户注册交易账户失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needed when the framework re-creates the fragment; the fields are then filled from the saved
     * arguments in onCreate.
     */
    public TransactionOpenAccountInstalledPwd() {
    }

    /**
     * Sets the fields directly and also mirrors each value into the arguments under the keys
     * onCreate reads; for example, exchangeName is stored as "exchangeName" and restored into
     * openCompleteExchangeName.
     */
    public TransactionOpenAccountInstalledPwd(int exchangeId, String phone, String vcode, String name, String identity, String id_address, String contact_address, String exchangeName) {
        this.exchangeId = exchangeId;
        this.phone = phone;
        this.vcode = vcode;
        this.name = name;
        this.identity = identity;
        this.id_address = id_address;
        this.contact_address = contact_address;
        this.openCompleteExchangeName = exchangeName;
        Bundle args = new Bundle();
        args.putInt("exchangeId", exchangeId);
        args.putString("phone", phone);
        args.putString("vcode", vcode);
        args.putString("name", name);
        args.putString("identity", identity);
        args.putString("id_address", id_address);
        args.putString("contact_address", contact_address);
        args.putString("exchangeName", exchangeName);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the no-argument constructor was used and no arguments were set; the fields
        // then stay null or 0.
        Bundle args = getArguments();
        if (args != null) {
            exchangeId = args.getInt("exchangeId");
            phone = args.getString("phone");
            vcode = args.getString("vcode");
            name = args.getString("name");
            identity = args.getString("identity");
            id_address = args.getString("id_address");
            contact_address = args.getString("contact_address");
            openCompleteExchangeName = args.getString("exchangeName");
        }
        addScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the activity's tab bar while this screen exists; onDestroyView shows it again, and
        // onHiddenChanged hides it again each time the fragment is shown after being hidden.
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
        view.setOnTouchListener(this);
        View top = view.findViewById(R.id.traction_open_account_installed_pwd_top);
        top.setVisibility(View.VISIBLE);
        left = top.findViewById(R.id.layout_left);
        left.setVisibility(View.VISIBLE);

        edt_traction_open_account_exchange_pwd = (EditText) view.findViewById(R.id.edt_traction_open_account_exchange_pwd);
        edt_traction_open_account_exchange_pwd.addTextChangedListener(installdePwdTextWatch);
        edt_traction_open_account_confirm_exchange_pwd = (EditText) view.findViewById(R.id.edt_traction_open_account_confirm_exchange_pwd);
        edt_traction_open_account_confirm_exchange_pwd.addTextChangedListener(installdePwdTextWatch);
        edt_traction_open_account_capital_pwd = (EditText) view.findViewById(R.id.edt_traction_open_account_capital_pwd);
        edt_traction_open_account_capital_pwd.addTextChangedListener(installdePwdTextWatch);
        edt_traction_open_account_confirm_capital_pwd = (EditText) view.findViewById(R.id.edt_traction_open_account_confirm_capital_pwd);
        edt_traction_open_account_confirm_capital_pwd.addTextChangedListener(installdePwdTextWatch);

        cb_traction_open_account_first = (CheckBox) view.findViewById(R.id.cb_traction_open_account_first);
        // Ticking the checkbox changes no text, so it goes through onClick, which reruns the same
        // enable test as the TextWatcher.
        cb_traction_open_account_first.setOnClickListener(this);

        btn_traction_open_account_second = (Button) view.findViewById(R.id.btn_traction_open_account_second);
        btn_traction_open_account_second.setOnClickListener(this);
        // Starts unclickable; only the TextWatcher or a checkbox click can enable it.
        btn_traction_open_account_second.setClickable(false);
        tv_traction_open_account_agreement = (TextView) view.findViewById(R.id.tv_traction_open_account_agreement);
        tv_traction_open_account_agreement.setOnClickListener(this);
    }

    @Override
    public void onUpdateUI(int what, Object obj) {
        // Null results are dropped here, so the handler never gets a message without a body.
        if (obj != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.transaction_open_account_installed_pwd;
    }

    @Override
    public String getFragmentName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Begun whichever view was clicked, and kept in the field for mHandler to commit later.
        transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        // 交易密码
        String transPwd = edt_traction_open_account_exchange_pwd.getText().toString();
        // 再次输入交易密码
        String confirmTransPwd = edt_traction_open_account_confirm_exchange_pwd.getText().toString();
        // 资金密码
        String capitalPwd = edt_traction_open_account_capital_pwd.getText().toString();
        // 再次输入资金密码
        String confirmCapitalPwd = edt_traction_open_account_confirm_capital_pwd.getText().toString();

        switch (v.getId()) {
            case R.id.layout_left:
                mOwnActivity.goBack();

                break;
            case R.id.cb_traction_open_account_first:
                // Enable test: all four fields non-empty and the agreement ticked. It is the same
                // test the TextWatcher uses, so typing and ticking end in the same button state.
                if (Utils.notEmpty(transPwd) && Utils.notEmpty(confirmTransPwd) && Utils.notEmpty(capitalPwd) && Utils.notEmpty(confirmCapitalPwd) && cb_traction_open_account_first.isChecked()) {
                    btn_traction_open_account_second.setBackground(getResources().getDrawable(R.drawable.blue_coner_button_click));
                    btn_traction_open_account_second.setClickable(true);
                } else {
                    btn_traction_open_account_second.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
                    btn_traction_open_account_second.setClickable(false);
                }
                break;

            case R.id.btn_traction_open_account_second:
                // Checks run in order and stop at the first failure: trading password format, fund
                // password format, then each confirmation. For example, two valid passwords with a
                // mismatched trading confirmation show only the trading mismatch tip. The
                // confirmation fields get no format check of their own, only the equality test.
                if (!Utils.isTransactionPwd(transPwd)) {
                    tips("交易密码不合法!");
                } else if (!Utils.isCapitalPwd(capitalPwd)) {
                    tips("资金密码不合法!");
                } else if (!transPwd.equals(confirmTransPwd)) {
                    tips("两次输入的交易密码不相同!");
                } else if (!capitalPwd.equals(confirmCapitalPwd)) {
                    tips("两次输入的资金密码不相同!");
                } else {
                    httpRequestRegister();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 请求开户接口
     */
    private void httpRequestRegister() {
        RequestParams params = DateUtils.getCommonParams();
        // Without a logged-in user the request still goes out, with userid 0 and an empty
        // access_token.
        if (mUserInfoBean != null) {
            params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
            params.add("access_token", mUserInfoBean.getAccess_token());
        } else {
            params.add("userid", "0");
            params.add("access_token", "");
        }
        params.add("phone", phone);
        params.add("vcode", vcode);
        params.add("name", name);
        // Passwords are taken from the fields at send time; phone, vcode and the identity fields
        // come from the arguments.
        params.add("tradpwd", edt_traction_open_account_exchange_pwd.getText().toString());
        params.add("moneypwd", edt_traction_open_account_capital_pwd.getText().toString());
        params.add("identity", identity);
        params.add("id_address", id_address);
        params.add("contact_address", contact_address);
        params.add("exchange_id", exchangeId + "");
        // Tag 9016 ties this request to the matching case in mHandler.
        httpPostRequest("http://api.tradeportal.example:83/api/v1/trade/open_account?client_info_args", 9016, params);
    }

    // 任一密码输入框变化时更新下一步按钮状态
    TextWatcher installdePwdTextWatch = new TextWatcher() {
        // Each change re-reads every field rather than just s, because the button state depends on
        // all four fields and the checkbox.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 交易密码
            String transPwd = edt_traction_open_account_exchange_pwd.getText().toString();
            // 再次输入交易密码
            String confirmTransPwd = edt_traction_open_account_confirm_exchange_pwd.getText().toString();
            // 资金密码
            String capitalPwd = edt_traction_open_account_capital_pwd.getText().toString();
            // 再次输入资金密码
            String confirmCapitalPwd = edt_traction_open_account_confirm_capital_pwd.getText().toString();
            if (Utils.notEmpty(transPwd) && Utils.notEmpty(confirmTransPwd) && Utils.notEmpty(capitalPwd) && Utils.notEmpty(confirmCapitalPwd) && cb_traction_open_account_first.isChecked()) {
                btn_traction_open_account_second.setClickable(true);
                btn_traction_open_account_second.setBackground(getResources().getDrawable(R.drawable.blue_coner_button_click));
            } else {
                btn_traction_open_account_second.setClickable(false);
                btn_traction_open_account_second.setBackground(getResources().getDrawable(R.drawable.btn_unclick));
            }
        }

        // Nothing to do before or after a change; onTextChanged already has the new text.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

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
        // Restores the tab bar that onCreateView hid.
        mOwnActivity.setTabHostVisible(true);
    }

    // 关闭FRAGMENT点击穿透
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on this root view, so touches don't reach views of
        // fragments hidden beneath it in the same container.
        return true;
    }
}
