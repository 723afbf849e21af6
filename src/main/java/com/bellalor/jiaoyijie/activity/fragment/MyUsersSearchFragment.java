/*
 * Lets the user filter their contact list by typing and opens a chat with a tapped contact. The
 * full list is held in mUsers. It comes from the application-wide
 * JiaoYiJieApplication.userListBean when that is already loaded; otherwise it is fetched as task
 * 2003 and parsed in onUpdateUI, which also stores it there. Each text change rebuilds the
 * adapter's list from mUsers. A row tap stores the user's id in MainActivity.currentChatingUserId
 * and pushes a ChatRoomFragment over this one.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bellalor.jiaoyijie.util.HanziTOPinyin;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索主界面
 * 
 * @className: MyUsersSearchFragment
 */
public class MyUsersSearchFragment extends BaseFragment {

	private EditText et_search;
	private ListView lv_search_show;
	private View top;
	
	private MyUsersSearchAdapter mAdapter;
	/**
	 * Source list searched on each keystroke. It starts empty, so a query typed before the request
	 * returns finds nothing, and it is replaced as a whole, never filled in place.
	 */
	private List<MemberInfoModel> mUsers = new ArrayList<MemberInfoModel>();
	private View progress;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_usersearch);
		top = view.findViewById(R.id.my_users_search_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		et_search = (EditText) view.findViewById(R.id.et_my_users_search);
		lv_search_show = (ListView) view.findViewById(R.id.lv_my_users_search);
		
		// The adapter gets its own list, separate from mUsers; the text watcher clears and refills
		// it in place through getmList, so it starts empty and shows nothing until a query is
		// typed.
		List<MemberInfoModel> mList = new ArrayList<MemberInfoModel>();
		mAdapter = new MyUsersSearchAdapter(mOwnActivity, new AsynImageLoader(), mList);
		lv_search_show.setAdapter(mAdapter);
		
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each user is tested against one name only, chosen as in getView: the mark unless
				// it is empty or the literal text "null", else nick_name, else username. A user
				// matches when that name, or HanziTOPinyin.toPinYin of it, contains the query, so
				// a user with a mark is never matched by nickname.
				String str = s.toString();
				if (Utils.notEmpty(s.toString())) {
					List<MemberInfoModel> temps = new ArrayList<MemberInfoModel>();
					for (int i = 0; i < mUsers.size(); i++) {
						if (Utils.notEmpty(mUsers.get(i).getMark()) && !mUsers.get(i).getMark().equals("null")) {
							if (HanziTOPinyin.toPinYin(mUsers.get(i).getMark()).contains(str) 
									|| mUsers.get(i).getMark().contains(str)) {
								temps.add(mUsers.get(i));
							}
						} else if (Utils.notEmpty(mUsers.get(i).getNick_name())) {
							if (HanziTOPinyin.toPinYin(mUsers.get(i).getNick_name()).contains(str) 
									|| mUsers.get(i).getNick_name().contains(str)) {
								temps.add(mUsers.get(i));
							}
						} else {
							if (HanziTOPinyin.toPinYin(mUsers.get(i).getUsername()).contains(str) 
									|| mUsers.get(i).getUsername().contains(str)) {
								temps.add(mUsers.get(i));
							}
						}
					}
					mAdapter.getmList().clear();
					mAdapter.getmList().addAll(temps);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapter.getmList().clear();
					mAdapter.notifyDataSetChanged();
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
		
		// A list cached by an earlier load is reused without a network call; a list that arrives
		// later reaches the screen only on the next text change, since onUpdateUI does not touch
		// the adapter.
		if (JiaoYiJieApplication.userListBean != null) {
			mUsers = JiaoYiJieApplication.userListBean.getData();
		} else {
			requestUsers();
		}
	}
	
	/**
	 * Fetches the contact list and expects mUserInfoBean to be set; task id 2003 is what
	 * onUpdateUI matches to parse the reply.
	 */
	private void requestUsers() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		httpRequest("https://api.tradeapp.example/app_api_v20/chat/addresslist", 2003, params);
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		setProgressShow(progress, false);
		if (data != null) {
			if (taskId == 2003) {
				BaseJsonParser jsonParser = new UserListBeanParser();
				// The parsed result is stored in the application-wide field so later instances of
				// this fragment skip the request; a failed parse leaves mUsers empty.
				JiaoYiJieApplication.userListBean = (UserListBean) jsonParser
						.parseJson((String) data);
				mUsers = JiaoYiJieApplication.userListBean != null
						? JiaoYiJieApplication.userListBean.getData() : new ArrayList<MemberInfoModel>();
			}
		} else {
			// With no response data the search runs over an empty list.
			mUsers = new ArrayList<MemberInfoModel>();
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.my_users_search;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// layout_left is the back control made visible in initView.
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}
	
	class MyUsersSearchAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater inflater;
		private AsynImageLoader mLoader;
		private List<MemberInfoModel> mList;
		
		public MyUsersSearchAdapter(Context mContext, AsynImageLoader mLoader, List<MemberInfoModel> mList) {
			this.mContext = mContext;
			this.mLoader = mLoader;
			inflater = LayoutInflater.from(mContext);
			this.mList = mList;
		}
		
		public List<MemberInfoModel> getmList() {
			return mList;
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.my_users_list_item, null);
			RelativeLayout rl_item = (RelativeLayout) view.findViewById(R.id.rl_users_list_item);
			ImageView iv_head = (ImageView) view.findViewById(R.id.iv_users_list_item_headicon);
			TextView tv_nick = (TextView) view.findViewById(R.id.tv_users_list_item_nickname);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_users_list_item_time);
			
			// Same name priority as the search filter, so the shown name is the one the query was
			// matched against.
			if (Utils.notEmpty(mList.get(position).getMark()) && !mList.get(position).getMark().equals("null")) {
				tv_nick.setText(mList.get(position).getMark());
			} else if (Utils.notEmpty(mList.get(position).getNick_name())) {
				tv_nick.setText(mList.get(position).getNick_name());
			} else {
				tv_nick.setText(mList.get(position).getUsername());
			}
			
			// addtime is cut by position: characters 0-9 go to isToday and isYesterday, today's
			// rows show characters 11-15, yesterday's rows show 昨天, and older rows show characters
			// 5-9. A value shorter than 10 characters throws, and the today branch needs at least
			// 16.
			if (Utils.isToday(mList.get(position).getAddtime().substring(0, 10))) {
				tv_time.setText(mList.get(position).getAddtime().substring(11, 16));
			} else if (Utils.isYesterday(mList.get(position).getAddtime().substring(0, 10))) {
				tv_time.setText("昨天");
			} else {				
				tv_time.setText(mList.get(position).getAddtime().substring(5, 10));
			}
			
			rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideInputMethod();
					// The target user reaches the chat page only through this static field.
					MainActivity.currentChatingUserId = mList.get(position).getUser_id();
					// The chat page is added over the tab content and this fragment is only
					// hidden, not removed, so popping the back stack entry returns to the search
					// screen with its query and results intact.
					ChatRoomFragment chat = new ChatRoomFragment();
					chat.setContext(mOwnActivity);
					chat.setLastPage("userSearch");
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.realtabcontent, chat);
					transaction.hide(MyUsersSearchFragment.this);
					transaction.show(chat);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			
			// Tapping the avatar only closes the keyboard and shows a tip; no profile page is
			// opened.
			iv_head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideInputMethod();
					tips("进入用户资料页面");
				}
			});
			
			return view;
		}
		
	}

	@Override
	public String getFragmentName() {
		return "搜索用户";
	}

}
