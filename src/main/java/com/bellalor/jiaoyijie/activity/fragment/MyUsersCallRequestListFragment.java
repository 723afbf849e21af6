/*
 * Shows the current user's call-request history as a paged, pull-to-refresh list split into today
 * and history groups. initView shows a progress view and asks for page 0; onRefresh repeats that
 * request and onLoadMore asks for the next page, all under task id 2005. onUpdateUI parses each
 * response and hands it to loadList, which builds the adapter once and later replaces or appends
 * its rows depending on isDropRefresh. The adapter inserts header rows into the item positions,
 * and its row clicks open a chat, a profile or a phone call for the matching entry.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.CallRequestHisBean;
import com.bellalor.jiaoyijie.bean.CallRequestHisModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.CallRequestHisBeanParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;

import java.util.List;

public class MyUsersCallRequestListFragment extends BaseFragment implements
		DropRefreshListView.RefrshListViewListener {

	private DropRefreshListView lv_call_request_list;
	private View top;
	private View progress;
	private CallRequestListAdapter mAdapter;
	/**
	 * Set only on the first successful parse. Once non-null it marks the list as already shown,
	 * which makes loadList update the adapter instead of creating one and lets failure paths in
	 * onUpdateUI stop the list's refresh state.
	 */
	private CallRequestHisBean hisBean;
	/**
	 * Page info from the latest successful response, refresh responses included; onLoadMore reads
	 * it to pick the next page index and to decide whether anything is left.
	 */
	private PageInfoBean pageInfoBean;
	/**
	 * Set true by onLoadMore and false by onRefresh and onCreateView. While true, a parsed page is
	 * appended instead of replacing the rows, and a response that parses to null is reported as no
	 * more data.
	 */
	private boolean isDropRefresh = false;
	/**
	 * Stops the first onCreateView from requesting, because initView already sends the first
	 * request; every later onCreateView reloads page 0.
	 */
	private boolean isFirstToThisPage = true;

	public MyUsersCallRequestListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!isFirstToThisPage) {
			isDropRefresh = false;
			requestLiser();
		} else {
			isFirstToThisPage = false;
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_callrequest);
		top = view.findViewById(R.id.call_request_list_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		lv_call_request_list = (DropRefreshListView) view
				.findViewById(R.id.lv_call_request_list);
		lv_call_request_list.setPullLoadEnable(true); // 加载更多可用
		lv_call_request_list.setRefreshListViewListener(this); // 设置加载更多的监听器

		// Stays visible until onUpdateUI hides it, which happens on any response, including a
		// failed one.
		setProgressShow(progress, true);
		requestLiser();
	}

	/**
	 * Always asks for page 0 with page size 10 under task id 2005, the same id onLoadMore uses, so
	 * both kinds of response are handled by the 2005 branch of onUpdateUI.
	 */
	private void requestLiser() {
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("page_index", "0");
		params.add("page_size", "10");
		httpRequest("https://api.tradeapp.example/tradeapp_api_v20/chat/call_historylist", 2005, params);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		setProgressShow(progress, false);
		if (data != null) {
			if (taskId == 2005) {
				BaseJsonParser jsonParser = new CallRequestHisBeanParser();
				CallRequestHisBean bean = (CallRequestHisBean) jsonParser
						.parseJson((String) data);
				// A non-null bean also refreshes pageInfoBean, so after a pull-to-refresh the next
				// load-more starts again from page_index + 1 of page 0.
				if (bean != null) {
					pageInfoBean = bean.getPage_info();
					loadList(bean);
					onLoad();
				} else {
					// A null parse means different things by mode: after a load-more it is read as
					// the end of the data, otherwise as an empty history.
					if (isDropRefresh) {
						tips("无更多数据");
						onLoad();
					} else {
						tips("暂无数据");
						// Refresh state is only stopped when a list already exists; on the first
						// load the progress view, hidden above, is the only indicator.
						if (hisBean != null) {
							onLoad();
						}
					}
				}
			}
		} else {
			tips("网络请求异常");
			if (hisBean != null) {
				onLoad();
			}
		}
	}

	/**
	 * Ends both the pull-down refresh and the load-more footer together, because the same response
	 * path serves both gestures, and stamps the current time as the refresh time.
	 */
	private void onLoad() {
		lv_call_request_list.stopRefresh();
		lv_call_request_list.stopLoadMore();
		lv_call_request_list.setRefreshTime(Utils.getNowTime());
	}

	/**
	 * The first successful response always creates the adapter from that page's result list, even
	 * when it came from a load-more. After that, the same adapter is updated in place and told to
	 * redraw.
	 */
	private void loadList(CallRequestHisBean bean) {
		if (hisBean == null || mAdapter == null) {
			hisBean = bean;
			mAdapter = new CallRequestListAdapter(mOwnActivity,
					new AsynImageLoader(), hisBean.getResult_list());
			lv_call_request_list.setAdapter(mAdapter);
		} else {
			if (!isDropRefresh) {
				mAdapter.replaceAll(bean.getResult_list());
			} else {
				mAdapter.addList(bean.getResult_list());
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.my_users_call_request_list;
	}

	@Override
	public String getFragmentName() {
		return "来电请求";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {

		isDropRefresh = false;
		requestLiser();

	}

	@Override
	public void onLoadMore() {
		// With page_size 10, a page_total of 11 or less counts as fully loaded, so no request is
		// sent; a page_total of 12 lets the request go out.
		if (pageInfoBean != null
				&& pageInfoBean.getPage_total() <= pageInfoBean.getPage_size() + 1) {
			onLoad();
			tips("已全部加载完毕");
		} else {

			isDropRefresh = true;
			// When no page info has arrived yet, this falls back to page 0, the same page
			// requestLiser asks for.
			int pageindex = pageInfoBean != null ? pageInfoBean.getPage_index() + 1 : 0;

			RequestParams params = getCommonParams();
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			httpRequest("https://api.tradeapp.example/tradeapp_api_v20/chat/call_historylist", 2005, params);
		}
	}

	class CallRequestListAdapter extends BaseAdapter {

		private Context mContext;
		private AsynImageLoader mLoader;
		private List<CallRequestHisModel> list;
		private LayoutInflater mInflater;
		/**
		 * offSet and both group tags are recomputed on every getCount call; getItem, getView and
		 * the click listeners read the values from the latest call, so getCount must run before
		 * them.
		 */
		private int offSet = 0;
		private String group_tag1 = "今日", group_tag2 = "";

		public CallRequestListAdapter(Context mContext,
				AsynImageLoader mLoader, List<CallRequestHisModel> list) {
			super();
			this.mContext = mContext;
			this.mLoader = mLoader;
			this.list = list;
			this.mInflater = LayoutInflater.from(mContext);
		}

		/**
		 * Does nothing when the current list is null.
		 */
		public void replaceAll(List<CallRequestHisModel> temps) {
			if (list != null) {
				list.clear();
				list.addAll(temps);
			}
		}

		/**
		 * Does nothing when the current list is null.
		 */
		public void addList(List<CallRequestHisModel> temps) {
			if (list != null) {
				list.addAll(temps);
			}
		}

		public List<CallRequestHisModel> getList() {
			return list;
		}
		class ViewHolder {
			private RelativeLayout rl_item;
			private ImageView iv_headicon;
			private TextView tv_nickname;
			private ImageView iv_phone;
			private TextView tv_state;
			private TextView tv_time;
		}
		
		@Override
		public int getCount() {
			// offSet = number of leading items dated today; splits the list into "today" and "history" groups
			offSet = 0;
			group_tag1 = "今日";
			group_tag2 = "";
			for (int i = 0; i < list.size(); i++) {
				// Only the first 10 characters of the time go to Utils.isToday, so a time shorter
				// than 10 characters throws here. If every item is today, the loop ends without a
				// break, offSet stays 0 and a single "今日" header comes before all items.
				if (Utils.isToday(list.get(i).getTime().substring(0, 10))) {
				} else {
					if (i == 0) {
						offSet = 0;
						group_tag1 = "历史";
					} else {
						offSet = i;
						group_tag1 = "今日";
						group_tag2 = "历史";
					}
					break;
				}
			}
			// Example: 5 entries whose first 2 are today give offSet 2 and a count of 7, that is
			// two headers plus five items. If no entry is today, offSet is 0 and one "历史" header
			// makes a count of 6.
			return list != null && list.size() > 0 ? (offSet > 0 ? list.size() + 2
					: list.size() + 1)
					: 0;
		}

		/**
		 * Header rows return null. With offSet 2, rows 0 and 3 are headers, rows 1–2 map to
		 * entries 0–1, and rows 4–6 map to entries 2–4.
		 */
		@Override
		public Object getItem(int position) {
			Object obj = null;
			if (list != null && list.size() > 0) {
				if (offSet > 0) {
					if (position > 0 && position < offSet + 1) {
						obj = list.get(position - 1);
					} else if (position > offSet + 1) {
						obj = list.get(position - 2);
					}
				} else if (position > 0) {
					obj = list.get(position - 1);
				}
			}
			return obj;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder = null;
			
			// Single-group layout: row 0 is the header, labelled with group_tag1 and the full list
			// size, and every later row maps to entry position - 1.
			if (offSet == 0) {
				if (position == 0) {
					convertView = mInflater.inflate(R.layout.my_call_request_list_time_point, null);
					TextView tv_time_point = (TextView) convertView.findViewById(R.id.tv_call_request_list_time_point);
					tv_time_point.setText(group_tag1 + "(" + list.size() + ")");
				} else {
					// holder is always null at this point, so every item row inflates a fresh
					// layout and the passed convertView is not reused.
					if (holder == null) {
						holder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.my_call_request_list_item, null);
						
						holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_call_request_list_item);
						holder.iv_headicon = (ImageView) convertView.findViewById(R.id.iv_call_request_list_item_headicon);
						holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_nickname);
						holder.tv_state = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_state);
						holder.tv_time = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_time);
						holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_call_request_list_item_phone);
					}
					// The name shown falls back in order: mark, nick_name, username, then moblie.
					// The last two are formatted by Utils.showPhoneNumber. If all are empty, the
					// freshly inflated view keeps its layout text.
					if (Utils.notEmpty(list.get(position - 1).getMark())) {
						holder.tv_nickname.setText(list.get(position - 1)
								.getMark());
					} else {
						if (Utils.notEmpty(list.get(position - 1).getNick_name())) {
							holder.tv_nickname.setText(list.get(position - 1).getNick_name());
						} else {
							if (Utils.notEmpty(list.get(position - 1).getUsername())) {
								holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 1).getUsername()));
							} else {
								if (Utils.notEmpty(list.get(position - 1).getMoblie())) {
									holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 1).getMoblie()));
								}
							}
						}
					}

					// Only the status codes "0", "1" and "2" get a label; any other value leaves
					// the state text as inflated.
					if (list.get(position - 1).getStatus().equals("0")) {
						holder.tv_state.setText("未回复");
					} else if (list.get(position - 1).getStatus().equals("1")) {
						holder.tv_state.setText("已回复");
					} else if (list.get(position - 1).getStatus().equals("2")) {
						holder.tv_state.setText("已关闭");
					}
					holder.tv_time.setText(list.get(position - 1).getTime());
				}
			} else {
				// With two groups, row 0 and row offSet + 1 are headers. Items before the second
				// header map to list index position - 1, and items after it map to position - 2.
				if (position == 0 || position == offSet + 1) {
					convertView = mInflater.inflate(R.layout.my_call_request_list_time_point, null);
					TextView tv_time_point = (TextView) convertView.findViewById(R.id.tv_call_request_list_time_point);
					if (position == 0) {
						tv_time_point.setText(group_tag1 + "(" + offSet + ")");
					} else {
						tv_time_point.setText(group_tag2 + "(" + (list.size() - offSet) + ")");
					}
				} else {
					if (holder == null) {
						holder = new ViewHolder();
						convertView = mInflater.inflate(
								R.layout.my_call_request_list_item, null);

						holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_call_request_list_item);
						holder.iv_headicon = (ImageView) convertView.findViewById(R.id.iv_call_request_list_item_headicon);
						holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_nickname);
						holder.tv_state = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_state);
						holder.tv_time = (TextView) convertView.findViewById(R.id.tv_call_request_list_item_time);
						holder.iv_phone = (ImageView) convertView.findViewById(R.id.iv_call_request_list_item_phone);
					}
					// Rows above the second header map to position - 1, and rows below it map to
					// position - 2, because the second header takes one extra slot.
					if (position < offSet + 1) {
						
						if (Utils.notEmpty(list.get(position - 1).getMark())) {
							holder.tv_nickname.setText(list.get(position - 1).getMark());
						} else {
							if (Utils.notEmpty(list.get(position - 1).getNick_name())) {
								holder.tv_nickname.setText(list.get(position - 1).getNick_name());
							} else {
								if (Utils.notEmpty(list.get(position - 1).getUsername())) {
									holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 1).getUsername()));
								} else {
									if (Utils.notEmpty(list.get(position - 1).getMoblie())) {
										holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 1).getMoblie()));
									}
								}
							}
						}
						
						if (list.get(position - 1).getStatus().equals("0")) {
							holder.tv_state.setText("未回复");
						} else if (list.get(position - 1).getStatus()
								.equals("1")) {
							holder.tv_state.setText("已回复");
						} else if (list.get(position - 1).getStatus()
								.equals("2")) {
							holder.tv_state.setText("已关闭");
						}
						holder.tv_time.setText(list.get(position - 1).getTime());
					} else {
						if (Utils.notEmpty(list.get(position - 2).getMark())) {
							holder.tv_nickname.setText(list.get(position - 2).getMark());
						} else {
							if (Utils.notEmpty(list.get(position - 2).getNick_name())) {
								holder.tv_nickname.setText(list.get(position - 2).getNick_name());
							} else {
								if (Utils.notEmpty(list.get(position - 2).getUsername())) {
									holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 2).getUsername()));
								} else {
									if (Utils.notEmpty(list.get(position - 2).getMoblie())) {
										holder.tv_nickname.setText(Utils.showPhoneNumber(list.get(position - 2).getMoblie()));
									}
								}
							}
						}
						if (list.get(position - 2).getStatus()
								.equals("0")) {
							holder.tv_state.setText("未回复");
						} else if (list.get(position - 2).getStatus()
								.equals("1")) {
							holder.tv_state.setText("已回复");
						} else if (list.get(position - 2).getStatus()
								.equals("2")) {
							holder.tv_state.setText("已关闭");
						}
						holder.tv_time.setText(list.get(position - 2).getTime());
					}
				}
			}
			// Only item rows create a holder, so header rows get no click listeners.
			if (holder != null) {
				holder.rl_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The entry is found again when the click happens, using the captured
						// position and the offSet value current at that moment, with the same
						// mapping getView uses.
						if (offSet > 0) {
							if (position < offSet + 1) {
								// The chat target is passed through the static
								// MainActivity.currentChatingUserId instead of through the new
								// fragment itself.
								MainActivity.currentChatingUserId = list.get(position - 1).getUser_id();
							} else {
								MainActivity.currentChatingUserId = list.get(position - 2).getUser_id();
							}
						} else {
							MainActivity.currentChatingUserId = list.get(position - 1).getUser_id();
						}
						
						// The chat fragment is added over the tab content while
						// MyUsersFragment.instance is hidden. Unlike the profile case below, this
						// transaction is not added to the back stack.
						ChatRoomFragment chatRoom = new ChatRoomFragment();
						chatRoom.setContext(mOwnActivity);
						chatRoom.setLastPage("chat_room_list");
						FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
						transaction.add(R.id.realtabcontent, chatRoom);
						transaction.hide(MyUsersFragment.instance);
						transaction.show(chatRoom);
						transaction.commitAllowingStateLoss();
					}
				});
				holder.iv_headicon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String user_id = "";
						if (offSet > 0) {
							if (position < offSet + 1) {
								user_id = list.get(position - 1).getUser_id();
							} else {
								user_id = list.get(position - 2).getUser_id();
							}
						} else {
							user_id = list.get(position - 1).getUser_id();
						}
						
						mOwnActivity.getSupportFragmentManager().beginTransaction();
						FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
						// The profile fragment is marked as not the current user's own profile and
						// gets the tapped entry's user id; it goes onto the back stack so going
						// back returns to the list.
						PersonalInfoFragment frag0 = new PersonalInfoFragment();
						frag0.setIsMe("no");
						frag0.setUser_id(user_id);
						transaction.add(R.id.realtabcontent, frag0);
						transaction.hide(MyUsersFragment.instance);
						transaction.show(frag0);
						transaction.addToBackStack(null);// 保存到任务栈
						transaction.commitAllowingStateLoss();
					}
				});
				holder.iv_phone.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String mobile ="";
						if (offSet > 0) {
							if (position < offSet + 1) {
								mobile = list.get(position - 1).getMoblie();
							} else {
								mobile = list.get(position - 2).getMoblie();
							}
						} else {
							mobile = list.get(position - 1).getMoblie();
						}
						// Passes the entry's raw moblie value, not the formatted text shown in the
						// row.
						callSomeOne(mobile);
					}
				});
			}
			return convertView;
		}
	}
}
