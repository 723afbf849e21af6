/*
 * Shows one chat screen in one of two modes, chosen by whether lastPage is set: a one-to-one chat
 * with a title bar, paged history and a call button, or a live-room group chat without them.
 * Outgoing text is built by hand into a JSON frame and sent on a worker thread over the socket
 * client kept statically in MainActivity (private) or LiveActivity (group); a closed socket is
 * reported through mTipsHandle. Incoming messages arrive as broadcasts and go into onUpdateUI,
 * which also handles the HTTP results for history, address list and call reminder, each told apart
 * by task id. MyChatAdapter keeps messages oldest-first, and history pages are reversed before
 * being prepended. setContext and setLastPage must be called before the fragment is created,
 * because onCreate, onCreateView and initView branch on lastPage and the input watcher uses
 * context.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.ShowWebImageActivity;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.bean.ChatHisBean;
import com.bellalor.jiaoyijie.bean.ChatMsgEntity;
import com.bellalor.jiaoyijie.bean.ChatPageInfoBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserListBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ChatHisBeanParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.UserListBeanParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.PicUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室的界面，聊天纪录，聊天输入框等信息的布
 *
 */
public class ChatRoomFragment extends BaseFragment implements
        DropRefreshListView.RefrshListViewListener {

    /**
     * Title bar container found in initView; it is made visible only in private chat and hidden in
     * the live room.
     */
    private View top = null;
    /**
     * Supplied only through setContext, with no fallback. The input watcher and MyChatAdapter
     * dereference it, so the first keystroke or the first loaded message fails if it was never
     * set.
     */
    private Context context = null;
    /**
     * Its colours are switched by the input watcher, and clicks reach onClick under
     * R.id.btn_chat_send.
     */
    private Button btn_send = null;
    /**
     * Cleared when a private message is received (2001) or a group echo comes back (2000), not at
     * the moment send is pressed.
     */
    private EditText et_chat = null;
    // 自定义的下拉刷新列表对象
    private DropRefreshListView dlv_chat = null;
    /**
     * Stays null until the first batch of messages arrives. onUpdateUI checks it to decide between
     * appending to the existing adapter and building a new one through loadList.
     */
    private MyChatAdapter mcAdapter = null;

    // 上一个tab的标示,人和群组的区别
    private String lastPage = null;
    /**
     * Must run before onCreateView, since the text watcher and the adapter read this field.
     */
    public void setContext(Context context){
        this.context = context;
    }

    /**
     * Any non-empty value selects private mode. The value "person" also shows the "call me"
     * button, skips the address-list check before sending and sends CHAT_MSG_TASK_PERSON on
     * destroy; every other value dials the contact's mobile.
     */
    public void setLastPage(String lp){
        this.lastPage = lp;
    }

    /**
     * addScreen runs before super.onCreate, and only in private mode. The address list is fetched
     * only when no copy is cached in JiaoYiJieApplication and a user is logged in; its response
     * arrives as task 2003.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 是单聊需要添加一个子屏析
        if (Utils.notEmpty(lastPage)) {
            addScreen();
        }
        // Without a logged-in user, requestUsers would have no userid or token to send, so the
        // cached list stays null and later code takes its null branches.
        if (JiaoYiJieApplication.userListBean == null && mUserInfoBean != null) {
            requestUsers();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * In private mode the host's tab bar is hidden while this screen shows. onDestroyView shows it
     * again only when lastPage is "person".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (Utils.notEmpty(lastPage)) {
            mOwnActivity.setTabHostVisible(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Wires the title bar, the refresh list, the input and the send button, then registers the
     * broadcast receiver. That registration is matched by the single unregisterReceiver call in
     * onDestroyView, so the two must stay paired.
     */
    @Override
    protected void initView(int contentLayoutId, View v) {
        super.initView(contentLayoutId, v);
        top = v.findViewById(R.id.chat_top);
        // 单聊需要设置title
        if (Utils.notEmpty(lastPage)) {
            top.setVisibility(View.VISIBLE);
            // left and right are inherited view fields. Clicks on right are dispatched through
            // onClick under R.id.layout_right.
            left = top.findViewById(R.id.layout_left);
            left.setVisibility(View.VISIBLE);
            right = top.findViewById(R.id.layout_right);
            right.setVisibility(View.VISIBLE);
            mRightText = (TextView) right.findViewById(R.id.text_right);
            tv_TitleName = (TextView) top.findViewById(R.id.text_center);
            // 将mRightText的上左下右分别各设为null来去掉drawable
            mRightText.setCompoundDrawables(null, null, null, null);
            ImageView iv_right = (ImageView) right
                    .findViewById(R.id.image_right);
            // "person" gets a text button that triggers requestCallMe. Other private chats get a
            // tinted phone icon that dials the contact's mobile number.
            if (lastPage.equals("person")) {
                mRightText.setText("来电");
                mRightText.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.GONE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
                iv_right.setImageResource(R.drawable.one_key_call_day);
                // Tints the phone icon white so it stays readable on the title bar.
                iv_right.setColorFilter(mOwnActivity.getResources().getColor(
                        R.color.white));
            }
            right.setOnClickListener(this);
        } else {
            top.setVisibility(View.GONE);
        }
        // 这里需要跟布局中的ListView的id一致或者使用DropListView里面的ListView的id
        dlv_chat = (DropRefreshListView) v.findViewById(R.id.dlv_chat);
        // The footer is hidden and onLoadMore does nothing, so pulling down (onRefresh) is the
        // only way to page through older history.
        dlv_chat.setFooterViewVisibale(View.GONE);
        dlv_chat.setPullLoadEnable(true);
        // Makes this fragment receive onRefresh and onLoadMore from the list.
        dlv_chat.setRefreshListViewListener(this);

        et_chat = (EditText) v.findViewById(R.id.et_chat_body);
        btn_send = (Button) v.findViewById(R.id.btn_chat_send);
        btn_send.setOnClickListener(this);
        // The title and the first history request both need the cached address list. When it is
        // still loading, the beforeGetUserListBean flag makes the 2003 handler do both once the
        // list arrives.
        if (Utils.notEmpty(lastPage)) {
            // 取出名字作为title
            if (JiaoYiJieApplication.userListBean != null) {
                tv_TitleName.setText(getOtherName());
                requestChatHis(lastStartid);
            } else {
                // Only set here. It is read in the 2003 branch of onUpdateUI, which finishes the
                // title and the first history request.
                beforeGetUserListBean = true;
            }
        }

        // Registered in initView so that each creation of the view registers once and each
        // onDestroyView unregisters once.
        registerMbroadCastReceiver();
        // 输入框的监听事件
        et_chat.addTextChangedListener(new TextWatcher() {

            // Highlights the send button while the input holds text: a solid colour with white
            // text. Empty text restores the drawable background and the muted text colour. The
            // click handler still checks separately that the text is not empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String t = s.toString();
                if (Utils.notEmpty(t)) {
                    btn_send.setBackgroundColor(Color.rgb(248, 193, 89));
                    btn_send.setTextColor(context.getResources().getColor(
                            R.color.white));
                } else {
                    btn_send.setBackground(context.getResources().getDrawable(
                            R.drawable.edt_bg_day));
                    btn_send.setTextColor(context.getResources().getColor(
                            R.color.word_time_day));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Scans the cached address list for the entry whose user_id equals
     * MainActivity.currentChatingUserId. The name is chosen in order: mark, then nick_name, then
     * username passed through showPhoneNumber, then mobile passed through showPhoneNumber. For
     * example, an empty mark and a nick_name of "Lee" gives "Lee". If a matching entry has all
     * four empty, the scan goes on to later entries. It returns "" when nothing matches. Callers
     * must first make sure userListBean is not null.
     */
    private String getOtherName() {
        for (int i = 0; i < JiaoYiJieApplication.userListBean.getData().size(); i++) {
            if (MainActivity.currentChatingUserId.equals(JiaoYiJieApplication.userListBean
                    .getData().get(i).getUser_id())) {
                if (Utils.notEmpty(JiaoYiJieApplication.userListBean.getData()
                        .get(i).getMark())) {
                    return JiaoYiJieApplication.userListBean.getData().get(i).getMark();
                } else {
                    if (Utils.notEmpty(JiaoYiJieApplication.userListBean.getData()
                            .get(i).getNick_name())) {
                        return JiaoYiJieApplication.userListBean.getData().get(i)
                                .getNick_name();
                    } else {
                        if (Utils.notEmpty(JiaoYiJieApplication.userListBean
                                .getData().get(i).getUsername())) {
                            return Utils.showPhoneNumber(
                                    JiaoYiJieApplication.userListBean.getData()
                                            .get(i).getUsername());
                        } else {
                            if (Utils.notEmpty(JiaoYiJieApplication.userListBean
                                    .getData().get(i).getMoblie())) {
                                return Utils.showPhoneNumber(
                                        JiaoYiJieApplication.userListBean.getData()
                                                .get(i).getMoblie());
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    // 聊天记录分页请求的起点
    private String lastStartid = "0";

    /**
     * Requests one history page from the current user to MainActivity.currentChatingUserId; the
     * reply comes back as task 2002. startid is "0" on the first call. After that it is the
     * chat_id of the last row of the previous page, which the 2002 handler stores in lastStartid.
     * mUserInfoBean must be non-null here.
     */
    private void requestChatHis(String startid) {
        RequestParams params = getCommonParams();
        params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
        params.add("access_token", mUserInfoBean.getAccess_token());
        params.add("from_userid", String.valueOf(mUserInfoBean.getUserid()));
        params.add("to_userid", MainActivity.currentChatingUserId);
        params.add("startid", startid);
        // Fixed page size of 10 rows. A page with no rows is what tells the 2002 handler that
        // history is exhausted.
        params.add("page_size", "10");
        httpRequest("http://api.tradeapp.example/app_api_v20/chat/chat_history", 2002, params);
    }

    /**
     * Posts a call-reminder request answered as task 2007. On success the 2007 handler also sends
     * a custom_remind control frame over the private socket.
     */
    private void requestCallMe() {
        RequestParams params = getCommonParams();
        params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
        params.add("access_token", mUserInfoBean.getAccess_token());
        httpPostRequest("http://api.tradeapp.example/app_api_v20/chat/call_remind", 2007, params);
    }

    // 跳转进来的时候没有获取userList
    private boolean beforeGetUserListBean = false;

    /**
     * Loads the address list into the global cache through task 2003. The list is used for titles,
     * names, the permission to send and phone numbers.
     */
    private void requestUsers() {
        RequestParams params = getCommonParams();
        params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
        params.add("access_token", mUserInfoBean.getAccess_token());
        httpRequest("http://api.tradeapp.example/app_api_v20/chat/addresslist", 2003, params);
    }

    private boolean firstGetChatHis = true;

    /**
     * Builds the private-message frame: outer type "1", inner type "2", to_room_id "1" and content
     * type "1" for text. The timestamp is the string from DataUtil.getNowDateToSeconds() with its
     * last three characters cut off. Only the message text goes through JSONObject.quote, which
     * escapes quotes and backslashes and adds the surrounding quotes; ids and the time are
     * concatenated as they are.
     */
    private String sendChatContent(String content_type, String data) {
        String time = DataUtil.getNowDateToSeconds().substring(0,DataUtil.getNowDateToSeconds().length() - 3);
        return "{\"type\":\"1\",\"data\":{\"from_userid\":\""
                + mUserInfoBean.getUserid() + "\",\"to_userid\":\""
                + MainActivity.currentChatingUserId
                + "\",\"to_room_id\":\"1\",\"type\":\"2\",\"time\":\"" + time
                + "\",\"content\":{\"type\":\"1\",\"data\":" + JSONObject.quote(data)
                + "}}}";
    }

    /**
     * Builds the group frame: from_user_type sits beside data at the outer level ("1" for a
     * logged-in sender, "2" for an anonymous one, as passed from onClick). to_userid is "0", inner
     * type "1" and room "1". Time and quoting are handled as in sendChatContent.
     */
    private String sendGroupChatContent(String content_type, String data,
                                        String from_user_type, String uid) {
        String time = DataUtil.getNowDateToSeconds().substring(0,
                DataUtil.getNowDateToSeconds().length() - 3);
        return "{\"type\":\"1\",\"from_user_type\":\"" + from_user_type + "\",\"data\":{\"from_userid\":\"" + uid + "\""
                + ",\"to_userid\":\"0\",\"to_room_id\":\"1\",\"type\":\"1\","
                + "\"time\":\"" + time + "\",\"content\":"
                + "{\"type\":\"1\",\"data\":" + JSONObject.quote(data) + "}}}";
    }
    /**
     * Builds a control frame with outer type "0" and request custom_remind, addressed to the
     * current chat partner, with no content body. It is sent only after a successful 2007
     * response.
     */
    private String sendProtocols(){
        String time = DataUtil.getNowDateToSeconds().substring(0,DataUtil.getNowDateToSeconds().length() - 3);
        return "{\"type\":\"0\",\"data\":{\"from_userid\":\""
                + mUserInfoBean.getUserid() + "\",\"to_userid\":\""
                + MainActivity.currentChatingUserId
                + "\",\"type\":\"1\",\"request\":\"custom_remind\",\"time\":\"" + time
                + "\"}}";
    }

    /**
     * Single entry point for results, dispatched by task id: 2001 is a pushed private ChatBean,
     * 2000 a pushed group ChatBean, 2002 the history JSON, 2003 the address-list JSON and 2007 the
     * call-reminder JSON. Null data is acted on only for 2002, where the refresh indicator still
     * has to be stopped. The broadcast receiver calls this method directly.
     */
    @Override
    public void onUpdateUI(int taskId, Object data) {
        if (data != null) {
            // 收到消息输入框清空
            if (taskId == 2001) {
                // Private pushes are appended without checking a return code, and the list then
                // scrolls to the bottom.
                ChatBean chatBean = (ChatBean) data;
                ChatMsgEntity entity = chatBean.getChatMsgEntity();
                if (mcAdapter != null) {
                    mcAdapter.addLastMessage(entity);
                    mcAdapter.notifyDataSetChanged();
                    dlv_chat.setSelection(mcAdapter.getCount());
                } else {
                    // When the first message on screen comes from a push rather than from history,
                    // history paging is turned off, so later pull-downs only stop the indicator.
                    scrollable = false;
                    List<ChatMsgEntity> tempArrays = new ArrayList<>();
                    tempArrays.add(entity);
                    loadList(tempArrays);
                }
                // Runs for every private push, including messages from the other party, so any
                // half-typed text is lost when one arrives.
                et_chat.setText("");
            } else if (taskId == 2002) {
                // Unlike 2000 and 2001, history arrives as a raw JSON string and is parsed here.
                BaseJsonParser jsonParser = new ChatHisBeanParser();
                ChatHisBean hisBean = (ChatHisBean) jsonParser
                        .parseJson((String) data);
                if (hisBean != null) {
                    pageInfoBean = hisBean.getPage_info();
                    List<ChatMsgEntity> tempArrays = hisBean
                            .getResult_list();
                    // 必须要先判断数组长度大于0，不然会出现试图指向空的错误
                    if (tempArrays.size() > 0) {
                        // 取最后一次startid作为请求的起点
                        lastStartid = tempArrays.get(tempArrays.size() - 1)
                                .getChat_id();
                        // 进行ListView的读取
                        if (mcAdapter != null) {
                            // The server page is newest-first. It is reversed and prepended so the
                            // adapter stays oldest-first. Selecting index tempArrays.size() keeps
                            // the view near the messages that were already shown; for example, 10
                            // older rows prepended to 5 shown ones select index 10.
                            mcAdapter.addChatHis(getInvertedOrderList(tempArrays));
                            mcAdapter.notifyDataSetChanged();
                            dlv_chat.setSelection(tempArrays.size());
                        } else {
                            // 创建loadList
                            loadList(tempArrays);
                        }
                    } else {
                        // An empty page means no older records. scrollable is cleared so onRefresh
                        // stops asking the server.
                        tips("已无更多聊天记录");
                        scrollable = false;
                    }
                }
                // Always stops the pull indicator, even when parsing returned null.
                onLoad();
            } else if (taskId == 2007) {
                BaseJsonParser jsonParser = new ReturnValueParse();
                ReturnValueBean ret = (ReturnValueBean) jsonParser
                        .parseJson((String) data);
                // A retcode of 1 means success. Any other value shows the server's retmsg.
                if (ret.getRetcode() == 1) {
                    tips("请求成功");
                    // The control frame is sent on a worker thread. A closed socket is reported
                    // through mTipsHandle so that the tip is shown on the thread that owns the
                    // handler.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            if (MainActivity.mChatClient != null
                                    && MainActivity.mChatClient.isOpen()) {
                                MainActivity.mChatClient.send(sendProtocols());
                            }else {
                                mTipsHandle.sendEmptyMessage(0);
                            }
                        }
                    }).start();
                } else {
                    tips(ret.getRetmsg());
                }

            } else if (taskId == 2003) {
                // Replaces the global cache, which the title, the nickname and the send check all
                // read.
                BaseJsonParser jsonParser = new UserListBeanParser();
                JiaoYiJieApplication.userListBean = (UserListBean) jsonParser
                        .parseJson((String) data);
                // Finishes the work that initView put off when the list was not loaded yet: sets
                // the title and requests the first history page from lastStartid.
                if (beforeGetUserListBean) {
                    tv_TitleName.setText(getOtherName());
                    requestChatHis(lastStartid);
                }
            } else if (taskId == 2000) {
                // Group echoes carry a retcode. "1" means the message was accepted and is shown.
                // "-1" means it was rejected and shows a toast. Any other code is ignored.
                ChatBean chatBean = (ChatBean) data;
                ChatMsgEntity entity = chatBean.getChatMsgEntity();

                if (chatBean.getRetcode().equals("1")) {
                    if (mcAdapter != null) {
                        mcAdapter.addLastMessage(entity);
                        mcAdapter.notifyDataSetChanged();
                        dlv_chat.setSelection(mcAdapter.getCount());
                    } else {
                        // 创建loadList
                        List<ChatMsgEntity> newArrays = new ArrayList<>();
                        newArrays.add(entity);
                        loadList(newArrays);
                    }
                    // Clears the input only when it holds non-blank text, so each accepted echo
                    // resets it.
                    if (Utils.notEmpty(et_chat.getText().toString().trim())) {
                        et_chat.setText("");
                    }
                } else if (chatBean.getRetcode().equals("-1")) {
                    // The rejection toast is shown only when a logged-in user sent the rejected
                    // message. Anonymous senders and other users see nothing.
                    if (mUserInfoBean != null) {
                        if (entity.getFrom_userid().equals(
                                String.valueOf(mUserInfoBean.getUserid()))) {
                            Toast.makeText(context, chatBean.getRetmsg(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            // A failed history request arrives with null data. Stopping the indicator here keeps
            // the pull-to-refresh header from spinning forever.
            if (taskId == 2002) {
                onLoad();
            }
        }
    }

    /**
     * Creates a new adapter over a reversed copy of temps and scrolls to the end. Because the
     * adapter gets its own list, later changes to temps do not reach it.
     */
    public void loadList(List<ChatMsgEntity> temps) {
        mcAdapter = new MyChatAdapter(context,
                getInvertedOrderList(temps));
        dlv_chat.setAdapter(mcAdapter);
        dlv_chat.setSelection(mcAdapter.getCount());
    }

    // 倒叙排列chatList
    public List<ChatMsgEntity> getInvertedOrderList(
            List<ChatMsgEntity> temps) {
        List<ChatMsgEntity> results = new ArrayList<>();
        int count = temps.size();
        for (int i = 0; i < count; i++) {
            results.add(temps.get(count - 1 - i));
        }
        return results;
    }

    @Override
    protected int getViewId() {
        return R.layout.chat_room;
    }

    @Override
    public String getFragmentName() {
        return "聊天";
    }

    /**
     * super.onClick runs first for the inherited handling. The cases below then handle send, back
     * and the title-bar right button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_chat_send:
                String chatContent = et_chat.getText().toString();
                // Empty input shows a tip and sends nothing.
                if (Utils.notEmpty(chatContent)) {
                    // A set lastPage means private chat. Otherwise the group sender type depends
                    // on whether someone is logged in: "1" with the own user id, or "2" with
                    // LiveActivity.groupChatUserId.
                    if (Utils.notEmpty(lastPage)) {
                        // 从个人中心跳转过来的私聊
                        privateSendMessage(chatContent);
                    } else {
                        if (mUserInfoBean != null) {
                            groupSendMessage("1", String.valueOf(mUserInfoBean.getUserid()), chatContent);
                        } else {
                            groupSendMessage("2",LiveActivity.groupChatUserId,chatContent);
                        }
                    }
                } else {
                    tips("消息不能为空");
                }
                break;
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
            case R.id.layout_right:
                // "person" requests a callback from the server. Otherwise callSomeOne is called
                // with the mobile number of each address-list entry matching the current chat id;
                // the loop does not break after a match.
                if (lastPage.equals("person")) {
                    requestCallMe();
                } else {
                    for (int i = 0; i < JiaoYiJieApplication.userListBean.getData().size(); i++) {
                        if (MainActivity.currentChatingUserId.equals(JiaoYiJieApplication.userListBean
                                .getData().get(i).getUser_id())) {
                            callSomeOne(JiaoYiJieApplication.userListBean.getData()
                                    .get(i).getMoblie());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends on a worker thread. When the group socket is missing or closed, it posts the
     * connection tip and closes the client with closeBlocking, which blocks only this worker
     * thread. Exceptions from closing are printed, not rethrown.
     */
    private void groupSendMessage(final String from_user_type,final String uid,final String chatContent){
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (LiveActivity.mGroupClient != null
                        && LiveActivity.mGroupClient
                        .isOpen()) {
                    LiveActivity.mGroupClient
                            .send(sendGroupChatContent(
                                    "1",
                                    chatContent,
                                    from_user_type,
                                    uid));
                }else {
                    try {
                        mTipsHandle.sendEmptyMessage(0);
                        if (LiveActivity.mGroupClient != null) {
                            LiveActivity.mGroupClient.closeBlocking();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * Starts true and is never reset in "person" mode. Other private modes set it again on every
     * send attempt through the address-list check.
     */
    private boolean couldSendMessage = true;

    // 对要发送的人作出判断是否在通讯录内，是就发送，不是就提示发送不了
    private void privateSendMessage(final String chatContent) {
        // A chat other than "person" may send only when the recipient appears in the cached
        // address list. Otherwise a dialog is shown and nothing is sent.
        if (!lastPage.equals("person")) {
            couldSendMessage = false;
            for (int i = 0; i < JiaoYiJieApplication.userListBean.getData().size(); i++) {
                if (MainActivity.currentChatingUserId.equals(JiaoYiJieApplication.userListBean
                        .getData().get(i).getUser_id())) {
                    couldSendMessage = true;
                    break;
                }
            }
        }
        if (couldSendMessage) {
			new Thread(new Runnable(){

				@Override
				public void run() {
					if (MainActivity.mChatClient != null
							&& MainActivity.mChatClient.isOpen()) {
						// Sent on the worker thread. On failure the same tip-and-close path as
						// groupSendMessage runs, using MainActivity.mChatClient.
						MainActivity.mChatClient.send(sendChatContent("1",
								chatContent));
					}else {
						try {
							mTipsHandle.sendEmptyMessage(0);
							if (MainActivity.mChatClient != null) {
								MainActivity.mChatClient.closeBlocking();
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
        } else {
            tipsDialog("通讯录中不存在该用户");
        }

    }

    /**
     * Returns true when userId appears in the cached address list, and false when the list is null
     * or has no match.
     */
    private boolean isMyUser(String userId) {
        if (JiaoYiJieApplication.userListBean != null) {
            for (int i = 0; i < JiaoYiJieApplication.userListBean.getData().size(); i++) {
                if (userId.equals(JiaoYiJieApplication.userListBean.getData()
                        .get(i).getUser_id())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Controls onRefresh in private mode. It is cleared when history runs out or when the adapter
     * was first built from a pushed message, and nothing sets it back to true.
     */
    private boolean scrollable = true;

    /**
     * Keeps chat rows oldest-first, so index 0 is the oldest and the last index the newest.
     * getView inflates a new row on every call, so per-row colour and background changes never
     * carry over to another message.
     */
    class MyChatAdapter extends BaseAdapter {

        private Context context;
        /**
         * May be replaced or changed in place by addChatHis and addLastMessage. Every change must
         * be followed by notifyDataSetChanged.
         */
        private List<ChatMsgEntity> chatList;
        private LayoutInflater inflater;

        public MyChatAdapter(Context context, List<ChatMsgEntity> chatList) {
            this.context = context;
            this.chatList = chatList;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Prepends in place by copying the current rows aside, clearing, adding the history and
         * then adding the copy back. For example, [m4, m5] plus history [m1, m2, m3] gives [m1,
         * m2, m3, m4, m5]. With no list yet, the passed list is used directly.
         */
        public void addChatHis(List<ChatMsgEntity> chatHis) {
            if (chatList != null) {
                List<ChatMsgEntity> temps = new ArrayList<>();
                temps.addAll(chatList);
                chatList.clear();
                chatList.addAll(chatHis);
                chatList.addAll(temps);
            } else {
                chatList = chatHis;
            }
        }

        /**
         * Appends at the end, the newest position, and creates the list if needed.
         */
        public void addLastMessage(ChatMsgEntity entity) {
            if (chatList != null) {
                chatList.add(entity);
            } else {
                chatList = new ArrayList<>();
                chatList.add(entity);
            }
        }

        @Override
        public int getCount() {
            // Null-safe so the list view can call it before any data has been set.
            return chatList != null ? chatList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return chatList != null ? chatList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Picks the layout by sender. A logged-in user's own messages use the right layout;
         * without a login, messages from LiveActivity.groupChatUserId do. The right layout sets no
         * nickname or rl_message holder fields, so fillDate must only touch those for rows from
         * other senders, which its branches ensure.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view;
            if (mUserInfoBean != null) {
                if (chatList
                        .get(position)
                        .getFrom_userid()
                        .equals(new StringBuilder(
                                String.valueOf(mUserInfoBean.getUserid()))
                                .toString())) {
                    // 右侧布局
                    view = inflater.inflate(
                            R.layout.chat_child_right, null);
                    holder.tv_time = (TextView) view
                            .findViewById(R.id.tv_chat_child_right_time);
                    holder.tv_message = (TextView) view
                            .findViewById(R.id.tv_chat_child_right_messge);
                    holder.iv_head = (ImageView) view
                            .findViewById(R.id.iv_chat_child_right_headicon);
                    holder.iv_message = (ImageView) view
                            .findViewById(R.id.iv_chat_child_right_messge);
                } else {
                    // 左侧布局
                    view = inflater.inflate(
                            R.layout.chat_child_left, null);
                    holder.tv_time = (TextView) view
                            .findViewById(R.id.tv_chat_child_left_time);
                    holder.tv_nickname = (TextView) view
                            .findViewById(R.id.tv_chat_child_left_nickname);
                    holder.tv_message = (TextView) view
                            .findViewById(R.id.tv_chat_child_left_messge);
                    holder.iv_head = (ImageView) view
                            .findViewById(R.id.iv_chat_child_left_headicon);
                    holder.iv_message = (ImageView) view
                            .findViewById(R.id.iv_chat_child_left_messge);
                    holder.rl_message = (RelativeLayout) view
                            .findViewById(R.id.rl_chat_child_left_messge);
                }
            } else if (chatList.get(position).getFrom_userid()
                    .equals(LiveActivity.groupChatUserId)) {
                // 未登录的群聊，自己的消息在右侧
                view = inflater.inflate(
                        R.layout.chat_child_right, null);
                holder.tv_time = (TextView) view
                        .findViewById(R.id.tv_chat_child_right_time);
                holder.tv_message = (TextView) view
                        .findViewById(R.id.tv_chat_child_right_messge);
                holder.iv_head = (ImageView) view
                        .findViewById(R.id.iv_chat_child_right_headicon);
                holder.iv_message = (ImageView) view
                        .findViewById(R.id.iv_chat_child_right_messge);
            } else {
                view = inflater.inflate(
                        R.layout.chat_child_left, null);
                holder.tv_time = (TextView) view
                        .findViewById(R.id.tv_chat_child_left_time);
                holder.tv_nickname = (TextView) view
                        .findViewById(R.id.tv_chat_child_left_nickname);
                holder.tv_message = (TextView) view
                        .findViewById(R.id.tv_chat_child_left_messge);
                holder.iv_head = (ImageView) view
                        .findViewById(R.id.iv_chat_child_left_headicon);
                holder.iv_message = (ImageView) view
                        .findViewById(R.id.iv_chat_child_left_messge);
                holder.rl_message = (RelativeLayout) view
                        .findViewById(R.id.rl_chat_child_left_messge);
            }
            // Fills the row after the holder is bound. Every call builds its own holder, so
            // nothing is cached on the view.
            fillDate(holder, position);
            return view;
        }

        /**
         * Fills the time header, the sender name and role styling, the body by content type and
         * the avatar with its click action. getTime is read by position: characters 0–10 are the
         * date, 11–16 hour:minute and 5–16 month, day and time.
         */
        public void fillDate(final ViewHolder holder, final int position) {
            // Today shows only hour:minute, yesterday gets a prefix before hour:minute, and older
            // days show month, day and time.
            if (showTime(position)) {
                holder.tv_time.setVisibility(View.VISIBLE);
                if (Utils.isToday(chatList.get(position).getTime()
                        .substring(0, 10))) {
                    holder.tv_time.setText(chatList.get(position).getTime()
                            .substring(11, 16));
                } else if (Utils.isYesterday(chatList.get(position).getTime()
                        .substring(0, 10))) {
                    holder.tv_time.setText("昨天"
                            + chatList.get(position).getTime()
                            .substring(11, 16));
                } else {
                    holder.tv_time.setText(chatList.get(position).getTime()
                            .substring(5, 16));
                }
            } else {
                holder.tv_time.setVisibility(View.GONE);
            }
            // 单聊中对方的消息显示对方的名字
            if (Utils.notEmpty(lastPage)
                    && !chatList.get(position).getFrom_userid()
                    .equals(String.valueOf(mUserInfoBean.getUserid()))) {
                // 当有好友列表的时候显示
                if (JiaoYiJieApplication.userListBean != null) {
                    holder.tv_nickname.setText(getOtherName());
                } else {
                    if (Utils.notEmpty(chatList.get(position).getFrom_mark())) {
                        holder.tv_nickname.setText(chatList.get(position)
                                .getFrom_mark());
                    } else {
                        if (Utils.notEmpty(chatList.get(position)
                                .getFrom_nick_name())) {
                            holder.tv_nickname.setText(chatList.get(position)
                                    .getFrom_nick_name());
                        } else {
                            if (Utils.notEmpty(chatList.get(position)
                                    .getFrom_user_name())) {
                                holder.tv_nickname
                                        .setText(Utils
                                                .showPhoneNumber(chatList
                                                        .get(position)
                                                        .getFrom_user_name()));
                            }
                        }
                    }
                }
                // 已登录时群聊中的其他人
            } else if (mUserInfoBean != null
                    && !chatList
                    .get(position)
                    .getFrom_userid()
                    .equals(String
                            .valueOf(mUserInfoBean.getUserid())
                    )) {

                if (Utils.notEmpty(chatList.get(position).getFrom_nick_name())) {
                    holder.tv_nickname.setText(chatList.get(position)
                            .getFrom_nick_name());
                } else {
                    if (Utils.notEmpty(chatList.get(position).getFrom_user_name())) {
                        holder.tv_nickname.setText(Utils
                                .showPhoneNumber(chatList.get(position)
                                        .getFrom_user_name()));
                    }
                }
                if (chatList.get(position).getFrom_user_role() != null && !chatList.get(position).getFrom_user_role().equals("0")) {
                    holder.tv_nickname.setTextColor(Color.rgb(255, 0, 0));
                    holder.rl_message.setBackgroundResource(R.drawable.chat_child_msg_left_bg_day_red);
                    holder.rl_message.setPadding(Utils
                                    .dip2px(getActivity(), 15.0F),
                            Utils.dip2px(getActivity(), 5.0F),
                            Utils.dip2px(getActivity(), 10.0F),
                            Utils.dip2px(getActivity(), 5.0F));
                    holder.tv_message.setTextColor(Color.rgb(255, 255, 255));
                }
            } else if (mUserInfoBean == null && !chatList
                    .get(position)
                    .getFrom_userid()
                    .equals(LiveActivity.groupChatUserId)) {
                if (Utils.notEmpty(chatList.get(position).getFrom_nick_name())) {
                    holder.tv_nickname.setText(chatList.get(position)
                            .getFrom_nick_name());
                } else {
                    if (Utils.notEmpty(chatList.get(position).getFrom_user_name())) {
                        holder.tv_nickname.setText(Utils
                                .showPhoneNumber(chatList.get(position)
                                        .getFrom_user_name()));
                    }
                }
                if (chatList.get(position).getFrom_user_role() != null && !chatList.get(position).getFrom_user_role().equals("0")) {
                    holder.tv_nickname.setTextColor(Color.rgb(255, 0, 0));
                    holder.rl_message.setBackgroundResource(R.drawable.chat_child_msg_left_bg_day_red);
                    holder.rl_message.setPadding(Utils
                                    .dip2px(getActivity(), 15.0F),
                            Utils.dip2px(getActivity(), 5.0F),
                            Utils.dip2px(getActivity(), 10.0F),
                            Utils.dip2px(getActivity(), 5.0F));
                    holder.tv_message.setTextColor(Color.rgb(255, 255, 255));
                }
            }
            // 按消息类型显示文字或图片
            if (chatList.get(position).getContent().getType().equals("1")) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.iv_message.setVisibility(View.GONE);
                holder.tv_message.setText(chatList.get(position).getContent()
                        .getData());
            } else if (chatList.get(position).getContent().getType()
                    .equals("3")) {
                holder.tv_message.setVisibility(View.GONE);
                holder.iv_message.setVisibility(View.VISIBLE);
                // 显示网络图
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
                        holder.iv_message, chatList.get(position).getContent()
                                .getData(), R.drawable.banner_default_icon_day,
                        mOwnActivity, Utils.dip2px(mOwnActivity, 100.0F),
                        Utils.dip2px(mOwnActivity, 60.0F));
                // 跳转到打开新的fragment里show图片
                holder.iv_message.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showWebImage(chatList.get(position).getContent()
                                .getData());
                    }
                });
            } else if (chatList.get(position).getContent().getType().equals("2")) {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.iv_message.setVisibility(View.GONE);
                holder.tv_message.setText(chatList.get(position).getContent()
                        .getData());
            } else {
                holder.tv_message.setVisibility(View.VISIBLE);
                holder.iv_message.setVisibility(View.GONE);
                holder.tv_message.setText("未知信息类型");
            }
            // 加载头像，点击头像查看用户资料
            if (Utils.notEmpty(chatList.get(position).getFrom_avatar_url())
                    && !chatList.get(position).getFrom_avatar_url()
                    .equals("null")) {
                Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
                        holder.iv_head, chatList.get(position)
                                .getFrom_avatar_url(), R.drawable.person_head);
            } else {
                holder.iv_head.setImageResource(R.drawable.person_head);
            }

            // In private chat a tap opens PersonalInfoFragment, marked as self or not by the
            // sender id, hides this fragment and adds it to the back stack so back returns here.
            // In the live room it only shows a tip.
            holder.iv_head.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.notEmpty(lastPage)) {
                        FragmentTransaction transaction = mOwnActivity
                                .getSupportFragmentManager().beginTransaction();
                        PersonalInfoFragment personalInfoFragment = new PersonalInfoFragment();
                        // 只带一个user_id进去判断是否是自己
                        if (chatList
                                .get(position)
                                .getFrom_userid()
                                .equals(String.valueOf(mUserInfoBean.getUserid()))) {
                            personalInfoFragment.setIsMe("yes");
                            personalInfoFragment.setLastPage("chatroom");
                            personalInfoFragment.setUser_id(chatList.get(
                                    position).getFrom_userid());
                        } else {
                            personalInfoFragment.setIsMe("no");
                            personalInfoFragment.setLastPage("chatroom");
                            personalInfoFragment.setUser_id(chatList.get(
                                    position).getFrom_userid());
                        }
                        transaction.add(R.id.realtabcontent,
                                personalInfoFragment);
                        transaction.hide(ChatRoomFragment.this);
                        transaction.show(personalInfoFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else {
                        tips("直播间不能查看用户资料");
                    }
                }
            });
        }

        /**
         * The first row always shows its time. Each later row shows it only when isNeedShowTime
         * finds a new day or a gap from the row above it.
         */
        public boolean showTime(int position) {
            if (position == 0) {
                return true;
            } else {
                return isNeedShowTime(chatList.get(position - 1).getTime(),
                        chatList.get(position).getTime());
            }
        }

        /**
         * One holder per inflated row. Right-side rows leave tv_nickname and rl_message null.
         */
        class ViewHolder {
            private ImageView iv_head;
            private TextView tv_message;
            private TextView tv_nickname;
            private TextView tv_time;
            private ImageView iv_message;
            private RelativeLayout rl_message;
        }
    }

    /**
     * Page information from the latest history response, replaced on every non-null 2002 result.
     */
    private ChatPageInfoBean pageInfoBean;

    /**
     * Splits each time at the space into date and clock, then turns hour:minute into minutes of
     * the day; seconds are ignored. Time shows when the dates differ or when the gap is more than
     * one minute. For example, 10:05 then 10:07 gives 605 and 607, a gap of 2, so it shows; 10:05
     * then 10:06 gives a gap of 1, so it is hidden. A same-day time earlier than the previous one
     * gives a negative gap and is hidden.
     */
    private boolean isNeedShowTime(String lastTime, String thisTime) {
        String[] l_arr = lastTime.split(" ");
        String[] t_arr = thisTime.split(" ");
        String ld = l_arr[0];
        String td = t_arr[0];
        // 日期不同或间隔超过一分钟才显示时间
        int lm = Integer.valueOf(l_arr[1].split(":")[0]) * 60
                + Integer.valueOf(l_arr[1].split(":")[1]);
        int tm = Integer.valueOf(t_arr[1].split(":")[0]) * 60
                + Integer.valueOf(t_arr[1].split(":")[1]);
        return !ld.equals(td) || tm - lm > 1;
    }

    /**
     * Tied to the looper of the thread that builds the fragment. It lets the worker threads show
     * the "not connected to the server" tip through what 0.
     */
    private Handler mTipsHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tips("世界上最痛苦的是没连上服务器");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Receives the bitmap downloaded by showWebImage with what 0. Private chat pushes a
     * ShowWebImageFragment over this fragment and mRootFrag with back-stack support. The live room
     * stores the bitmap under "zoom_bitmap" through put and starts ShowWebImageActivity.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 这里返回一个图片数据
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // 打开界面，显示图片
                    // 单聊的代码
                    if (Utils.notEmpty(lastPage)) {
                        ShowWebImageFragment showWebImageFragment = new ShowWebImageFragment();
                        showWebImageFragment.setmBitmap(bitmap);
                        FragmentTransaction transaction = mOwnActivity
                                .getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.realtabcontent,
                                showWebImageFragment);
                        transaction.hide(ChatRoomFragment.this);
                        transaction.hide(mRootFrag);
                        transaction.show(showWebImageFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else {
                        // 直播间的跳转
                        ChatRoomFragment.this.put("zoom_bitmap", bitmap);
                        getActivity().startActivity(
                                new Intent(getActivity(),
                                        ShowWebImageActivity.class));
                    }
                    break;
            }
        };

    };

    /**
     * Downloads the image with PicUtil on a worker thread and passes the result, null included, to
     * mHandler on the handler's thread.
     */
    private void showWebImage(final String imgUri) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                Bitmap data = PicUtil.getBitmapAndWrite(imgUri);
                // 下载图片后交给主线程显示
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = data;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Undoes what initView and onCreateView set up: hides the keyboard and unregisters the
     * receiver. Private chats also tell the host how they ended before currentChatingUserId is
     * cleared; the live room leaves that id untouched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideInputMethod();
        mOwnActivity.unregisterReceiver(mBroadCastReceiver);
        if (Utils.notEmpty(lastPage)) {
            // 发送广播
            if (lastPage.equals("person")) {
                // "person" sends only a plain notice and shows the tab bar again, because it was
                // hidden in onCreateView.
                Intent crIntent = new Intent("CHAT_MSG_TASK_PERSON");
                mOwnActivity.sendBroadcast(crIntent);
                mOwnActivity.setTabHostVisible(true);
            } else {
                // Other private chats send the newest message, the last index because the list is
                // oldest-first, under "chat_last_msg". Nothing is sent when the list is empty.
                if (mcAdapter != null && mcAdapter.getCount() > 0) {
                    Intent crIntent = new Intent("CHAT_ROOM_BACK");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chat_last_msg",
                            (ChatMsgEntity) (mcAdapter.getItem(mcAdapter
                                    .getCount() - 1)));
                    crIntent.putExtras(bundle);
                    mOwnActivity.sendBroadcast(crIntent);
                }
            }
            MainActivity.currentChatingUserId = "";
        }
    }

    // 创建注册广播接受者，之后如果被通知则在onUpdateUI方法里进行更新ui
    private void registerMbroadCastReceiver() {
        // These three actions are the only ones routed by the receiver below. Any other action
        // would need its own filter entry here.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("PRIVATE_CHAT_MSG");
        myIntentFilter.addAction("GROUP_CHAT_MSG_CALLBACK");
        myIntentFilter.addAction("RELATION_CHANGED");
        // 注册广播
        mOwnActivity.registerReceiver(mBroadCastReceiver, myIntentFilter);
    }

    // 私聊和群聊的数据通知
    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {

        // Runs on the main thread, so it calls onUpdateUI directly. Private pushes arrive under
        // "chatContent" as task 2001, group callbacks under "group_chat_content" as task 2000.
        // RELATION_CHANGED closes a private chat with a dialog and is ignored in the live room.
        @Override
        public void onReceive(Context context, Intent intent) {
            // intent接收数据
            String action = intent.getAction();
            if (action.equals("PRIVATE_CHAT_MSG")) {// 私聊
                ChatBean bean = (ChatBean) intent
                        .getSerializableExtra("chatContent");
                onUpdateUI(2001, bean);
            } else if (action.equals("GROUP_CHAT_MSG_CALLBACK")) {
                // 群聊
                ChatBean bean = (ChatBean) intent.getExtras().get("group_chat_content");
                onUpdateUI(2000, bean);
            } else if (action.equals("RELATION_CHANGED")) {
                if (Utils.notEmpty(lastPage)) {
                    tipsDialog("您的归属客服发生变化，退出当前聊天");
                    mOwnActivity.goBack();
                }
            }
        }

    };

    /**
     * Resets both the pull-down and the load-more indicators and stamps the current time as the
     * last refresh time.
     */
    private void onLoad() {
        dlv_chat.stopRefresh();
        dlv_chat.stopLoadMore();
        dlv_chat.setRefreshTime(Utils.getNowTime());
    }

    /**
     * Only private chat with scrollable still set asks for older history from lastStartid, and the
     * 2002 result stops the indicator. Every other case stops it at once.
     */
    @Override
    public void onRefresh() {
        // 单聊时下拉加载更早的聊天记录
        if (Utils.notEmpty(lastPage)) {
            if (scrollable) {
                requestChatHis(lastStartid);
            } else {
                onLoad();
            }
        } else {
            onLoad();
        }
    }

    /**
     * Left empty because the footer is hidden in initView, so pull-up loading never starts.
     */
    @Override
    public void onLoadMore() {

    }
}
