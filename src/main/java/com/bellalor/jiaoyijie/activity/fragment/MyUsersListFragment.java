package com.bellalor.jiaoyijie.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.MemberInfoModel;
import com.bellalor.jiaoyijie.bean.UserListBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.UserListBeanParser;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

public class MyUsersListFragment extends BaseFragment {
	
	/**
	 * Task id passed to httpRequest and matched in onUpdateUI to recognise the address-list reply.
	 */
	private static final int REQUEST_USERS_LIST = 2003;
	
	private LinearLayout mSearchLayout;
	private ListView lv_users_list;
	
	private MyUsersListAdapter mAdapter;
	
	private List<MemberInfoModel> mList;
	
	private View progress;
	
	private View top;//用后退按钮
	
	/**
	 * Only refreshUsers sets this and nothing clears it, so after one refresh every later reply
	 * takes the refresh path.
	 */
	private boolean isRefresh = false;
	
	/**
	 * Registered on the activity, so it keeps firing until onDestroy even while this fragment's
	 * view is gone.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("RELATION_CHANGED"))//好友关系已改变,刷新列表
			{
				refreshUsers();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		registerReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int Id, View view) {
		super.initView(Id, view);
		progress = view.findViewById(R.id.progress_userlist);
		top = view.findViewById(R.id.my_users_list_top);
    	// onClick maps layout_left to goBack on the activity.
    	left = top.findViewById(R.id.layout_left);
    	left.setVisibility(View.VISIBLE);
		
		mSearchLayout = (LinearLayout)view.findViewById(R.id.ll_users_list_search);
		mSearchLayout.setOnClickListener(this);
		lv_users_list = (ListView)view.findViewById(R.id.lv_users_list);
		// Hidden again at the start of onUpdateUI, whether the reply succeeded or not.
		setProgressShow(progress, true);
		requestUsers();
	}

	/**
	 * 向服务器请求联系人
	 */
	private void requestUsers()
	{
		// Common parameters plus the user id and access token; the reply arrives in onUpdateUI
		// tagged REQUEST_USERS_LIST.
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token",mUserInfoBean.getAccess_token());
		httpRequest("https://api.tradehub.example/api_v20/chat/addresslist", REQUEST_USERS_LIST, params);
	}
	
