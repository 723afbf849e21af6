/*
 * Shows a third-party identity's avatar and user name, taken from the fragment arguments. It
 * offers two buttons that open either RelevanceNewNumberFragment or RelevanceOldNumberFragment on
 * top of this screen. The tab bar is hidden while the page is created or shown again, and restored
 * when its view is destroyed. The thirdId and thirdType read in initView are the only state passed
 * on; they are copied into the chosen child fragment's arguments.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 我的中心--账号设置--关联账户
 */
public class RelevanceShowFragment extends BaseFragment implements View.OnTouchListener{
	
    private static final String Tag = RelevanceShowFragment.class.getSimpleName();
	
	private FragmentTransaction beginTransaction;
	private ImageView iv_login_head;
	private TextView tianya_username;
	private Button btn_newnumber_commit;
	private Button btn_oldnumber_commit;
	private String thirdType;
	private String thirdId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	/**
	 * 加载整体布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the host activity's tab bar before the base class builds the view, so the page
		// fills the content area.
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
		
		// A listener that returns false lets touches on the root pass on unchanged.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.login_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		iv_login_head = (ImageView) view.findViewById(R.id.iv_login_head);
		tianya_username = (TextView) view.findViewById(R.id.tianya_username);
		btn_newnumber_commit = (Button) view.findViewById(R.id.btn_newnumber_commit);
		btn_newnumber_commit.setOnClickListener(this);
		btn_oldnumber_commit = (Button) view.findViewById(R.id.btn_oldnumber_commit);
		btn_oldnumber_commit.setOnClickListener(this);
		// The caller must set arguments with the keys headImg, username, thirdId and thirdType; a
		// missing bundle would throw here.
		Bundle arguments = getArguments();
		Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_login_head, arguments.getString("headImg"), R.drawable.person_head);
		tianya_username.setText((String)arguments.get("username"));
		// Kept in fields so onClick can forward them to whichever child fragment the user picks.
		thirdId = arguments.getString("thirdId");
		thirdType = arguments.getString("thirdType");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}


	/**
	 * 返回布局Id
	 */
	@Override
	protected int getViewId() {
		return R.layout.relevance_fragment;
	}
	@Override
	public String getFragmentName() {
		return "关联账号";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A fresh transaction is started on every click, but only the two button cases commit it.
		beginTransaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_newnumber_commit:
			RelevanceNewNumberFragment relevanceNewNumberFragment = new RelevanceNewNumberFragment();
			Bundle bundle = new Bundle();
			bundle.putString("thirdId",thirdId);
			bundle.putString("thirdType",thirdType);
			relevanceNewNumberFragment.setArguments(bundle);
			// The child is added over this fragment rather than replacing it, and this one is
			// hidden, so its screen keeps its state. addToBackStack lets Back pop the child and
			// show this fragment again. commitAllowingStateLoss commits even after the activity
			// has saved its state.
			beginTransaction.add(R.id.realtabcontent, relevanceNewNumberFragment);
			beginTransaction.hide(this);
			beginTransaction.show(relevanceNewNumberFragment);
			beginTransaction.addToBackStack(null);
			beginTransaction.commitAllowingStateLoss();
			break;
		case R.id.btn_oldnumber_commit:
			Log.i(Tag, "btn_oldnumber_commit");
			RelevanceOldNumberFragment relevanceOldNumberFragment = new RelevanceOldNumberFragment();
			Bundle old_bundle = new Bundle();
			old_bundle.putString("thirdId",thirdId);
			old_bundle.putString("thirdType",thirdType);
			relevanceOldNumberFragment.setArguments(old_bundle);
			beginTransaction.add(R.id.realtabcontent, relevanceOldNumberFragment);
			beginTransaction.hide(this);
			beginTransaction.show(relevanceOldNumberFragment);
			beginTransaction.addToBackStack(null);
			beginTransaction.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}
	/**
	 * 隐藏或显示该页面
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Re-hides the tab bar when this fragment becomes visible again, for instance after Back
		// pops a child added in onClick.
		if(!hidden)
		mOwnActivity.setTabHostVisible(false);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab bar that onCreateView hid.
		mOwnActivity.setTabHostVisible(true);
	}
}
