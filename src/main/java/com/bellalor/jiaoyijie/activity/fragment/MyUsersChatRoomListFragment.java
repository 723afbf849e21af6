package com.bellalor.jiaoyijie.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.bean.ChatListItemModel;
import com.bellalor.jiaoyijie.bean.ChatMsgEntity;
import com.bellalor.jiaoyijie.bean.ChatRoomListBean;
import com.bellalor.jiaoyijie.common.parse.ChatRoomListBeanParser;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天tab：最近会话列表(MainActivity.roomListBean，没有时请求chat/recently_userlist)。
 * 新消息(PRIVATE_CHAT_MSG_ROOM)和聊天页返回(CHAT_ROOM_BACK)更新对应会话，客户关系变化(RELATION_CHANGED)时重新加载。
 */
public class MyUsersChatRoomListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private static final int REQUEST_ROOM_LIST = 2004;

	private ListView lv_chat_room_list;
	private View progress;
	private ChatRoomListAdapter mAdapter;

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("PRIVATE_CHAT_MSG_ROOM")) {// 其他会话的新消息
				ChatBean bean = (ChatBean) intent.getSerializableExtra("chatContent");
				updateRoom(bean.getChatMsgEntity(), true);
			} else if (action.equals("CHAT_ROOM_BACK")) {// 从聊天页返回，带回最后一条消息
				updateRoom((ChatMsgEntity) intent.getSerializableExtra("chat_last_msg"), false);
			} else if (action.equals("RELATION_CHANGED")) {
				requestRoomList();
			} else if (mAdapter != null) {// 备注修改、会话列表在别处更新
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("PRIVATE_CHAT_MSG_ROOM");
		intentFilter.addAction("CHAT_ROOM_BACK");
		intentFilter.addAction("RELATION_CHANGED");
		intentFilter.addAction("Change_Mark_Callback");
		intentFilter.addAction("CHAT_MSG_TASK_PERSON");
		mOwnActivity.registerReceiver(mBroadcastReceiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_chat_room_list);
		left = view.findViewById(R.id.chat_room_list_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		lv_chat_room_list = (ListView) view.findViewById(R.id.lv_chat_room_list);
		mAdapter = new ChatRoomListAdapter(mOwnActivity);
		lv_chat_room_list.setAdapter(mAdapter);
		lv_chat_room_list.setOnItemClickListener(this);
		if (MainActivity.roomListBean == null) {
			requestRoomList();
		}
	}

	private void requestRoomList() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		httpRequest("http://api.app-host.example/app_api_v20/chat/recently_userlist", REQUEST_ROOM_LIST, params);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		setProgressShow(progress, false);
		if (data == null) {
			tips("请求网络数据失败，请检查网络连接");
			return;
		}
		if (taskId == REQUEST_ROOM_LIST) {
			ChatRoomListBean bean = (ChatRoomListBean) new ChatRoomListBeanParser().parseJson((String) data);
			if (bean == null) {
				tips("暂无会话");
				return;
			}
			MainActivity.roomListBean = bean;
			// 重新统计未读数
			MainActivity.total_unread = 0;
			for (ChatListItemModel room : bean.getData()) {
				MainActivity.total_unread += room.getUnsend_count();
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 把一条消息记到对方的会话上：已有会话改最后消息和时间，没有则在最前面新建；unread为true时未读数加一
	 */
	private void updateRoom(ChatMsgEntity entity, boolean unread) {
		if (entity == null) {
			return;
		}
		if (MainActivity.roomListBean == null || MainActivity.roomListBean.getData() == null) {
			requestRoomList();
			return;
		}
		boolean fromMe = entity.getFrom_userid().equals(String.valueOf(mUserInfoBean.getUserid()));
		String otherId = fromMe ? entity.getTo_userid() : entity.getFrom_userid();
		List<ChatListItemModel> rooms = MainActivity.roomListBean.getData();
		ChatListItemModel room = null;
		for (ChatListItemModel item : rooms) {
			if (String.valueOf(item.getUser_id()).equals(otherId)) {
				room = item;
				break;
			}
		}
		if (room == null) {
			room = new ChatListItemModel();
			room.setUser_id(Integer.valueOf(otherId));
			room.setAvatar_url(fromMe ? entity.getTo_avatar_url() : entity.getFrom_avatar_url());
			room.setMark(fromMe ? entity.getTo_mark() : entity.getFrom_mark());
			room.setNick_name(fromMe ? entity.getTo_nick_name() : entity.getFrom_nick_name());
			room.setUsername(fromMe ? entity.getTo_user_name() : entity.getFrom_user_name());
			rooms.add(0, room);
		}
		room.setLastchatcontent("3".equals(entity.getContent().getType()) ? "图片" : entity.getContent().getData());
		room.setTime(entity.getTime());
		if (unread) {
			room.setUnsend_count(room.getUnsend_count() + 1);
			MainActivity.total_unread++;
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatListItemModel room = mAdapter.getItem(position);
		MainActivity.currentChatingUserId = String.valueOf(room.getUser_id());
		MainActivity.total_unread = Math.max(0, MainActivity.total_unread - room.getUnsend_count());
		room.setUnsend_count(0);
		mAdapter.notifyDataSetChanged();

		ChatRoomFragment chatRoom = new ChatRoomFragment();
		chatRoom.setContext(mOwnActivity);
		chatRoom.setLastPage("chat_room_list");
		FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.realtabcontent, chatRoom);
		transaction.hide(MyUsersFragment.instance);
		transaction.show(chatRoom);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_left) {
			mOwnActivity.goBack();
		}
	}

	@Override
	public void onDestroy() {
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users_chat_room_list;
	}

	@Override
	public String getFragmentName() {
		return "聊天";
	}

	class ChatRoomListAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public ChatRoomListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/** 总是读MainActivity上当前的会话列表，它可能被整个替换 */
		private List<ChatListItemModel> rooms() {
			if (MainActivity.roomListBean == null || MainActivity.roomListBean.getData() == null) {
				return new ArrayList<ChatListItemModel>();
			}
			return MainActivity.roomListBean.getData();
		}

		@Override
		public int getCount() {
			return rooms().size();
		}

		@Override
		public ChatListItemModel getItem(int position) {
			return rooms().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.my_users_chat_room_list_item, null);
				holder = new ViewHolder();
				holder.iv_headicon = (ImageView) convertView.findViewById(R.id.iv_chat_room_list_item_headicon);
				holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_nickname);
				holder.tv_content = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_content);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_time);
				holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_chat_room_list_item_unread);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			ChatListItemModel room = getItem(position);
			// 备注优先，其次昵称，再次手机号
			if (Utils.notEmpty(room.getMark()) && !room.getMark().equals("null")) {
				holder.tv_nickname.setText(room.getMark());
			} else if (Utils.notEmpty(room.getNick_name())) {
				holder.tv_nickname.setText(room.getNick_name());
			} else {
				holder.tv_nickname.setText(Utils.showPhoneNumber(room.getUsername()));
			}
			holder.tv_content.setText(room.getLastchatcontent());
			String time = room.getTime();
			if (time != null && time.length() >= 16) {
				if (Utils.isToday(time.substring(0, 10))) {
					time = time.substring(11, 16);
				} else if (Utils.isYesterday(time.substring(0, 10))) {
					time = "昨天";
				} else {
					time = time.substring(5, 10);
				}
			}
			holder.tv_time.setText(time);
			if (room.getUnsend_count() > 0) {
				holder.tv_unread.setText(String.valueOf(room.getUnsend_count()));
				holder.tv_unread.setVisibility(View.VISIBLE);
			} else {
				holder.tv_unread.setVisibility(View.GONE);
			}
			if (Utils.notEmpty(room.getAvatar_url())) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_headicon, room.getAvatar_url(), R.drawable.person_head);
			} else {
				holder.iv_headicon.setImageResource(R.drawable.person_head);
			}
			return convertView;
		}

		class ViewHolder {
			private ImageView iv_headicon;
			private TextView tv_nickname;
			private TextView tv_content;
			private TextView tv_time;
			private TextView tv_unread;
		}
	}
}