	public void refreshUsers()
	{
		// Tells onUpdateUI to reuse the current adapter and to skip the empty-list tip.
		isRefresh = true;
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token",mUserInfoBean.getAccess_token());
		httpRequest("https://api.tradehub.example/api_v20/chat/addresslist", REQUEST_USERS_LIST, params);
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Hidden before any check so the spinner stops on failure too.
		setProgressShow(progress, false);
		// A null reply is treated as a network failure.
		if (data != null)
		{
			if (taskId == REQUEST_USERS_LIST)
			{
				BaseJsonParser jsonParser = new UserListBeanParser();
				if(isRefresh)
				{
					JiaoYiJieApplication.userListBean = null;
				}
				// A failed parse leaves the application-wide field null, so other readers of it
				// then see no list.
				JiaoYiJieApplication.userListBean = (UserListBean) jsonParser.parseJson((String) data);
				if(JiaoYiJieApplication.userListBean != null)
				{
					mList = JiaoYiJieApplication.userListBean.getData();
					// On a refresh, replaceAll clears the adapter's own list (on a first load that
					// is the previous bean's data list) and copies the new entries in; otherwise a
					// new adapter is built around mList itself.
					if(isRefresh && mAdapter != null)
					{
						mAdapter.replaceAll(mList);
						mAdapter.notifyDataSetChanged();
					}
					else
					{
						mAdapter = new MyUsersListAdapter(mOwnActivity, mList);
						lv_users_list.setAdapter(mAdapter);
					}					
				}
				else
				{
					// The no-friends tip shows only on the initial load; a refresh that parses to
					// null leaves the shown rows as they were.
					if(!isRefresh)
					{
						tips("暂无好友");
					}
				}
			}
		}else{
			tips("请求网络数据失败，请检查网络连接");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.ll_users_list_search:
			// Shown over the parent's container and added to the back stack, so Back removes it
			// and shows the hidden parent again.
			MyUsersSearchFragment search = new MyUsersSearchFragment();
			FragmentManager fragmentManager = mOwnActivity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.realtabcontent, search);
			fragmentTransaction.hide(MyUsersFragment.instance);
			fragmentTransaction.show(search);

			fragmentTransaction.addToBackStack(null);
			// Commits even after the activity saved its state, in which case this transaction can
			// be lost on restore.
			fragmentTransaction.commitAllowingStateLoss();
			break;

		default:
			break;
		}
		
	}
	
	
	@Override
	protected int getViewId() {
		return R.layout.my_users_list;
	}

	@Override
	public String getFragmentName() {
		return "通讯录";
	}
	
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("RELATION_CHANGED");
        mOwnActivity.registerReceiver(mBroadcastReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Pairs with registerReceiver in onCreate; the activity throws if an unregistered receiver
		// is removed.
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	class MyUsersListAdapter extends BaseAdapter
	{
		private List<MemberInfoModel> list;
		private Context mContext;
		private LayoutInflater inflater;
		public MyUsersListAdapter(Context mContext, List<MemberInfoModel> list) 
		{
			super();
			this.mContext = mContext;
			// Keeps the caller's list object, so changes to that list appear after
			// notifyDataSetChanged.
			this.list = list;
			inflater = LayoutInflater.from(mContext);
		}
		
		public List<MemberInfoModel> getList()
		{
			return list;
		}
		
		/**
		 * Copies the new items into the adapter's own list object, or adopts the new list when
		 * the adapter has none.
		 */
		public void replaceAll(List<MemberInfoModel> mList)
		{
			// With a list already present, a null argument leaves the adapter empty rather than
			// null.
			if(list == null)
			{
				list = mList;
			}
			else
			{
				list.clear();
				if(mList != null)
				{
					list.addAll(mList);
				}
			}
		}
		
		public void addAll(List<MemberInfoModel> mList)
		{
			// Appends only to a non-empty list; on a null or empty list the call does nothing.
			if(list != null && !list.isEmpty())
			{
				list.addAll(mList);
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change when rows shift.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			// Rows are recycled, so views are looked up once and kept in the tag's ViewHolder.
			if (convertView == null) 
			{		
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.my_users_list_item, null);
				holder.rl_item = (RelativeLayout)convertView.findViewById(R.id.rl_users_list_item);
				holder.iv_headicon = (ImageView) convertView.findViewById(R.id.iv_users_list_item_headicon);
				holder.iv_divider = (ImageView) convertView.findViewById(R.id.iv_users_list_item_divider);
				holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_users_list_item_nickname);
				holder.tv_time = (TextView)convertView.findViewById(R.id.tv_users_list_item_time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			/////////////////////////////////////////////数据显示////////////////////////////////////////
			if(Utils.notEmpty(list.get(position).getMark()) && !list.get(position).getMark().equals("null"))
			{
				// The remark wins when it is non-empty and not the text "null"; otherwise the
				// nickname, otherwise the formatted username.
				holder.tv_nickname.setText(list.get(position).getMark());
			}
			else
			{
				if(Utils.notEmpty(list.get(position).getNick_name()))
				{
					holder.tv_nickname.setText(list.get(position).getNick_name());
				}
				else
				{
					holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position).getUsername()));
				}
			}
			// Reads addtime by fixed offsets: with a value laid out as yyyy-MM-dd HH:mm, today
			// shows HH:mm, yesterday shows the "yesterday" label, and older rows show MM-dd.
			if(Utils.isToday(list.get(position).getAddtime().substring(0, 10)))
			{
				holder.tv_time.setText(list.get(position).getAddtime().substring(11, 16));
			}
			else
			{
				if(Utils.isYesterday(list.get(position).getAddtime().substring(0, 10)))
				{
					holder.tv_time.setText("昨天");		
				}
				else
				{
					holder.tv_time.setText(list.get(position).getAddtime().substring(5, 10));	
				}
			}
			
			if(Utils.notEmpty(list.get(position).getAvatar_url()))
			{
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_headicon, list.get(position).getAvatar_url(), R.drawable.person_head);
		    }else{
		    	// Set explicitly so a recycled row does not keep the previous user's picture.
		    	holder.iv_headicon.setImageResource(R.drawable.person_head);
		    }
			
			/////////////////////////////////////////////业务处理/////////////////////////////////////
			holder.rl_item.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Stores the tapped user's id in MainActivity's static field before the chat
					// room is created; unlike the other paths, this transaction is not added to
					// the back stack.
					MainActivity.currentChatingUserId = list.get(position).getUser_id();
					ChatRoomFragment chatRoom = new ChatRoomFragment();
			    	chatRoom.setContext(mOwnActivity);
			    	chatRoom.setLastPage("chat_room_list");
			    	FragmentManager fragmentManager = mOwnActivity.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.add(R.id.realtabcontent, chatRoom);
					fragmentTransaction.hide(MyUsersFragment.instance);
					fragmentTransaction.show(chatRoom);

					fragmentTransaction.commitAllowingStateLoss();
				}
			});
			
			holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentManager fragmentManager = mOwnActivity.getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					
					PersonalInfoFragment userInfo = new PersonalInfoFragment();
					// Opens the tapped user's profile as another user's, on the back stack.
					userInfo.setIsMe("no");
					userInfo.setUser_id(list.get(position).getUser_id());
					fragmentTransaction.add(R.id.realtabcontent, userInfo);
					fragmentTransaction.hide(MyUsersFragment.instance);
					fragmentTransaction.show(userInfo);

					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commitAllowingStateLoss();
				}
			});
			
			// Set both ways because recycled rows may carry the other state; only the last row
			// hides its divider.
			if( position == list.size() -1)
			{
				holder.iv_divider.setVisibility(View.GONE);
			}else{
				holder.iv_divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * Caches one row's child views so getView skips repeated findViewById calls.
		 */
		class ViewHolder {
			private RelativeLayout rl_item;
			private ImageView iv_headicon;
			private ImageView iv_divider;
			private TextView tv_nickname;
			private TextView tv_time;
		}
	}
}
