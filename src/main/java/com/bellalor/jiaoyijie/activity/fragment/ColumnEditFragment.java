/*
 * Edits which channels appear as tabs. onCreate copies the selected and unselected channels from
 * ChannelManage into two lists. Each grid click moves one item to the end of the other list and
 * sets changed. onDestroyView saves both lists and messages the matching page's title handler, but
 * only when something was moved. The tab host is hidden while this screen is shown and restored
 * when its view is destroyed.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ChannelItem;
import com.bellalor.jiaoyijie.bean.ChannelManage;
import com.bellalor.jiaoyijie.common.listview.CommonAdapter;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;
import com.bellalor.jiaoyijie.db.SQLHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目编辑：上方是已选栏目(点击移出)，下方是未选栏目(点击加入)。
 * get("toColumn")决定编辑资讯("infoPage")还是行情("forePage")的栏目；离开时保存，并通知对应页面重建标签。
 */
public class ColumnEditFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnTouchListener {

	private String toColumn;
	private ChannelManage channelManage;
	private List<ChannelItem> userList = new ArrayList<ChannelItem>();
	private List<ChannelItem> otherList = new ArrayList<ChannelItem>();
	private ChannelAdapter userAdapter;
	private ChannelAdapter otherAdapter;
	/**
	 * Stays false if the user only looks, so leaving then neither writes the channels nor rebuilds
	 * the tabs.
	 */
	private boolean changed = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		toColumn = (String) get("toColumn");
		channelManage = ChannelManage.getManage(new SQLHelper(mOwnActivity, toColumn));
		userList.addAll(channelManage.getUserChannel());
		// May be null; the lower grid then starts empty.
		List<ChannelItem> others = channelManage.getOtherChannel();
		if (others != null) {
			otherList.addAll(others);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// onTouch returns true, so touches that miss the grids are not passed to views behind this
		// screen.
		view.setOnTouchListener(this);
		left = view.findViewById(R.id.column_edit_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		GridView userGrid = (GridView) view.findViewById(R.id.gv_column_user);
		GridView otherGrid = (GridView) view.findViewById(R.id.gv_column_other);
		userAdapter = new ChannelAdapter(mOwnActivity, userList);
		otherAdapter = new ChannelAdapter(mOwnActivity, otherList);
		userGrid.setAdapter(userAdapter);
		otherGrid.setAdapter(otherAdapter);
		userGrid.setOnItemClickListener(this);
		otherGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.gv_column_user) {
			// 资讯页第2页固定是公告页(InfoFragment)，头条和公告不能移出；行情页至少保留一个栏目
			if ("infoPage".equals(toColumn) && position < 2) {
				tips("该栏目不能移除");
				return;
			}
			// Checked after the info-page rule, so on that page positions 0 and 1 are always
			// refused, even when more channels remain.
			if (userList.size() <= 1) {
				tips("至少保留一个栏目");
				return;
			}
			// The moved item goes to the end of the target list, after the items already there.
			otherList.add(userList.remove(position));
		} else {
			userList.add(otherList.remove(position));
		}
		changed = true;
		// Both adapters refresh because every move changes both lists.
		userAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.layout_left) {
			mOwnActivity.goBack();
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.column_edit;
	}

	@Override
	public String getFragmentName() {
		return "栏目编辑";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		if (changed) {
			channelManage.saveUserChannel(userList);
			channelManage.saveOtherChannel(otherList);
			// Any toColumn other than "infoPage" notifies the quote page's handler; when the
			// handler is null, no message is sent.
			Handler updateTitles = "infoPage".equals(toColumn) ? mInfoUpdateTitles : mForeUpdateTitles;
			if (updateTitles != null) {
				updateTitles.sendEmptyMessage(0);
			}
		}
		// Restored before super.onDestroyView, including when nothing was saved.
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	class ChannelAdapter extends CommonAdapter<ChannelItem> {

		public ChannelAdapter(Context context, List<ChannelItem> list) {
			super(context, R.layout.free_grid_item, list);
		}

		@Override
		public void convert(ViewHolder holder, ChannelItem item) {
			// Each cell shows only the channel name.
			holder.setText(R.id.text_item, item.getName());
		}
	}
}
