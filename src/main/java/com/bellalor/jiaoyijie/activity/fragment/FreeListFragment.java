/*
 * Shows the user's watchlist of quote codes as a list or a grid, filled first from the local
 * SQLite cache and then by a live quote subscription over a socket. When the view is built, a
 * pending cloud sync downloads the saved code list over HTTP (task 115) and rewrites the cache's
 * isFree flags; otherwise the cache is read directly. Both paths end in initData on a worker
 * thread, which builds placeholder RealData rows and posts MSG_INIT_VIEW to mHandler. updateView
 * then fills the adapter and calls subScribeFree, whose replies come through onUpdateUI and
 * mSubHandler into toFill. Static fields such as codeArray, the adapter and the two views are
 * shared by every instance, and setModeStyle ("1", "2", "3" or empty) picks the layout throughout.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.refresh.iRefresher;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.PersonalProperty;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.JsonParserContent;
import com.bellalor.jiaoyijie.common.parse.PersonalPropertyParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.net.socketkeepalive.ISocketException;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * 自选
 */
public class FreeListFragment extends BaseFragment implements iRefresher {
    private static final String TAG = "FreeListFragment";
    /**
     * Message codes for mHandler and mSubHandler; the HTTP reply on mSubHandler uses the raw task
     * id 115 instead of one of these.
     */
    private static final int MSG_ONUPDATE = 0xA00;
    private static final int MSG_INIT_VIEW = 0xA01;
    private static final int MSG_NO_FREE = 0xA02;
    private static final int MSG_REQ_DATA = 0xA03;

    /**
     * Read by setTypeImageResource, which casts each non-empty value to an Integer, so entries
     * must hold drawable resource ids keyed by stock code.
     */
    private static Map<String, Object> foreExchgeIcon = new HashMap<>();
    /**
     * Watchlist codes shared by all instances; set by the sync reply or rebuilt by initData from
     * the cache. Null or empty means no watchlist, and subScribeFree and autoRefresh then clear
     * the list instead of subscribing.
     */
    private static String[] codeArray = null;



    /**
     * Replaced with a new adapter each time initWidget runs; fillData, clear and the other list
     * helpers all go through this one field.
     */
    private static ForeExchgeListAdapter mForeExchgeListAdapter;
    private static GridView mGridView;
    private static ListView mListView;
    /**
     * One socket shared by all instances; it is closed before each new subscription, on stop and
     * whenever the fragment is hidden.
     */
    public static ForeExchgSocket mSocketRequest = new ForeExchgService();
    private static boolean bIsFragHidden = false;
    /**
     * Measured height of the first grid row, given to the add tile so it matches; 0 means not
     * measured yet, and list modes reset it to 0.
     */
    private static int gridItemHeight = 0;
    /**
     * Non-null only when onCreateView found a pending cloud sync; initView then downloads the
     * codes, and initData sets it back to null so the synced codeArray is used once.
     */
    private UserInfoBean userInfoBean;
    /**
     * Rows built by initData from the cache and posted as the MSG_INIT_VIEW payload; null when
     * there are no codes.
     */
    static List<RealTimeQuoteDataResponse.RealData> dateList = null;
    /**
     * Starts at 1; the first onCreateView sets it to 0, and every later call nulls rootView before
     * the base onCreateView runs.
     */
    static int siglealone = 1;
    /**
     * 1 means the grid row height still needs measuring; getView sets it to 0 after measuring, and
     * list modes set it back to 1.
     */
    static int siglealone_get_grid_item_height = 1;

    /**
     * Latest parsed quote batch from toFill; fillData copies it into the adapter's own list rather
     * than sharing it.
     */
    private List<RealTimeQuoteDataResponse.RealData> list = new ArrayList<>();
    /**
     * Cache rows from selectFreeCode; initData reads it index for index alongside codeArray.
     */
    private List<ForeSqlModel> sqlListMap = null;
    private List<String> freeCodeList = null;//自选股缓存
    /**
     * autoRefresh sends a request only while this is not "request".
     */
    private String freeData = "";
    /**
     * Toggled between "percentage" and "value" by tapping the change badge in concise mode; any
     * other value leaves the badge text unset.
     */
    private String percentageOrValue = "percentage";
    /**
     * Stock code to short name, filled in initView from mAllCodeListModel; fillForeExchgeData
     * looks up each shown row here.
     */
    private Map<String, String> shotNameMap = new HashMap<>();
    private JsonParserContent parser = null;

    /**
     * Part of iRefresher and does nothing; updates come from the socket subscription and
     * autoRefresh instead.
     */
    @Override
    public void refresh() {

    }


