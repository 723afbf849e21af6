/*
 * Serves as the abstract base for the app's fragments, with static state shared by every subclass:
 * the owning MainActivity, one fragment manager and transaction, user beans, the product code list
 * and the exchange lists. Each subclass's layout is inflated once, cached and given a title bar.
 * Networking, cache access and user-data storage are handed to the MainActivity. A once-a-second
 * refresh thread reconnects the quote socket and calls a registered iRefresher, while socket
 * errors go through a main-thread Handler. onCreate must run initFragArgs before any helper that
 * reads mOwnActivity, and subclasses supply getViewId and getFragmentName.
 */
package com.bellalor.jiaoyijie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.activity.events.ForeExchgeService;
import com.bellalor.jiaoyijie.activity.events.IConnectException;
import com.bellalor.jiaoyijie.activity.events.ObserbleListLayout;
import com.bellalor.jiaoyijie.activity.fragment.AdvertisementFrag;
import com.bellalor.jiaoyijie.activity.fragment.DatePickerFragment;
import com.bellalor.jiaoyijie.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.jiaoyijie.activity.fragment.LoginFragment;
import com.bellalor.jiaoyijie.activity.fragment.RegisterFragment;
import com.bellalor.jiaoyijie.activity.fragment.ReportOpenAccountFrag;
import com.bellalor.jiaoyijie.activity.refresh.iRefresher;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.LauncherAdvertiseModel;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionExchangeList;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionExchangeResquestData;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.view.CustomerDialog;
import com.bellalor.jiaoyijie.common.view.SimpleDilaogView;
import com.bellalor.jiaoyijie.net.socket.IsocketConnectionListener;
import com.bellalor.jiaoyijie.net.socket.SocketConnectionManager;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.transaction.TransactionConfirmDialog;
import com.bellalor.jiaoyijie.transaction.TransactionLoginFragment;
import com.bellalor.jiaoyijie.transaction.TransactionRapidlyOpenAccountFragment;
import com.bellalor.jiaoyijie.transaction.TransactionRequestParams;
import com.bellalor.jiaoyijie.transaction.TransactionRequestUrlStructure;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 基类Fragment
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ActivityCallback {
    /**
     * Static and set by initFragArgs from the first fragment created, then reset when a new
     * MainActivity instance appears. Almost every helper below dereferences it, so they need such
     * a fragment to have been created first.
     */
    public static MainActivity mOwnActivity = null;
    public static boolean isNeedTranslateLauncherAD = false;
    public static boolean fromGraphicToDetail = false;
    public static boolean isAutoGoCapital = false;  //是否要进入外汇模块的资金查询界面
    public static int isNeedToCapital = -1;
    public static FragmentManager fragmentManager = null;
    /**
     * Begun once in initFragArgs and shared by every fragment. hideFragment only queues hides onto
     * it, and none of the shown methods commit it.
     */
    public static FragmentTransaction fragTransc = null;

    /**
     * Static exchange lists are shared by all fragments, so a change made by one screen is seen by
     * every other.
     */
    public static List<TransactionExchangeListModel> allExchange = new ArrayList<TransactionExchangeListModel>();
    public static List<TransactionExchangeListModel> alreadyOpen = new ArrayList<TransactionExchangeListModel>();
    public static List<TransactionExchangeListModel> noOpen = new ArrayList<TransactionExchangeListModel>();

    /**
     * Message code handled by mHandlerNetWork, which runs netWorkCheck. It is sent after the first
     * MINA exception and when the refresh thread finds no network.
     */
    private final static int MINA_NET_EXCEPTONE = 0;

    /**
     * Defaults to "3" and is overwritten in initView from the activity cache and then from the
     * "moreset" preferences.
     */
    protected static String setModeStyle = "3";

    public static LauncherAdvertiseModel launcherAdver = null;

    public static UserInfoBean mUserInfoBean;

    public static String userInfo;

    public static RelationCustomBean mRelationCustomBean;

    //商品code列表文件名
    public static String msForeExchgeCodeFileName = "CodeList_Mobile_Android.xml";

    /**
     * setPreFragment and getNextFragment read and write this one static slot, so it holds
     * whichever fragment set it last, across all screens.
     */
    public static Fragment mPreFragment = null;  //上个界面的引用
    // 上层的界面
    public static Fragment mRootFrag = null;

    public static int mContain;
    // 缓存view
    private static Map<Integer, View> views = new HashMap<Integer, View>();
    //存放请求参数的url
    public static Map<String, TransactionRequestUrlStructure> transactionRequestMap = new HashMap<String, TransactionRequestUrlStructure>();
    //所有的商品列表
    public static List<ForeExchgeModel> mAllCodeListModel = new ArrayList<ForeExchgeModel>();

    // 记录当前界面
    private static BaseFragment mCurFragment = null;

    protected static ObserbleListLayout mObserbleListLayouts = new ObserbleListLayout();

    protected static Handler mFreeAddHandler = null;

    protected static Handler mFreeTabHandler = null;

    protected static Handler mInfoUpdateTitles = null;
    protected static Handler mForeUpdateTitles = null;

    protected static Handler mLiveTipLoginHandles = null;

    protected static Handler mHomeFloatButtonHide = null;

    public static WebSettings.TextSize mTextSize;

    // 刷新接口
    private iRefresher mRefresher;

    public String personInfo;
    protected View right = null;
    protected View left = null;
    protected TextView tv_TitleName;
    protected String userHeader;
    protected TextView mRightText = null;
    protected TextView mLeftText = null;

    /**
     * Each instance has its own service; onCreate gives it a connect-failure callback that asks
     * for a socket restart.
     */
    protected ForeExchgeService mForeExchgeService = new ForeExchgeService();

    /**
     * The simple class name, used as the page name for MobclickAgent so onResume and onPause
     * report the same page.
     */
    public String mPackegeName = this.getClass().getSimpleName().toString();

    /**
     * One Toast per fragment is kept and reused, so rapid tips calls replace the text on screen
     * instead of queueing new toasts.
     */
    private Toast mToast = null;        //吐司
    private Toast positionToast = null; //特定位置的吐司
    private TransactionRequestParams transactionRequestParams = new TransactionRequestParams();
    /**
     * Buffers up to five log entries for writeLogToLocal; entries are only added here, never
     * removed.
     */
    private List<Map<String, Object>> logDetailList = new ArrayList<Map<String, Object>>();
    public static TransactionExchangeList exchangeListData;
    public static TransactionExchangeResquestData exchangeResquestBean;
    public static List<String> mTypes;
    public static List<String> mMarkets;

    /**
     * Loads the product code list, preferring the file stored under CODE_VERSON_PATH and falling
     * back to the copy bundled in assets. Any file or XML parse error is printed and the empty
     * list created at the start is kept.
     */
    public static void getCodeList(Context context) {
        List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>();
        String codeList;
        try {
            // 优先读取本地的codelist文件
            File file = new File(Constants.CODE_VERSON_PATH + "/" + msForeExchgeCodeFileName);
            if (file.exists()) {
                codeList = (String) SystemService.readObject(Constants.CODE_VERSON_PATH + "/" + msForeExchgeCodeFileName);
                // getBytes uses the platform default charset, so the stored file must have been
                // written with text that round-trips through it.
                ByteArrayInputStream bis = new ByteArrayInputStream(codeList.getBytes());
                list = Utils.parseCodeListXml(bis);
            } else {
                InputStream is = context.getAssets().open(msForeExchgeCodeFileName);
                list = Utils.parseCodeListXml(is);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Assigned even after a failure, so callers then see an empty list rather than the
        // previous contents.
        mAllCodeListModel = list;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPackegeName);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPackegeName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    protected void setPreFragment(Fragment ui) {
        mPreFragment = ui;
    }

    protected Fragment getNextFragment() {
        return mPreFragment;
    }

    /**
     * The static activity, manager and transaction are set by the first fragment to call this,
     * and again when the activity is recreated. Later fragments reuse them, so hideFragment queues
     * onto one transaction shared by all fragments.
     */
    protected void initFragArgs() {
        // When the activity is recreated, the manager and transaction are cleared so they are
        // rebuilt from the new activity. The cast throws ClassCastException if the first caller's
        // activity is not a MainActivity.
        if (mOwnActivity == null || (getActivity() instanceof MainActivity && mOwnActivity != getActivity())) {
            mOwnActivity = (MainActivity) getActivity();
            fragmentManager = null;
            fragTransc = null;
        }

        if (fragmentManager == null) {
            fragmentManager = mOwnActivity.getSupportFragmentManager();
        }
        if (fragTransc == null) {
            fragTransc = fragmentManager.beginTransaction();
        }
    }

    public void hideInputMethod() {
        // Uses the window token of whichever view has focus; with nothing focused the call does
        // nothing.
        View viewFocus = mOwnActivity.getCurrentFocus();
        if (viewFocus != null) {
            InputMethodManager imm = (InputMethodManager) mOwnActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showInputMethod(View tagetView) {
        InputMethodManager imm = (InputMethodManager) mOwnActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // showing hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mOwnActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    //隐藏键盘
    public void hideInputMethodClearFocus() {
        View viewFocus = mOwnActivity.getCurrentFocus();
        if (viewFocus != null) {
            InputMethodManager imm = (InputMethodManager) mOwnActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Only EditText loses focus here; other focused views keep it after the keyboard is
            // hidden.
            if (viewFocus instanceof EditText) {
                viewFocus.clearFocus();
            }
        }
    }

    protected void hideFragment(Fragment fragment) {
        // Only queues the hide on the shared transaction; it takes effect when that transaction is
        // committed.
        fragTransc.hide(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public static BaseFragment getCurentFragment() {
        return mCurFragment;
    }

    /**
     * 加入到栈中
     */
    protected void addScreen() {
        // Pushes onto the ScreenManager stack that finishScreen and backUI later pop.
        ScreenManager.pushScreenStack(this);
    }

    /**
     * 把当前fragment放入map
     *
     * @param key
     * @param nFragment
     */
    public void putScreen(String key, Fragment nFragment) {
        ScreenManager.putFragmentToMap(key, nFragment);
    }

    /**
     * 把当前fragment从map删除
     *
     * @param key
     */
    public void removeScreen(String key) {
        ScreenManager.removeFragmentFromMap(key);
    }

    /**
     * 结束屏幕
     */
    public void finishScreen() {
        ScreenManager.removeFragment();
    }

    /**
     * 从map中取屏幕
     *
     * @param fragKey
     * @return
     */
    protected Fragment getScreen(String fragKey) {
        return ScreenManager.getFragmentFromMap(fragKey);
    }


    /**
     * 回退
     */
    protected void backUI() {
        ScreenManager.backFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because addMinaNetStatusListener below and the Handler-driven helpers
        // read mOwnActivity.
        initFragArgs();

        //Mina添加网络异常状态监听器
        addMinaNetStatusListener(new IsocketConnectionListener() {
            public void onSocketConnectionClosed(IoSession ioSession) {
            }

            public void onSocketConnectionCreated(IoSession ioSession) {
            }

            public void onSocketConnectionOpened(IoSession ioSession) {
            }

            public void reConnection(SocketConnectionManager socketConnectionManager) {

            }

            // Of the listener's callbacks, only this one acts; it forwards the error to
            // throwNetError, which reports at most once per fragment.
            public void exceptionCaught(IoSession ioSession, Throwable cause) {
                throwNetError(cause);
            }
        });

        if (mForeExchgeService != null) {
            mForeExchgeService.setConnectException(new IConnectException() {
                @Override
                public void connectFail(IoSession iosession, IoBuffer ioBuffer, int msgType) {
                    // Posting to mHandlerNetWork moves the restart onto the thread that created
                    // the fragment, normally the main thread, instead of the socket callback
                    // thread.
                    Message msg = Message.obtain();
                    msg.what = RECONNECT;
                    mHandlerNetWork.sendMessage(msg);
                }

            });
        }

    }

    protected void addMinaNetStatusListener(IsocketConnectionListener nListener) {
        // Without an owning activity the listener is silently dropped and socket errors go
        // unreported for this fragment.
        if (mOwnActivity != null) {
            mOwnActivity.addMinaNetStatusListener(nListener);
        }
    }

    /**
     * 取布局ID
     *
     * @return
     */
    protected abstract int getViewId();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The root view is built once per instance. When the fragment's view is created again, for
        // example on return from the back stack, the same view is handed back.
        if (rootView == null) {
            rootView = loadViews(getViewId(), inflater);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so it is detached from its old container before the
        // framework adds it again; otherwise adding it would throw IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 加载视图并缓存
     *
     * @param viewId
     */
    private View loadViews(int viewId, LayoutInflater inflater) {
        View view = null;
        // A non-positive layout id inflates nothing and returns null.
        if (viewId > 0) {
            view = inflater.inflate(viewId, null);
            views.put(viewId, view);
            // The view is cached before initView runs, so a subclass's initView can already use
            // findViewById.
            initView(viewId, view);
        }
        return view;
    }

    /**
     * 取视图缓存
     *
     * @return
     */
    public Map<Integer, View> getViews() {
        return views;
    }

    /**
     * 初始化控件 子类调用
     *
     * @param view ：父视图
     */
    protected void initView(int id, View view) {

        // First takes the value from the activity cache, then overrides it from preferences. When
        // the stored value is missing or "", "3" is written to the activity cache, the field and
        // the preferences alike. When it is, say, "1", the cache and the field take "1".
        setModeStyle = (String) this.get("setmodestyle");
        String obj = (String) this.getSetMoreDate("1", "setmodestyle");

        if (null == obj || obj.equals("")) {
            this.put("setmodestyle", "3");
            setModeStyle = "3";
            this.saveMoreDate("1", "setmodestyle", "3");
        } else {
            this.put("setmodestyle", obj);
            setModeStyle = obj;
        }

        left = view.findViewById(R.id.layout_left);
        mLeftText = (TextView) view.findViewById(R.id.text_left);
        // Only the left title area is wired to this fragment's onClick; the right area and its
        // text are just looked up for subclasses to use.
        if (left != null) {
            left.setOnClickListener(this);
        }
        right = view.findViewById(R.id.layout_right);
        mRightText = (TextView) view.findViewById(R.id.text_right);
        tv_TitleName = (TextView) view.findViewById(R.id.text_center);
        if (tv_TitleName != null) {
            // The title comes from the subclass's getFragmentName, so every layout with a
            // text_center view shows it automatically.
            tv_TitleName.setText(getFragmentName());
        }
    }

    /**
     * 取Fragment名字
     *
     * @return
     */
    public abstract String getFragmentName();

    /**
     * 取系统应用程序
     *
     * @return
     */
    protected JiaoYiJieApplication getJiaoYiJieApplication() {
        return JiaoYiJieApplication.getInstance();
    }


    /**
     * HTTP请求
     *
     * @param url:     路径
     * @param reqNo：请求编号
     * @param params:  参数
     */
    protected void httpRequest(String url, int reqNo, RequestParams params) {
        if (mOwnActivity != null) {
            // Passes this fragment along with reqNo, so one fragment can tell apart responses to
            // several requests it made.
            mOwnActivity.httpClientRequest(url, this, reqNo, params);
        } else {
            tips("Activity实例获取失败!");
        }
    }

    /**
     * Post方式请求
     *
     * @param urlPath：路径
     * @param reqNo：请求编号
     * @param params:  参数
     */
    protected void httpPostRequest(String urlPath, int reqNo, RequestParams params) {
        if (mOwnActivity != null) {
            mOwnActivity.httpClientPostRequest(urlPath, this, reqNo, params);
        } else {
            tips("Activity实例获取失败!");
        }
    }


    protected View rootView = null;


    /**
     * 显示
     *
     * @param tipsMsg
     */
    public void tips(CharSequence tipsMsg) {
        if (mToast == null) {
            // LENGTH_LONG is set again on reuse because the positioned toast and callers share no
            // state with this one.
            mToast = Toast.makeText(mOwnActivity, tipsMsg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(tipsMsg);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    /**
     * 在特定的位置显示吐司
     *
     * @param tipsMsg
     */
    public void tips(CharSequence tipsMsg, int type) {
        if (positionToast == null) {
            positionToast = Toast.makeText(mOwnActivity, tipsMsg, Toast.LENGTH_SHORT);
            // Gravity is applied again on every call because each call may pass a different type.
            positionToast.setGravity(type, 0, 0);
        } else {
            positionToast.setText(tipsMsg);
            positionToast.setDuration(Toast.LENGTH_SHORT);
            positionToast.setGravity(type, 0, 0);
        }
        positionToast.show();
    }

    /**
     * 显示
     *
     * @param msg
     */
    public void showOKDialog(CharSequence msg) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setIcon(R.drawable.wg_dialog_icon);
        dlg.setTitle(getResources().getString(R.string.find_dialog_tips));
        dlg.setMessage(msg.toString());
        // A null listener means the button only dismisses the dialog.
        dlg.setPositiveButton(getResources().getString(R.string.top_right_confirm),
                null);
        dlg.show();
    }


    /**
     * 显示交易确认提示框
     */
    public void transactionShowOKDialog(String msg) {
        TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
        // The show type is passed to TransactionConfirmDialog unchanged.
        confirmBuilder.setShowType(7);
        confirmBuilder.setTitle("提示");
        confirmBuilder.setMessage(msg);
        confirmBuilder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmBuilder.create().show();
    }


    /**
     * 显示
     *
     * @param tipsMsg
     */
    public void tips(int tipsMsg) {
        // Takes a string resource id and builds a fresh toast each time, unlike the reused toast
        // in the other tips overloads.
        Toast.makeText(mOwnActivity, tipsMsg, Toast.LENGTH_LONG).show();
    }


    protected void showDatePickerDialog(DatePickerDialog.OnDateSetListener dateSetListener) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.setDateSetListener(dateSetListener);
        // Shown through the activity's manager under the tag "datePicker", independent of the
        // shared fragTransc.
        newFragment.show(mOwnActivity.getSupportFragmentManager(), "datePicker");
    }


    /**
     * 从缓存中取数据
     *
     * @param key
     * @return
     */
    public Object get(String key) {
        // get and put go through the activity, while remove works on the application's global data
        // map directly.
        return mOwnActivity.get(key);
    }

    /**
     * Remove数据从缓存中
     *
     * @param key
     */
    protected void remove(String key) {
        Map<String, Object> map = getGlobalData();
        map.remove(key);
    }

    /**
     * put数据到缓存中
     *
     * @param key
     * @param val
     */
    public void put(String key, Object val) {
        mOwnActivity.put(key, val);
    }

    /**
     * 取缓存数据
     *
     * @return
     */
    public Map<String, Object> getGlobalData() {
        return getJiaoYiJieApplication().getGlobalData();
    }

    /**
     * 跳转到Fragment
     *
     * @param to
     */
    public void gotoFragment(Fragment to) {
        mOwnActivity.gotoFragment(to);
    }

    /**
     * 获取本地设置
     *
     * @param type        设置值类型：1：String 2：Boolean
     * @param elementName 设置值名字
     * @return
     */
    public Object getSetMoreDate(String type, String elementName) {
        Object objValue = null;
        // Type "1" reads a String with default "", type "2" reads a boolean with default true, and
        // any other type returns null.
        SharedPreferences shared = getActivity().getSharedPreferences("moreset", Context.MODE_PRIVATE);
        if (type.equals("1"))
            objValue = shared.getString(elementName, "");
        else if (type.equals("2"))
            objValue = shared.getBoolean(elementName, true);
        return objValue;
    }

    /**
     * 保存本地设置
     *
     * @param type         设置值类型：1：String 2：Boolean
     * @param elementName  设置值名字
     * @param elementValue 设置值
     */
    public void saveMoreDate(String type, String elementName, Object elementValue) {
        SharedPreferences sp = getActivity().getSharedPreferences("moreset", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        // The value must match the type code: for "1" it must be a String and for "2" a Boolean,
        // otherwise the cast throws ClassCastException. Other type codes commit an empty edit.
        if (type.equals("1"))
            sharedata.putString(elementName, (String) elementValue);
        else if (type.equals("2"))
            sharedata.putBoolean(elementName, (Boolean) elementValue);

        // commit writes synchronously on the calling thread and returns once the preferences are
        // saved.
        sharedata.commit();
    }

    /**
     * 注册刷新实现类
     *
     * @param refresher
     */
    public void registerRefresher(iRefresher refresher) {
        mRefresher = refresher;
    }


    /**
     * 设置扬声器开关
     *
     * @param isSwitchOn
     */
    protected void setSpeaker(boolean isSwitchOn) {
        // Stored as boolean "isSwitchOn"; read back with getSetMoreDate("2", "isSwitchOn"), it
        // defaults to true when never saved.
        saveMoreDate("2", "isSwitchOn", isSwitchOn);
    }


    /**
     * Volatile so the timer thread sees stopRefresh and a replaced thread reference without extra
     * locking.
     */
    protected volatile boolean mbThreadTimerRunnig = true;

    // 定时线程
    protected volatile Thread mThreadTimer = null;

    protected void startRefresh() {
        mbThreadTimerRunnig = true;
        // Each call starts a new thread and stores it. The loop checks that it is still the stored
        // thread, so an older timer ends after its current tick once startRefresh runs again.
        mThreadTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mbThreadTimerRunnig && mThreadTimer == Thread.currentThread()) {
                    // 有网络
                    if (SystemService.isNetworkAvailable(mOwnActivity)) {
                        // 重连
                        if (getForeExchgIoSession() == null || (getForeExchgIoSession() != null && !getForeExchgIoSession().isConnected())) {
                            getJiaoYiJieApplication().startSocketService();
                        }
                        mRefresher.refresh();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without network the loop reports once and ends; refreshing resumes only
                        // when startRefresh is called again.
                        mHandlerNetWork.sendEmptyMessage(MINA_NET_EXCEPTONE);
                        break;
                    }
                }
            }
        }, "timer");

        mThreadTimer.start();
    }

    public void stopRefresh() {
        // Lets the current thread finish its tick and sleep before it leaves the loop, so one more
        // refresh may still run.
        mbThreadTimerRunnig = false;
    }


    /**
     * 获得Fragment的所属的Mina seesion
     *
     * @return
     */
    public IoSession getIoSession(String host, int port) {
        // Looks the session up in the SocketConnectionManager singleton by host and port; a null
        // result means no session is registered.
        IoSession session = SocketConnectionManager.getInstance().findSession(host, port);
        return session;
    }


    /**
     * 获得外汇的Mina seesion
     *
     * @return
     */
    public IoSession getForeExchgIoSession() {
        // The quote connection uses this fixed host and port, and closeIoSession disposes the same
        // pair.
        return getIoSession("quote.example", 36001);
    }


    /**
     * 关闭mina--foreExchg连接
     */
    protected void closeIoSession() {
        SocketConnectionManager.getInstance().dispose("quote.example", 36001);
    }


    //////////// 以下用于外汇Mina的异常处理
    private static final int RECONNECT = 2;

    /**
     * Cleared after the first MINA error and never set again, so each fragment instance reports at
     * most one socket exception.
     */
    private boolean bThrow = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandlerNetWork = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MINA_NET_EXCEPTONE:
                    netWorkCheck();
                    break;

                case RECONNECT:
                    getJiaoYiJieApplication().startSocketService();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 处理Mina抛出的网络异常
     *
     * @param cause
     */
    private void throwNetError(Throwable cause) {
        if (bThrow) {
            bThrow = false;
            Message msg = Message.obtain();
            msg.what = MINA_NET_EXCEPTONE;
            msg.obj = cause;
            mHandlerNetWork.sendMessage(msg);
        }
    }

    /**
     * 检查网络连接
     */
    protected void netWorkCheck() {
        if (mOwnActivity != null) {
            mOwnActivity.netWorkCheck();
        }
    }


    //一个对象的序列化和反序列化
    public void saveObject(final Object o, final String filename) {
        // Writes on a background thread and returns at once. The ".bak" suffix matches the
        // readObject overloads, which take the name without it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemService.writeObject(o, Constants.FORE_DETAIL_PAHT, filename + ".bak");
            }
        }).start();
    }


    //一个对象的序列化和反序列化
    public void saveObject(final Object o, final String path, final String filename) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemService.writeObject(o, path, filename + ".bak");
            }
        }).start();
    }

    public static void writeTransactionLogToLocal(final Object o, final String filename) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemService.writeObject(o, Constants.TRANSACTION_LOG_PATH, filename + ".bak");
            }
        }).start();
    }


    public void writeLogToLocal(final Object o, final String filename) {
        // The first five calls only buffer into logDetailList. From the sixth call on, each call
        // writes its own object to the log folder on a background thread.
        if (logDetailList.size() >= 5) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemService.writeObject(o, Constants.TRANSACTION_LOG_PATH, filename + ".bak");
                }
            }).start();
        } else {
            Map<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put(filename, o);
            logDetailList.add(tempMap);
        }
    }


    public static String readLogDetailFromLocal() {
        String logDetail = null;
        File file = new File(Constants.TRANSACTION_LOG_PATH);
        if (file.exists()) {
            file.mkdirs();
        }
        // At most the first five entries in listFiles order are read; for example seven files
        // gives j = 5. The first file's text starts the result and each later one is merged in
        // with Utils.addTransactionLogData. With no files the result is null.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            int len = files.length;
            int j = 5;
            if (len < 5) {
                j = len;
            }
            for (int i = 0; i < j; i++) {
                String data = (String) SystemService.readObject(files[i].getAbsolutePath());
                if (data != null) {
                    if (i == 0) {
                        logDetail = data;
                        Log.e("当前已经取到的数据", logDetail);
                    } else {
                        logDetail = Utils.addTransactionLogData(logDetail, data);
                        Log.e("当前已经取到的数据", logDetail);
                    }
                }
            }
        }
        return logDetail;
    }

    public static void deletLogFromLocal() {
        File file = new File(Constants.TRANSACTION_LOG_PATH);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            int len = files.length;
            int j = 5;
            if (len < 5) {
                j = len;
            }
            // Deletes the first five entries of the listing, the same cap that
            // readLogDetailFromLocal uses when reading.
            for (int i = 0; i < j; i++) {
                files[i].delete();
            }
            Log.e("删除成功================================================>", "");
        }
    }


    public String generateOderid() {
        String time = DataUtil.getCurrentData1();
        String Oderid = "";
        // Increments a counter shared by all callers and pads it to four digits after "02" and the
        // time. For example, 6 becomes 7 and gives "02" + time + "0007"; 42 becomes 43 and gives
        // "0043".
        Constants.INTORDERID++;
        if (Constants.INTORDERID < 10) {
            Oderid = "02" + time + "000" + Constants.INTORDERID;
        } else if (Constants.INTORDERID < 100 && Constants.INTORDERID >= 10) {
            Oderid = "02" + time + "00" + Constants.INTORDERID;
        } else if (Constants.INTORDERID < 1000 && Constants.INTORDERID >= 100) {
            Oderid = "02" + time + "0" + Constants.INTORDERID;
        } else if (Constants.INTORDERID < 10000 && Constants.INTORDERID >= 1000) {
            Oderid = "02" + time + Constants.INTORDERID;
            // At 9999 the id still uses 9999 and the counter resets, so the next id ends in
            // "0001".
            if (Constants.INTORDERID == 9999) {
                Constants.INTORDERID = 0;
            }
        } else {
            // A counter already at 10000 or more is reset to 0 and the id stays an empty string.
            Constants.INTORDERID = 0;
        }
        return Oderid;
    }


    public RequestParams generateResquestParams(int reqNo, String Orderid) {
        return transactionRequestParams.generateUrl(reqNo, Orderid);
    }


    public static int numberOfLogDetailInLocal() {
        File file = new File(Constants.TRANSACTION_LOG_PATH);
        // Creates the log folder when it is missing, then counts every entry in it.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        return files.length;
    }

    //一个对象的序列化和反序列化
    public void readObject(final String path, final String fileName, final Handler handler, final int taskid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object object = SystemService.readObject(path + File.separator + fileName + ".bak");
                // Posts only when the read yields an object that is not equal to "", using taskid
                // as the message code; otherwise the handler hears nothing.
                if (object != null && !object.equals("")) {
                    Message msg = Message.obtain();
                    msg.what = taskid;
                    msg.obj = object;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }


    //一个对象的序列化和反序列化
    public void readObject(final String path, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 0;
                // Always posts with code 0, even when the read returns null. The path is appended
                // to FORE_DETAIL_PAHT without a separator, unlike the other readers.
                msg.obj = SystemService.readObject(Constants.FORE_DETAIL_PAHT + path + ".bak");
                handler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * 提示登录
     */
    public static void tipsLogin(final Fragment mpreFrag) {
        // Static, so it builds the dialog on mOwnActivity rather than on any fragment's context.
        final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity, R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(mOwnActivity);
        simpleDilaogView.setTitle("温馨提示：");
        simpleDilaogView.setMsg("您还没有登录，请先登录!");
        simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
                LoginFragment frag = new LoginFragment();
                // The login screen is added over realtabcontent and the caller is hidden. The back
                // stack entry lets Back reveal the caller again, and commitAllowingStateLoss lets
                // this commit run even after the activity state has been saved.
                transaction.add(R.id.realtabcontent, frag);
                transaction.hide(mpreFrag);
                transaction.show(frag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                blurDlg.dismiss();
            }
        });
        simpleDilaogView.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending jump to the capital screen so a later login does not trigger
                // it.
                if (isAutoGoCapital) {
                    isAutoGoCapital = false;
                }
                blurDlg.dismiss();
            }
        });
        blurDlg.setContentView(simpleDilaogView.getmView());
        blurDlg.show();
    }

    /**
     * 提示登录
     */
    public static void tipsTransactionLogin(final Fragment mpreFrag, final String openCompleteExchangeName) {
        final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity, R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(mOwnActivity);
        simpleDilaogView.setTitle("温馨提示：");
        simpleDilaogView.setMsg("自动登录失败，请手动登录!");
        simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
                TransactionLoginFragment frag = new TransactionLoginFragment();
                Bundle bundle = new Bundle();
                // Passes the exchange name and the capital-screen flags to
                // TransactionLoginFragment as arguments.
                bundle.putString("param_exchange", openCompleteExchangeName);
                bundle.putBoolean("param_is_need_to_capital", true);
                bundle.putInt("param_need_to_capital", 3);
                frag.setArguments(bundle);
                transaction.add(R.id.realtabcontent, frag);
                transaction.hide(mpreFrag);
                transaction.show(frag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                blurDlg.dismiss();
            }
        });
        // Not cancelable and with no negative button, so the only way out is to open the manual
        // login screen.
        blurDlg.setCancelable(false);
        blurDlg.setContentView(simpleDilaogView.getmView());
        blurDlg.show();
    }

    public void tipsTransactionOpenAccount(final Fragment mpreFrag) {
        final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity, R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(mOwnActivity);
        simpleDilaogView.setTitle("温馨提示：");
        simpleDilaogView.setMsg("该操作需要先开户，请先开户!");
        simpleDilaogView.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
                // The open-account screen is stacked the same way as the login screens, so Back
                // returns to mpreFrag.
                TransactionRapidlyOpenAccountFragment frag = new TransactionRapidlyOpenAccountFragment();
                transaction.add(R.id.realtabcontent, frag);
                transaction.hide(mpreFrag);
                transaction.show(frag);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                blurDlg.dismiss();
            }
        });
        simpleDilaogView.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurDlg.dismiss();
            }
        });
        blurDlg.setContentView(simpleDilaogView.getmView());
        blurDlg.show();
    }


    //一个对象的序列化和反序列化
    public Object readObject(final String path, final String fileName) {
        // Reads on the calling thread, unlike the Handler-based overloads, so it blocks until the
        // read finishes.
        return SystemService.readObject(path + File.separator + fileName + ".bak");
    }


    /**
     * 本地缓存UserInfoBean对象
     *
     * @param userInfoBean
     */
    public void cacheUserInfoToLocal(UserInfoBean userInfoBean) {
        mOwnActivity.cacheUserInfoToLocal(userInfoBean);
    }

    /**
     * 本地缓存UserRelation对象
     *
     * @param relationCustomBean
     */
    public void cacheUserRelationCustomToLocal(RelationCustomBean relationCustomBean) {
        mOwnActivity.cacheUserRelationCustomToLocal(relationCustomBean);
    }

    /**
     * 从缓存获取UserInfo对象
     *
     * @return
     */
    public UserInfoBean getUserInfoFromCache() {
        return mOwnActivity.getUserInfoFromCache();
    }

    public RelationCustomBean getUserRelationCustomFromCache() {

        return mOwnActivity.getUserRelationCustomFromCache();
    }

    /**
     * 清空用户缓存数据
     */
    public void cleanUserInfoCache() {
        mOwnActivity.cleanUserInfoCache();
    }

    /**
     * 清空用户缓存UserRelation数据
     */
    public void cleanUserRelationCustomCache() {
        mOwnActivity.cleanUserRelationCustomCache();
    }

    protected SharedPreferences getSharedPreferences(String name) {
        return mOwnActivity.getSharedPreferences(name);
    }

    protected SharedPreferences.Editor getEditor(SharedPreferences sp) {
        // Returns null for null preferences, so callers must check before editing.
        SharedPreferences.Editor editor = null;
        if (sp != null) {
            editor = sp.edit();
        }

        return editor;
    }

    /**
     * 拨打电话
     */
    public void callSomeOne(String tel) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it startActivity
        // throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
        startActivity(intent);
    }


    //用于设置公共参数
    public RequestParams getCommonParams() {
        return DateUtils.getCommonParams();
    }

    //对话框显示
    public void tipsDialog(String message) {
        mOwnActivity.tipsDialog(message);

    }

    public void setProgressShow(View progress, boolean show) {
        if (show) {
            // Hiding uses GONE, so the progress view stops taking layout space; the visibility
            // check skips calls that would change nothing.
            if (progress.getVisibility() != View.VISIBLE) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            if (progress.getVisibility() == View.VISIBLE) {
                progress.setVisibility(View.GONE);
            }
        }


    }


    public <T extends View> T findViewById(int id) {
        // Searches the cached root for this class's layout id in the static map, not this
        // instance's rootView. The generic cast is unchecked, so a wrong T fails only where the
        // result is used.
        View v = views.get(getViewId());
        return (T) v.findViewById(id);
    }


    public static boolean requestHasError(String code) {
        // True only for these three codes; null or any other code counts as no error.
        if ("-1001".equals(code) || "-1009".equals(code) || "-1100".equals(code)) {
            return true;
        }
        return false;
    }


    public static void clickAdverToPage(Fragment prePage, String link) {

        Log.e("==========================>", link);

        AdvertisementFrag advertise;
        ForeSqlModel model;
        RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder;
        ForeExchgeDetailFragment detail;
        ReportOpenAccountFrag openAccountFrag;
        FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        boolean needCommit = true;
        if (link.startsWith("jyjapp://")) {
            if (link.equals("jyjapp://gojyjlogin")) {   //登录
                // Login and register are refused with a toast when a user is already logged in,
                // and return before anything is committed.
                if (mUserInfoBean != null) {
                    Toast.makeText(mOwnActivity, "您已登录，请先退出当前账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginFragment login = new LoginFragment();
                transaction.add(R.id.realtabcontent, login);
                transaction.show(login);
            } else if (link.equals("jyjapp://gojyjregister")) {  //注册
                if (mUserInfoBean != null) {
                    Toast.makeText(mOwnActivity, "您已登录，请先退出当前账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                RegisterFragment register = new RegisterFragment();
                transaction.add(R.id.realtabcontent, register);
                transaction.show(register);
            } else if (link.equals("jyjapp://gojyjlivevideo")) {   //直播中心
                // Live video starts LiveActivity and returns, so the pending transaction is never
                // committed.
                mOwnActivity.startActivity(new Intent(mOwnActivity, LiveActivity.class));
                return;

            } else if (link.startsWith("jyjapp://gojyjmarket?code=")) {

                String code = link.substring(link.lastIndexOf("=") + 1);

                model = JiaoYiJieApplication.fSqlHelper.selectOneData(code);
                builder = RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder();
                if (model != null) {
                    builder.setChsName(model.getChsName());
                    builder.setStockCode(model.getStackCode());
                    // Database fields are parsed with Long.valueOf, so a non-numeric stored value
                    // throws NumberFormatException here.
                    builder.setHeighestTime(Long.valueOf(model.getHeighestTime()));
                    builder.setHighestPrice(Long.valueOf(model.getHighestPrice()));
                    builder.setLastPrice(Long.valueOf(model.getLastPrice()));
                    builder.setLastTime(Long.valueOf(model.getLastTime()));
                    builder.setLowestPrice(Long.valueOf(model.getLowestPrice()));
                    builder.setLowestTime(Long.valueOf(model.getLowestTime()));
                    builder.setOpenPrice(Long.valueOf(model.getOpenPrice()));
                    builder.setOpenTime(Long.valueOf(model.getOpenTime()));
                    builder.setPclosePrice(Long.valueOf(model.getPclosePrice()));
                    builder.setPcloseTime(Long.valueOf(model.getPcloseTime()));

                } else {
                    // The code list is loaded on demand when empty, so the fallback can still find
                    // a name; without a match only the code is set.
                    if (mAllCodeListModel == null || mAllCodeListModel.isEmpty()) {
                        getCodeList(mOwnActivity);
                    }

                    ForeExchgeModel foreModel = ForeExchgeListFilter.getForeExchgeModelByCode(code, mAllCodeListModel);
                    if (foreModel != null) {
                        builder.setStockCode(foreModel.getCode());
                        builder.setChsName(foreModel.getChtName());
                    } else {
                        builder.setStockCode(code);
                    }
                }

                detail = new ForeExchgeDetailFragment();
                if (builder.build() != null) {
                    detail.setModel(builder.build());
                }
                Bundle bundle = new Bundle();
                bundle.putString("foreEx", code);
                detail.setArguments(bundle);
                transaction.add(R.id.realtabcontent, detail);
                transaction.show(detail);

            } else if (link.equals("jyjapp://gojyjtradingfund")) {   //进入资金查询界面
                // Switches tab or stacks screens through the activity itself, so the shared commit
                // tail is skipped. A logged-in user without a trading-account login is sent to tab
                // 2 with isAutoGoCapital set; otherwise toTransaction(3) is called.
                needCommit = false;
                if (mUserInfoBean != null) {

                    if (!TransactionAccountManager.getInstance().checkAccountLogin()) {
                        isAutoGoCapital = true;
                        mOwnActivity.switchToTab(2);
                    } else {
                        mOwnActivity.toTransaction(3);
                    }

                } else {
                    // Without a user, the flag is set before the login prompt; cancelling that
                    // prompt clears it again.
                    isAutoGoCapital = true;
                    tipsLogin(prePage);
                }

            } else if (link.equals("jyjapp://gojyjbookopenaccount")) {   //点击预约开户
                Bundle bundle = new Bundle();
                if (mUserInfoBean != null) {
                    // Sends the user id as a string, or "0" when no user is logged in.
                    bundle.putString("userid", String.valueOf(mUserInfoBean.getUserid()));
                } else {
                    bundle.putString("userid", "0");
                }

                openAccountFrag = new ReportOpenAccountFrag();
                openAccountFrag.setArguments(bundle);

                transaction.add(R.id.realtabcontent, openAccountFrag);
                transaction.show(openAccountFrag);

            }
        } else {
            advertise = new AdvertisementFrag();
            Bundle bundle = new Bundle();
            bundle.putString("article_url", link);
            advertise.setArguments(bundle);

            transaction.add(R.id.realtabcontent, advertise);
            transaction.show(advertise);
        }

        if (needCommit) {
            // Every branch that reaches here hides the calling page and adds a back stack entry,
            // so Back returns to it.
            transaction.hide(prePage);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * 缓存用户搜藏编辑
     *
     * @param string
     */
    public void cacheUserHasEditFree(String string) {
        // Both methods for the user's saved edit hand storage and lookup to the owning activity.
        mOwnActivity.cacheUserHasEditFree(string);
    }

    /**
     * 获取用户搜藏编辑
     *
     * @return
     */
    public String getUserHasFreeEdit() {
        return mOwnActivity.getUserHasFreeEdit();
    }

}
