/*
 * Hosts a nested tab bar of user-related child fragments and hides the activity's bottom
 * navigation while its view exists. onCreate picks one of two parallel sets of fragment classes,
 * icons and labels from the user's invited type. initView then walks the chosen arrays by index to
 * build each tab, so the three arrays in a set must keep the same length and order. A static
 * instance reference lives from onCreate until onDestroyView, and MyUsersListFragment hides that
 * instance when it pushes a new screen.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

public class MyUsersFragment extends BaseFragment implements View.OnTouchListener{
	
	public Class fragmentArray[] ;
	/**
	 * Static, so it is shared by every instance and reassigned on each initView.
	 */
	private static FragmentTabHost mTabHost;
	private String user_type;
	public static boolean DEBUG = false;
	
	/**
	 * Index i here matches index i in the icon and label arrays of the same set.
	 */
	public Class fragmentArray1[] = {MyUsersChatRoomListFragment.class,MyUsersListFragment.class,MyUsersCallRequestListFragment.class};
	public Class fragmentArray2[] = {MyUsersChatRoomListFragment.class,MyUsersListFragment.class,MyUsersCallRequestListFragment.class,MyUsersInfoInputFragment.class};
	
	private int mImageViewArray[];
	private String mTextViewArray[];
	private int mImageViewArray1[] = {R.drawable.nav_my_users_chat_day, R.drawable.nav_my_users_tongxunlu_day, R.drawable.nav_my_users_callme_day};
	private int mImageViewArray2[] = {R.drawable.nav_my_users_chat_day, R.drawable.nav_my_users_tongxunlu_day, R.drawable.nav_my_users_callme_day,R.drawable.nav_my_users_info_input_day};
	private String mTextViewArray1[] = {"聊天", "通讯录", "来电请求"};
	private String mTextViewArray2[] = {"聊天", "通讯录", "来电请求", "客户备案"};
	/**
	 * Read by MyUsersListFragment as the fragment to hide in its transactions, so it is only
	 * usable between onCreate and onDestroyView.
	 */
	public static MyUsersFragment instance = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		instance = this;
		
		user_type = mUserInfoBean.getInvited_user_type();
		// Exactly "1" selects the three-tab set; any other value adds MyUsersInfoInputFragment as
		// a fourth tab.
		if(user_type.equals("1"))
		{
			fragmentArray = fragmentArray1;
			mImageViewArray = mImageViewArray1;
			mTextViewArray = mTextViewArray1;
		}
		else
		{
			fragmentArray = fragmentArray2;
			mImageViewArray = mImageViewArray2;
			mTextViewArray = mTextViewArray2;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		// Restored in onDestroyView, so the bottom bar is hidden exactly while this view exists.
		mOwnActivity.setTabHostVisible(false);//隐藏最底部导航Host
	    return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int Id, View view)
	{
		super.initView(Id, view);
		// Paired with onTouch returning true, this root consumes touches so they do not reach
		// views underneath it.
		view.setOnTouchListener(this);
		mTabHost = (FragmentTabHost)view.findViewById(android.R.id.tabhost);
		// 启用三个参数
		mTabHost.setup(mOwnActivity, getChildFragmentManager(), R.id.my_users_realtabcontent);
		int count = fragmentArray.length;
		for(int i = 0; i < count; i ++)
		{
			// 为每一个tab添图标和文字
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
			// The tag is the label text, so labels within a set must be distinct.
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
	}
	
	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View getTabItemView(int index) {
		View view = LayoutInflater.from(mOwnActivity) .inflate(R.layout.tab_item_view, null);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_tab_item_img);
		ImageView imageView = (ImageView) (relativeLayout.findViewById(R.id.iv_item));
		imageView.setImageResource(mImageViewArray[index]);

		TextView textView = (TextView) view.findViewById(R.id.tv_item);
		textView.setText(mTextViewArray[index]);

		return view;
	}
	
	@Override
    protected void initFragArgs() {
		super.initFragArgs();
		
    }

	@Override
	protected int getViewId() {
	// 设置View资源
		return R.layout.my_users;
	}

	@Override
	public void onDestroyView() {
		instance = null;
		mOwnActivity.setTabHostVisible(true);//最底部导航Host显示
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		// Sent on every stop, including when this fragment is only hidden behind another screen.
		Intent pIntent = new Intent("CHAT_MSG_TASK_PERSON");
		mOwnActivity.sendBroadcast(pIntent);
		super.onStop();
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