    @Override
    public String getFragmentName() {
        return null;
    }
    private List<Object> objForeExchgeLis = null;
    /**
     * Receives everything onUpdateUI forwards: socket messages as MSG_ONUPDATE and the sync
     * download reply as what 115.
     */
    private Handler mSubHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The header's message id decides the route; ids other than 7013 and 2001 are ignored.
            if (msg.what == MSG_ONUPDATE) {
                if (msg.obj instanceof MessageData) {
                    MessageData msgData = (MessageData) msg.obj;
                    if (msgData != null) {
                        final int nMsgId = msgData.getHeader().getMsgId();
                        switch (nMsgId) {
                            // Subscription acknowledgement; recvBackInfo subscribes again when its
                            // status code is -1.
                            case 7013:
                                //订阅
                                recvBackInfo(msgData);
                                break;
                            // Pushed quote data, parsed and shown by toFill.
                            case 2001:
                                //订阅数据返回
                                toFill(msgData);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }else if (msg.what==115){
                // The reply string is parsed twice: first for its return code, then as a
                // PersonalProperty holding the code list. Any retcode other than 1, or an empty
                // property value, ends handling here without calling initData.
                if (msg.obj!=null) {

                    BaseJsonParser jsonParser = new ReturnValueParse();
                    ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) msg.obj);
                    if (valueBean.getRetcode()==1){
                        jsonParser=new PersonalPropertyParse();
                        PersonalProperty property = (PersonalProperty) jsonParser.parseJson((String) msg.obj);
                        if (property!=null){
                            String code=property.getProperty_value();
                            if (Utils.notEmpty(code)){
                                // The property value is a comma-separated code list, e.g. "A,B"
                                // becomes {"A","B"}; a value with no comma becomes a one-element
                                // array.
                                if (!code.contains(",")) {
                                    codeArray=new String[1];
                                    codeArray[0]=code;
                                }else {
                                    codeArray=code.split(",");
                                }
                                // Collects, in codeArray order, the first model in
                                // mAllCodeListModel whose code matches each downloaded code.
                                List<ForeExchgeModel> downloadCode=new ArrayList<>();
                                for (int i = 0; i < codeArray.length; i++) {
                                    for (int j = 0; j < mAllCodeListModel.size(); j++) {
                                        if (codeArray[i].equals(mAllCodeListModel.get(j).getCode())){
                                            downloadCode.add(mAllCodeListModel.get(j));
                                            break;
                                        }
                                    }
                                }
                                // If any downloaded code is unknown, codeArray becomes null and
                                // the cache is left untouched; initData then keeps that null,
                                // posts an empty list and the watchlist is cleared. E.g. 3 codes
                                // with 2 found gives 2 != 3, so null.
                                if (downloadCode.size()!=codeArray.length){
                                    codeArray=null;
                                }
                                //将本地缓存的自选股表设置为未自选状况
                                if (codeArray!=null) {
                                    // First every cached watchlist row is set to NO, so after the
                                    // loop below only the downloaded codes are marked YES.
                                    sqlListMap = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
                                    if (sqlListMap != null && !sqlListMap.isEmpty()) {
                                        for (int i = 0; i < sqlListMap.size(); i++) {
                                            ContentValues values = new ContentValues();
                                            values.put("isFree", "NO");
                                            JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{sqlListMap.get(i).getStackCode()});
                                        }
                                        sqlListMap = null;
                                    }
                                    // downloadCode.get(i) lines up with codeArray[i] here because
                                    // both have the same length and downloadCode was filled in
                                    // codeArray order. Known rows get YES and a new insertTime;
                                    // unknown rows are inserted.
                                    for (int i = 0; i <codeArray.length ; i++) {
                                        if (JiaoYiJieApplication.fSqlHelper.selectOneData(codeArray[i]) != null) {
                                            ContentValues values = new ContentValues();
                                            values.put("isFree", "YES");
                                            values.put("insertTime", DataUtil.getSystemTime());
                                            JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{codeArray[i]});
                                        }else {
                                            ForeSqlModel foreSqlModel = new ForeSqlModel();
                                            foreSqlModel.setStackCode(codeArray[i]);
                                            foreSqlModel.setIsFree("YES");
                                            foreSqlModel.setInsertTime(DataUtil.getSystemTime());
                                            //中文名称从该列表获得
                                            foreSqlModel.setChsName(downloadCode.get(i).getChtName());

                                            // Price and time fields are stored as "0" so
                                            // initData's Long.valueOf can parse every column of a
                                            // newly inserted row.
                                            foreSqlModel.setOpenPrice("0");
                                            foreSqlModel.setOpenTime("0");
                                            foreSqlModel.setLastPrice("0");
                                            foreSqlModel.setLastTime("0");
                                            foreSqlModel.setHighestPrice("0");
                                            foreSqlModel.setHeighestTime("0");
                                            foreSqlModel.setLowestPrice("0");
                                            foreSqlModel.setLowestTime("0");
                                            foreSqlModel.setPclosePrice("0");
                                            foreSqlModel.setPcloseTime("0");
                                            JiaoYiJieApplication.fSqlHelper.insertData(foreSqlModel);
                                        }

                                    }
                                }
                                //加载完自选开始加载自选为数据进行展示
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initData();
                                    }
                                }).start();
                            }
                        }

                    }
                }
            }
        }
    };
    /**
     * Turns cached watchlist rows into RealData placeholders and posts them with MSG_INIT_VIEW.
     * Every price and time column must parse as a long, which is why new rows are stored with "0".
     * It is called from worker threads and from onHiddenChanged.
     */
    public void initData(){
        sqlListMap = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
        // The code list is rebuilt from the local cache only when no cloud sync is pending.
        // Otherwise the codeArray set by the sync response is kept, once: later loads read the
        // cache, which the user may have changed since.
        if (userInfoBean==null){
            // Codes are copied in cache order, so codeArray[i] and sqlListMap.get(i) describe the
            // same row.
            freeCodeList = new ArrayList<>();
            if (sqlListMap != null && !sqlListMap.isEmpty()) {
                for (int i = 0; i < sqlListMap.size(); i++) {
                    freeCodeList.add(sqlListMap.get(i).getStackCode());
                }
                int listCount = freeCodeList.size();
                codeArray = new String[listCount];
                for (int i = 0; i < listCount; i++) {
                    codeArray[i] = freeCodeList.get(i);
                }
            } else codeArray = null;
        } else userInfoBean = null;
        // Each RealData is built from sqlListMap position i, so sqlListMap needs at least
        // codeArray.length rows in the same order.
        if (codeArray != null && codeArray.length > 0) {
            dateList = new ArrayList<>();
            for (int i = 0; i < codeArray.length; i++) {
                RealData.Builder builder = RealData.newBuilder();
                builder.setStockCode(sqlListMap.get(i).getStackCode());
                builder.setChsName(sqlListMap.get(i).getChsName());
                builder.setOpenPrice(Long.valueOf(sqlListMap.get(i).getOpenPrice()));
                builder.setOpenTime(Long.valueOf(sqlListMap.get(i).getOpenTime()));
                builder.setLastPrice(Long.valueOf(sqlListMap.get(i).getLastPrice()));
                builder.setLastTime(Long.valueOf(sqlListMap.get(i).getLastTime()));
                builder.setHighestPrice(Long.valueOf(sqlListMap.get(i).getHighestPrice()));
                builder.setHeighestTime(Long.valueOf(sqlListMap.get(i).getHeighestTime()));
                builder.setLowestPrice(Long.valueOf(sqlListMap.get(i).getLowestPrice()));
                builder.setLowestTime(Long.valueOf(sqlListMap.get(i).getLowestTime()));
                builder.setPclosePrice(Long.valueOf(sqlListMap.get(i).getPclosePrice()));
                builder.setPcloseTime(Long.valueOf(sqlListMap.get(i).getPcloseTime()));
                dateList.add(builder.build());
            }
        } else dateList = null;
        // arg1 carries the list size; updateView fills the adapter only when it matches the list
        // it receives.
        Message msg = Message.obtain();
        msg.what = MSG_INIT_VIEW;
        if (dateList != null && dateList.size() > 0) {
            msg.arg1 = dateList.size();
        } else msg.arg1 = 0;
        msg.obj = dateList;
        mHandler.sendMessage(msg);
    }
    /**
     * Created with the no-argument Handler constructor, so it runs on the thread that built the
     * fragment; it applies the results that worker threads post.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ONUPDATE:
                    MessageData msgData = (MessageData) msg.obj;
                        // Only MessageData whose header seqNo is 113, the subscription task id, is
                        // shown.
                        if (msgData != null && 113 == msgData.getHeader().getSeqNo()) {
                            toFill(msgData);
                        }
                    break;
                case MSG_INIT_VIEW:
                    updateView(msg);
                    break;
                case MSG_NO_FREE:
                    // Empties the adapter; getCount still reports one cell, so the add tile stays
                    // visible.
                    clear();
                    break;
                case MSG_REQ_DATA:
                    // Sent by autoRefresh; only swaps visibility, "2" showing the grid and every
                    // other mode the list.
                    if (setModeStyle.equals("2")) {
                        mGridView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mGridView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the adapter, sets view visibility and then subscribes. With no codes initData posts a
     * null list and arg1 0, so nothing is filled; subScribeFree then sees no codes and posts
     * MSG_NO_FREE, which clears the list.
     */
    private void updateView(Message msg) {
        List<RealData> nList = (List<RealData>) msg.obj;
        if (nList != null && nList.size() > 0 && nList.size() == msg.arg1) {
            fillData(nList);
        }
        if (setModeStyle.equals("2")) {
            mGridView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else if (setModeStyle.equals("1")) {
            mGridView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mGridView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        //加载完自选数据后再加载行情数据
        subScribeFree();
    }

    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);
        // shotNameMap must be filled before any row binds, because fillForeExchgeData reads it for
        // each shown code.
        final List<ForeExchgeModel> foreExchgeModels=mAllCodeListModel;
        for (int i = 0; i <foreExchgeModels.size() ; i++) {
            shotNameMap.put(foreExchgeModels.get(i).getCode(),foreExchgeModels.get(i).getShotName());
        }
        initWidget(view);
        resetView(setModeStyle);
        // Set in onCreateView; the download reply later reaches mSubHandler as task 115 and calls
        // initData itself.
        if (userInfoBean!=null){
            httpRequestSyncFreeDownload();
        }else {
            //无需同步云端数据时本地加载自选股数据
            loadCacheData();
        }
    }



    public void resetView(final String indexs) {
        // Only stores the mode; it takes effect the next time initWidget or the adapter's init
        // reads setModeStyle.
        setModeStyle = indexs;
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        // Both known task ids are forwarded to mSubHandler so their handling runs on that
        // handler's thread; any other task id is dropped.
        if (113 == taskId) {
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = MSG_ONUPDATE;
            mSubHandler.sendMessage(msg);
        } else if (115 == taskId) {
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = 115;
            mSubHandler.sendMessage(msg);
        }
    }

    private void loadCacheData() {
        // Reads the cache on a named worker thread; initData posts its result back to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, "freeLoadCache").start();
    }

    /**
     * Hides both views, then shows one and attaches a new adapter and the scroll-lock listener to
     * it. The adapter's init reads setModeStyle, so the mode must be set before this runs.
     */
    private void initWidget() {
        mGridView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        if (setModeStyle.equals("2")) {
            mGridView.setVisibility(View.VISIBLE);
            mGridView.setOnScrollListener(onScrollListener);
            mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(), LayoutInflater.from(getActivity()));
            mGridView.setAdapter(mForeExchgeListAdapter);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mListView.setOnScrollListener(onScrollListener);
            mForeExchgeListAdapter = new ForeExchgeListAdapter(getActivity(), LayoutInflater.from(mOwnActivity));
            mListView.setAdapter(mForeExchgeListAdapter);
        }
    }


    /**
     * Holds its own quote list and reports one extra cell at the end, which getView draws as the
     * add-to-watchlist tile.
     */
    public class ForeExchgeListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Drawable upDrawable;
        private Drawable downDrawable;
        private List<RealTimeQuoteDataResponse.RealData> list = new ArrayList<>();
        /**
         * Last price drawn at each position, used to choose the up or down style on the next bind.
         */
        private Long[] closeTags = null;

        public ForeExchgeListAdapter(Context context, LayoutInflater inflater) {
            mInflater = inflater;
            init();
        }


        /**
         * Grid mode ("2") uses rise/drop icons; the other modes use the list arrows. Both are
         * fixed when the adapter is created.
         */
        public void init() {
            if (setModeStyle.equals("2")) {
                upDrawable = mOwnActivity.getResources().getDrawable(R.drawable.wg_rise_up);
                downDrawable = mOwnActivity.getResources().getDrawable(R.drawable.wg_drop_down);
            } else {
                upDrawable = mOwnActivity.getResources().getDrawable(R.drawable.wg_market_list_price_up);
                downDrawable = mOwnActivity.getResources().getDrawable(R.drawable.wg_market_list_price_down);
            }
        }

        @Override
        public int getCount() {

            // One more than the quote count: 3 quotes give 4 cells, the last being the add tile;
            // an empty list gives just the tile.
            return list == null ? 1 : list.size() + 1;
        }

        @Override
        public RealTimeQuoteDataResponse.RealData getItem(int i) {

            // Valid only for positions below the list size; the trailing add position has no item.
            return list == null ? null : list.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        /**
         * Returns the live list; fillData and clear change it in place and then notify.
         */
        public List<RealTimeQuoteDataResponse.RealData> getList() {
            return list;
        }

        /**
         * Text-only variant for non-grid modes. Mode "1" shows an arrow with a red or green
         * background; otherwise a background is drawn only while fromGraphicToDetail is set, and
         * otherwise nothing changes. An equal price removes the arrow and restores the day text
         * color but keeps the background.
         */
        public void getUpsDownsDrawable(final Long newPrice, final Long oldPrice, final TextView tv_Close) {
                Resources res = getResources();
            if (setModeStyle.equals("1")){
                if (newPrice > oldPrice) {
                    Drawable img_up_down = res.getDrawable(R.drawable.foreexchge_new_rise_up_day);
                    tv_Close.setCompoundDrawables(img_up_down, null, null, null);
                    tv_Close.setBackground(res.getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));
                    tv_Close.setTextColor(res.getColor(R.color.white));
                } else if (newPrice < oldPrice) {
                    Drawable img_up_down = res.getDrawable(R.drawable.foreexchge_new_drop_down_day);
                    tv_Close.setCompoundDrawables(img_up_down, null, null, null);
                    tv_Close.setBackground(res.getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));
                    tv_Close.setTextColor(res.getColor(R.color.white));
                } else {
                    tv_Close.setCompoundDrawables(null, null, null, null);
                    tv_Close.setTextColor(res.getColor(R.color.word_day));

                }
            }else if (fromGraphicToDetail){
                if (newPrice > oldPrice) {
                    tv_Close.setCompoundDrawables(null, null, null, null);
                    tv_Close.setBackground(res.getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));
                    tv_Close.setTextColor(res.getColor(R.color.white));
                } else if (newPrice < oldPrice) {
                    tv_Close.setCompoundDrawables(null, null, null, null);
                    tv_Close.setBackground(res.getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));
                    tv_Close.setTextColor(res.getColor(R.color.white));
                } else {
                    tv_Close.setCompoundDrawables(null, null, null, null);
                    tv_Close.setTextColor(res.getColor(R.color.word_day));

                }
            }
        }

        /**
         * Grid variant: a higher price shows upDrawable in red, lower shows downDrawable in green,
         * and equal clears the icon. After the -1 check the comparison below still runs and sets
         * the final state.
         */
        public void getUpsDownsDrawable(Long newPrice, Long oldPrice, final ImageView iv_Close, final TextView tv_Close) {
            if (oldPrice == -1) {
                iv_Close.setImageDrawable(null);
                tv_Close.setTextColor(getResources().getColor(R.color.word_day));
            }
            if (newPrice > oldPrice) {
                iv_Close.setImageDrawable(upDrawable);
                tv_Close.setTextColor(Color.parseColor("#ed5253"));
            } else if (newPrice < oldPrice) {
                iv_Close.setImageDrawable(downDrawable);
                tv_Close.setTextColor(Color.parseColor("#5dcf5d"));
            } else {
                iv_Close.setImageDrawable(null);
                tv_Close.setTextColor(getResources().getColor(R.color.word_day));
            }
        }

        /**
         * Finds the row's model in mAllCodeListModel to get its divisor (mul), its decimals (dec)
         * and a title, then writes price text and change badges according to setModeStyle. Rows
         * whose code is empty or unknown are left unbound.
         */
        public void fillForeExchgeData(final ViewHolder viewHolder, RealTimeQuoteDataResponse.RealData modelItme, final int position) {
            int devideNumber = 10000;//除数
            int dec = 2;//保留位数
            String format = "0.00";//保留样式

            String code = modelItme.getStockCode();
            String sTitle = null;
            if (code != null && !code.equals("")) {
                boolean bFind = false;//是否找到对应的code
                // The loop does not stop at a match, so if a code appears twice the last matching
                // model's values win.
                for (int i = 0; i < mAllCodeListModel.size(); i++) {
                    if (code.equals(mAllCodeListModel.get(i).getCode())) {
                        bFind = true;
                        if (mAllCodeListModel.get(i).getMul() != null) {
                            devideNumber = Integer.valueOf(mAllCodeListModel.get(i).getMul());
                        }
                        if (mAllCodeListModel.get(i).getDec() != null) {
                            dec = Integer.valueOf(mAllCodeListModel.get(i).getDec());
                        }
                        if (mAllCodeListModel.get(i).getName_zh() != null) {
                            sTitle = mAllCodeListModel.get(i).getName_zh();
                        } else if (mAllCodeListModel.get(i).getChtName() != null) {
                            sTitle = mAllCodeListModel.get(i).getChtName();
                        }
                    }
                }
                //未找到对应code的数据不展示
                if (!bFind) return;
                // dec picks the DecimalFormat pattern, e.g. 3 gives "0.000"; values outside 0 to 5
                // keep the default "0.00".
                switch (dec) {
                    case 0:
                        format = "0";
                        break;
                    case 1:
                        format = "0.0";
                        break;
                    case 2:
                        format = "0.00";
                        break;
                    case 3:
                        format = "0.000";
                        break;
                    case 4:
                        format = "0.0000";
                        break;
                    case 5:
                        format = "0.00000";
                        break;
                }
                // Without a model name, the quote's chsName bytes are decoded as GBK.
                if (sTitle == null) {
                    try {
                        sTitle = new String(modelItme.getChsNameBytes().toString("gbk"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // close and pClose are parsed back from the formatted text, so they are already
                // rounded to dec places. E.g. 1.25 against 1.30 gives offClose about 0.05, shown
                // as 0.05 with "0.00" and a minus sign below.
                double close = Double.valueOf(DataUtil.formatLong(modelItme.getLastPrice(), format, devideNumber));
                double pClose = Double.valueOf(DataUtil.formatLong(modelItme.getPclosePrice(), format, devideNumber));
                double offClose = Math.abs(close - pClose);
                DecimalFormat df = new DecimalFormat(format);
                // Codes reaching here matched mAllCodeListModel, from which shotNameMap was built
                // in initView. An empty short name makes the label INVISIBLE, so it keeps its
                // space.
                if (!shotNameMap.get(modelItme.getStockCode()).equals("")){
                    viewHolder.tv_free_shot.setText(shotNameMap.get(modelItme.getStockCode().toString()));
                    viewHolder.tv_free_shot.setVisibility(View.VISIBLE);
                }
                else viewHolder.tv_free_shot.setVisibility(View.INVISIBLE);
                // Concise mode ("3" or empty): title, last price and one change badge that shows
                // either a percentage or an absolute value.
                if (setModeStyle.equals("3")||setModeStyle.equals("")) {
                    viewHolder.tvChtname.setText(sTitle);
                    viewHolder.tvClose.setText(DataUtil.formatLong(modelItme.getLastPrice(), format, devideNumber));
                    // A negative change gets "-" and a green badge; zero or positive gets "+" and
                    // red, so an unchanged price shows e.g. "+0.00".
                    if (close - pClose < 0) {
                        if (percentageOrValue.equals("percentage")) {
                            viewHolder.tvPClose.setText("-" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                        } else if (percentageOrValue.equals("value")) {
                            viewHolder.tvPClose.setText("-" + df.format(offClose));
                        }

                        viewHolder.tvPClose.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));
                        viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
                    } else {
                        if (percentageOrValue.equals("percentage")) {
                            viewHolder.tvPClose.setText("+" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                        } else if (percentageOrValue.equals("value")) {
                            viewHolder.tvPClose.setText("+" + df.format(offClose));
                        }
                        viewHolder.tvPClose.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_red));
                        viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
                    }
                    // Rebound on every bind; a tap flips the display mode and redraws every row,
                    // not just this one.
                    viewHolder.tvPClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (percentageOrValue.equals("percentage")) percentageOrValue = "value";
                            else if (percentageOrValue.equals("value")) percentageOrValue = "percentage";
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    viewHolder.tvChtname.setText(sTitle);
                    // Mode "1": titles over 5 characters drop to 8sp. tvPClose shows the absolute
                    // change and tvPCloseTime the percentage.
                    if (setModeStyle.equals("1")) {
                        if (sTitle.length() > 5) {
                            viewHolder.tvChtname.setTextSize(8);
                        } else {
                            viewHolder.tvChtname.setTextSize(12);
                        }
                        viewHolder.tvOpen.setText(DataUtil.formatLong(modelItme.getOpenPrice(), format, devideNumber));
                        viewHolder.tvClose.setText(DataUtil.formatLong(modelItme.getLastPrice(), format, devideNumber));
                        if (close - pClose < 0) {
                            viewHolder.tvPClose.setText("-" + df.format(offClose));
                            viewHolder.tvPCloseTime.setText("-" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                            viewHolder.tvPClose.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.rect_circle_cornor_bg_foreexch_green));
                            viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
                            viewHolder.tvPCloseTime.setTextColor(Color.parseColor("#5dcf5d"));
                        } else {
                            viewHolder.tvPClose.setText("+" + df.format(offClose));
                            viewHolder.tvPCloseTime.setText("+" + DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
                            viewHolder.tvPClose.setBackgroundColor(Color.parseColor("#ed5253"));
                            viewHolder.tvPClose.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
                            viewHolder.tvPCloseTime.setTextColor(Color.parseColor("#ed5253"));
                        }
                    } else {
                        // Grid mode: last price, "开:" open and "收:" previous close labels, plus
                        // the type icon.
                        viewHolder.tvClose.setText(DataUtil.formatLong(modelItme.getLastPrice(), format, devideNumber));
                        viewHolder.tvOpen.setText("开:" + DataUtil.formatLong(modelItme.getOpenPrice(), format, devideNumber));
                        viewHolder.tvPClose.setText("收:" + DataUtil.formatLong(modelItme.getPclosePrice(), format, devideNumber));
                        setTypeImageResource(viewHolder.ivTypeIcon, modelItme.getStockCode());
                    }

                    // Shared by modes "1" and "2": times go through DataUtil.getTimeOfDate, and
                    // high and low prices go through scaleText so longer numbers get smaller text.
                    viewHolder.tvCloseTime.setText(DataUtil.getTimeOfDate(modelItme.getLastTime()));
                    scaleText(viewHolder.tvHigh, DataUtil.formatLong(modelItme.getHighestPrice(), format, devideNumber));
                    viewHolder.tvHighTime.setText(DataUtil.getTimeOfDate(modelItme.getHeighestTime()));

                    scaleText(viewHolder.tvLow, DataUtil.formatLong(modelItme.getLowestPrice(), format, devideNumber));
                    viewHolder.tvLowTime.setText(DataUtil.getTimeOfDate(modelItme.getLowestTime()));
                }


            } else return;
        }


        /**
         * Sets an icon only when the map holds a non-empty entry for the code; otherwise the
         * ImageView keeps whatever it showed.
         */
        public void setTypeImageResource(ImageView ivType, String stockCode) {
            if (foreExchgeIcon.get(stockCode) != null && !foreExchgeIcon.get(stockCode).equals(""))
                ivType.setImageResource((Integer) foreExchgeIcon.get(stockCode));
        }


        /**
         * The recycled view passed in is not reused: convertView starts null, so every call
         * inflates a new layout and builds a new ViewHolder.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            View convertView = null;
            // Positions below the list size are quote rows; the remaining position, the last one,
            // becomes the add tile.
            if (list != null && list.size() > 0 && i < list.size()) {
                RealTimeQuoteDataResponse.RealData modelReal = list.get(i);
                ViewHolder viewHolder = null;
                if (null == convertView) {
                    viewHolder = new ViewHolder();
                    // The concise layout binds only the name, short name, close and change views;
                    // the divider is hidden on the last quote row.
                    if (setModeStyle.equals("3")||setModeStyle.equals("")) {
                        convertView = mInflater.inflate(R.layout.wg_market_concision_item, null);
                        viewHolder.ivDivider = (ImageView) convertView.findViewById(R.id.iv_foreexch_concision_divider);
                        if (i == list.size() - 1) viewHolder.ivDivider.setVisibility(View.GONE);
                        else viewHolder.ivDivider.setVisibility(View.VISIBLE);

                    } else {
                        if (setModeStyle.equals("1")) {
                            convertView = mInflater.inflate(R.layout.wg_market_item, null);
                            viewHolder.ivDivider = (ImageView) convertView.findViewById(R.id.iv_foreexch_market_divider);
                            if (i == list.size() - 1) viewHolder.ivDivider.setVisibility(View.GONE);
                            else viewHolder.ivDivider.setVisibility(View.VISIBLE);
                        } else if (setModeStyle.equals("2")) {
                            convertView = mInflater.inflate(R.layout.wg_grid_foreexchge_list_item, null);
                            viewHolder.ivclose = (ImageView) convertView.findViewById(R.id.iv_close);
                        }
                        // Looked up for modes "1" and "2"; views a layout lacks stay null.
                        viewHolder.tvPCloseTime = (TextView) convertView.findViewById(R.id.tv_pclose_time);
                        viewHolder.tvOpen = (TextView) convertView.findViewById(R.id.tv_open);
                        viewHolder.tvCloseTime = (TextView) convertView.findViewById(R.id.tv_close_time);
                        viewHolder.tvHigh = (TextView) convertView.findViewById(R.id.tv_high);
                        viewHolder.tvHighTime = (TextView) convertView.findViewById(R.id.tv_high_time);
                        viewHolder.tvLow = (TextView) convertView.findViewById(R.id.tv_low);
                        viewHolder.tvLowTime = (TextView) convertView.findViewById(R.id.tv_low_time);
                    }
                    viewHolder.tv_free_shot= (TextView) convertView.findViewById(R.id.tv_free_shot);
                    viewHolder.tvChtname = (TextView) convertView.findViewById(R.id.tv_chtname);
                    viewHolder.tvClose = (TextView) convertView.findViewById(R.id.tv_close);
                    viewHolder.tvPClose = (TextView) convertView.findViewById(R.id.tv_pclose);
                    // closeTags is sized from the list size at first bind, and again when the list
                    // grows. Each slot holds the last price drawn at that position.
                    if (closeTags == null || closeTags.length < list.size()) closeTags = new Long[list.size()];
                    // A slot seen for the first time is seeded with the current price, so its
                    // first draw compares equal and shows no arrow. Regrowing the array empties
                    // every slot, so all rows reseed.
                    if (closeTags[i] == null) closeTags[i] = modelReal.getLastPrice();
                    if (setModeStyle.equals("2"))
                        getUpsDownsDrawable(modelReal.getLastPrice(), closeTags[i], viewHolder.ivclose, viewHolder.tvClose);
                    else getUpsDownsDrawable(Long.valueOf(modelReal.getLastPrice()), closeTags[i], viewHolder.tvClose);
                }

                if (modelReal != null) {
                    fillForeExchgeData(viewHolder, modelReal, i);
                }
                // Modes "1" and "3" get a white row background; grid and empty mode keep the
                // layout's own.
                if (setModeStyle.equals("1") || setModeStyle.equals("3")) {
                    fillItemBackground(convertView, i);
                }
                if (setModeStyle.equals("2")) {
                    //记录首个grid item的高度，使各item高度一致
                    if (siglealone_get_grid_item_height == 1) {
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        convertView.measure(w, h);
                        gridItemHeight = convertView.getMeasuredHeight();
                        siglealone_get_grid_item_height = 0;
                    }

                } else {
                    siglealone_get_grid_item_height = 1;
                    gridItemHeight = 0;
                }
                // list.get(i) is evaluated at click time, so the detail page gets whatever the
                // list holds at that position then.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.getHeight();
                        toForeExchgeDetailView(list.get(i));


                    }
                });
                // Stored after drawing, so the next bind compares against it: a slot holding 1000
                // and a new price 1010 shows up, and the slot then holds 1010.
                closeTags[i] = modelReal.getLastPrice();
            } else {
                // convertView is always null here, so the add tile is inflated on every call.
                if (convertView == null) {
                    if (setModeStyle.equals("2")) {
                        convertView = mInflater.inflate(R.layout.free_grid_view_add_mode, null);
                        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_free_grid_add);
                        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_free_grid_add);
                        // Until the first grid row has been measured the tile keeps its layout
                        // height.
                        if (gridItemHeight!=0) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridItemHeight);
                            relativeLayout.setLayoutParams(layoutParams);
                        }

                        imageView.setColorFilter(mOwnActivity.getResources().getColor(R.color.black));
                        imageView.setColorFilter(mOwnActivity.getResources().getColor(R.color.word_time_day));
                    } else {
                        convertView = mInflater.inflate(R.layout.free_list_view_add_mode, null);
                        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_free_listview_add);
                        imageView.setColorFilter(mOwnActivity.getResources().getColor(R.color.word_time_day));
                    }

                    // Tapping the add tile opens the add-to-watchlist page.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转到添加自选页面
                            toFreeAddlView();
                        }
                    });
                }
            }
            return convertView;
        }


        /**
         * position is not used; every row is set to white.
         */
        private void fillItemBackground(View convertView, int position) {
            convertView.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
        }
    }

    /**
     * 需要展现上一成交价、开盘、昨收
     */
    class ViewHolder {
        /**
         * Which fields are set depends on setModeStyle in getView; ones not looked up, or missing
         * from the inflated layout, stay null.
         */
        public TextView tvChtname;
        public TextView tvPClose;
        public TextView tvPCloseTime;

        public TextView tvClose;
        public TextView tvOpen;
        public TextView tvCloseTime;

        public TextView tvHigh;
        public TextView tvHighTime;
        public TextView tvLow;
        public TextView tvLowTime;
        public ImageView ivclose;
        public ImageView ivDivider;
        public ImageView ivTypeIcon;
        public TextView tv_free_shot;
    }

    /**
     * Closes the shared socket before subscribing, so only one subscription is open. The reconnect
     * listener reads codeArray when it fires, so a reconnect subscribes to the current codes. With
     * no codes it clears the list instead.
     */
    public void subScribeFree() {
        if (codeArray != null && codeArray.length > 0) {
            mSocketRequest.closeSocket();
            // 113 is the task id that onUpdateUI matches when replies come back.
            mSocketRequest.setArgs(this, 113);
            mSocketRequest.send(mSocketRequest.subScribeRealTimeQuoteData(codeArray, 113));
            mSocketRequest.setOnSocketListener(new ISocketException() {
                @Override
                public void reConnect(IoSession session) {
                    mSocketRequest.send(session, mSocketRequest.subScribeRealTimeQuoteData(codeArray, 113));
                }
            });
        } else mHandler.sendEmptyMessage(MSG_NO_FREE);
    }

    /**
     * Non-grid modes get a white root background; initWidget() then picks and wires the visible
     * view.
     */
    private void initWidget(View view) {
        mGridView = (GridView) view.findViewById(R.id.foreexchge_grid_view);
        mListView = (ListView) view.findViewById(R.id.foreexchge_list_view);

        if (!setModeStyle.equals("2")) {
            view.setBackgroundColor(getResources().getColor(R.color.white));
        }
        initWidget();
    }

    /**
     * Sends a one-off quote request with the current codes through mForeExchgeService;
     * MSG_REQ_DATA only fixes visibility. With no codes it clears the list and stops refreshing.
     */
    public void autoRefresh() {
        if (!freeData.equals("request")) {
            if (codeArray != null && codeArray.length > 0) {
                mHandler.sendEmptyMessage(MSG_REQ_DATA);
                mForeExchgeService.sentMessageToServer(getForeExchgIoSession(), mForeExchgeService.builderRealTimeQuoteData(codeArray, 0L, 113));
            } else {
                mHandler.sendEmptyMessage(MSG_NO_FREE);
                stopRefresh();
            }
        }
    }


    /**
     * Only the status code is used; the other decoded fields are discarded. If a GBK decode throws
     * before getStatusCode runs, statuCode stays 0 and no new subscription is made.
     */
    public void recvBackInfo(MessageData msgData) {
        PubSub.NewsSubscribe s = mSocketRequest.parseSubscribeMsg(msgData);
        int statuCode = 0;
        try {
            s.getActionBytes().toString("gbk");
            s.getChannelList();
            statuCode = s.getStatusCode();
            s.getErrorMsgBytes().toString("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each -1 reply subscribes again, with no limit on how many times.
        if (statuCode == -1) {
            //获取数据异常时需要重新去获取
            subScribeFree();
        }
    }

    /**
     * Counts cache writes; only the first batch after the fragment is created is written to the
     * cache.
     */
    private int conut = 0;

    /**
     * A parse failure is logged and the batch dropped, leaving the shown rows unchanged.
     */
    private void toFill(MessageData msgData) {
        try {
            list = mForeExchgeService.parseRealTimeQuoteData(msgData);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("printSocketDateDetail", "onUpdateUI数据返回" + e.getMessage());
            return;
        }
        if (conut<=0) {
            //首次收到数据时缓存到本地
            for (int i = 0; i < codeArray.length; i++) {
                ContentValues values = new ContentValues();
                values.put("openPrice", String.valueOf(list.get(i).getOpenPrice()));
                values.put("openTime", String.valueOf(list.get(i).getOpenTime()));
                values.put("lastPrice", String.valueOf(list.get(i).getLastPrice()));
                values.put("lastTime", String.valueOf(list.get(i).getLastTime()));
                values.put("highestPrice", String.valueOf(list.get(i).getHighestPrice()));
                values.put("heighestTime", String.valueOf(list.get(i).getHeighestTime()));
                values.put("lowestPrice", String.valueOf(list.get(i).getLowestPrice()));
                values.put("lowestTime", String.valueOf(list.get(i).getLowestTime()));
                values.put("pclosePrice", String.valueOf(list.get(i).getPclosePrice()));
                values.put("pcloseTime", String.valueOf(list.get(i).getPcloseTime()));
                JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{list.get(i).getStockCode()});

            }
            conut++;
        }
        // While a scroll holds the lock the batch is kept in list but not shown; the next batch
        // after scrolling stops refreshes the rows.
        if (!isLock) fillData(list);

    }

    /**
     * Set by touch scrolls and flings and cleared when scrolling goes idle; unlocking does not
     * redraw on its own.
     */
    private boolean isLock = false;

    private void lock() {
        isLock = true;
    }

    private void unlock() {
        isLock = false;
    }

    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    unlock();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    lock();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    lock();
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //判断是否需要获取云端数据对本地自选股同步
        if (JiaoYiJieApplication.SHOULDSYNCHONIZED){
            // The global sync flag is consumed here, so the cloud download runs once per time the
            // flag is set.
            userInfoBean=mUserInfoBean;
            JiaoYiJieApplication.SHOULDSYNCHONIZED=false;
            mOwnActivity.deleteDataFromSharepref();
        }else userInfoBean=null;
        // After the first call rootView is nulled so the base class builds a new view; siglealone
        // is static, so this holds across instances.
        if (siglealone == 0) rootView = null;
        else siglealone = 0;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.foreexch_free_list;
    }

    /**
     * Replaces the adapter's rows with a copy of the given list and redraws; synchronized with
     * clear and refreshData on this fragment.
     */
    public synchronized void fillData(final List<RealTimeQuoteDataResponse.RealData> list) {

        mForeExchgeListAdapter.getList().clear();
        mForeExchgeListAdapter.getList().addAll(list);
        mForeExchgeListAdapter.notifyDataSetChanged();

    }

    /**
     * 刷新列表
     */

    public synchronized void refreshData() {

        // Redraws with the current rows; used after changes such as the price display toggle.
        mForeExchgeListAdapter.notifyDataSetChanged();

    }

    public synchronized void clear() {

        // Leaves only the add tile on screen.
        mForeExchgeListAdapter.getList().clear();
        mForeExchgeListAdapter.notifyDataSetChanged();

    }

    public boolean isEmpty() {

        // Counts quote rows only; the add tile is not in the list.
        return mForeExchgeListAdapter.getList().isEmpty();
    }

    public List<RealTimeQuoteDataResponse.RealData> getData() {

        return mForeExchgeListAdapter.getList();

    }

    /**
     * Adds the detail page over the tab content and hides mRootFrag, on the back stack so Back
     * returns here. commitAllowingStateLoss lets it commit even after the activity has saved its
     * state.
     */
    private void toForeExchgeDetailView(final RealTimeQuoteDataResponse.RealData fem) {
        if (fem != null) {
            FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
            ForeExchgeDetailFragment frag = new ForeExchgeDetailFragment();
            frag.setModel(fem);
            transaction.add(R.id.realtabcontent, frag);
            transaction.hide(mRootFrag);
            transaction.show(frag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shrinks the text as the string gets longer: lengths 1 to 8 map to 18 down to 10sp, e.g.
     * "1.2345" (6 characters) gets 13sp. Longer strings keep the current size.
     */
    private void scaleText(TextView tv, String tex) {
        if (tex != null && tv != null) {
            final int nLen = tex.length();
            switch (nLen) {
                case 1:
                    tv.setTextSize(18);
                    break;
                case 2:
                    tv.setTextSize(17);
                    break;
                case 3:
                    tv.setTextSize(16);
                    break;
                case 4:
                    tv.setTextSize(15);
                    break;
                case 5:
                    tv.setTextSize(14);
                    break;
                case 6:
                    tv.setTextSize(13);
                    break;
                case 7:
                    tv.setTextSize(12);
                    break;
                case 8:
                    tv.setTextSize(10);
                    break;
            }
            tv.setText(tex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The quote socket is closed whenever the fragment stops. onStart subscribes again while the
     * list is shown, as subScribeFree or onHiddenChanged do.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mSocketRequest != null) {
            mSocketRequest.closeSocket();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any autoRefresh polling once the view is gone.
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored in a static field, so the last hide or show of any instance wins.
        bIsFragHidden = hidden;
        // Hiding closes the socket; showing reloads from the cache, and initData then subscribes
        // again through updateView.
        if (hidden) {
            if (mSocketRequest != null) {
                mSocketRequest.closeSocket();
            }
        } else {
            // Every branch calls initData on this thread; "allListCode" is removed before the
            // reload and "freeSwitch" after it.
            Object objList = get("allListCode");
            Object freeSwitch=get("freeSwitch");
            if (objList != null) {
                remove("allListCode");
                initData();
            } else if (freeSwitch!=null&&!freeSwitch.equals("")){
                initData();
                remove("freeSwitch");
            }
            else {
                initData();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes again after a stop only when codes are known and the fragment is visible; the
        // socket was closed in onStop.
        if (codeArray != null && !isHidden()) subScribeFree();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Opens the add-to-watchlist page the same way the detail page opens, on the back stack over a
     * hidden mRootFrag.
     */
    private void toFreeAddlView() {
        FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        FreeAddListFragment frag = new FreeAddListFragment();
        transaction.add(R.id.realtabcontent, frag);
        transaction.hide(mRootFrag);
        transaction.show(frag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void httpRequestSyncFreeDownload() {
        // Asks for property type 1 named FavoriteCode for this user; the reply comes back through
        // onUpdateUI as task 115 and is handled in mSubHandler.
        RequestParams params = getCommonParams();
        params.add("userid", String.valueOf(userInfoBean.getUserid()));
        params.add("access_token", userInfoBean.getAccess_token());
        params.add("property_type", "1");
        params.add("property_name", "FavoriteCode");
        httpRequest("https://api.quotes.example/app_api_v20/AdminUser/download_custom_property", 115, params);
    }
}
