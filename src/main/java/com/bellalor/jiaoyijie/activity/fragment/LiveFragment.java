/*
 * Shows a row of analyst avatars and a scrolling list of live text posts, and each post can open
 * LiveDialogActivity for its analyst. Both lists are first drawn from objects cached on disk, then
 * updated by server replies that reach onUpdateUI, where request code 1041 carries analysts and
 * 1042 carries posts. Post requests ask either for newer items (first load, pull-down, the
 * five-second timer) or for older items (load-more). The shared flags isDownRefresh, isZeroRequest
 * and isLoadingMore tell onUpdateUI and loadList how to merge each reply. The timer restarts
 * itself until onDestroyView cancels it.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.LiveDialogActivity;
import com.bellalor.jiaoyijie.bean.AnalystTeacherBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.WordLiveContentBean;
import com.bellalor.jiaoyijie.bean.WordLiveContentModel;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.AnalistTeacherParser;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.WordContentParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener {
	/**
	 * Static, so every instance shares one value; it is cleared when the live room button is
	 * chosen and nothing in this class sets it back to true, so from then on the timer sends no
	 * requests.
	 */
	public static boolean isNeedAutoRefresh = true;
	public static boolean TipsLogin = false;

	private RadioGroup radioGroup_live;

	private DropRefreshListView dlv_express;

	private FragmentTransaction transaction;

	private RadioButton rb_live, rb_word;
	private RelativeLayout rl_word_head, rl_word_list_reLoad;

	private View headerView;

	/**
	 * The four analyst_ lists run in parallel: index i in each describes the same analyst, all
	 * four are filled together from one AnalystTeacherBean list, and addHead reads them by that
	 * index.
	 */
	private List<String> analyst_url;
	private ArrayList<Integer> analyst_id;
	private ArrayList<String> analyst_name;
	private ArrayList<String> analyst_introduce;
	private RelativeLayout rl_express;

	private TextView tv_word_list_reLoad;

	/**
	 * Holds the first post list shown, cached or from a reply; loadList treats it as the sign that
	 * an adapter exists, and onRefresh and onLoadMore take the first and last live_id from its
	 * result list.
	 */
	private WordLiveContentBean wordLiveContentBean;

	private ListView lv;
	private WordLiveAdapter mAdapter;

	private LiveAutoCount mCountDowner; // 自动刷新间隔监听器

	private int refCount = 0;
	private boolean isDownRefresh = false; // 是否是下拉刷新，以区分时间正序方向
	private boolean isLoadingMore = false; // 上拉加载更多的请求是否未返回

	private LinearLayout header_ll;
	private ArrayList<String> arrayList = new ArrayList<String>();

	private boolean isZeroRequest = false; // 下拉刷新是否发出0请求，默认否

	/**
	 * Becomes true only when a post request fails while no posts and no cache are shown, which
	 * makes the reload area respond to taps.
	 */
	private boolean isClickable = false; // 是否可点击

	/**
	 * Set once initView shows a cached post list; while true, a failed or unparsable reply leaves
	 * that list on screen instead of switching to the reload view.
	 */
	private boolean isCacheLoad = false; // 是否加载了缓存数据，默认未加载

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mRootFrag is the fragment the mailbox button hides when it pushes MailBoxFragment.
		mRootFrag = this;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int inflateResId, View rootView) {
		super.initView(inflateResId, rootView);

		// Clearing the bean makes the next loadList take its first-load branch and attach a new
		// adapter to this view's list, even when fields remain from an earlier view of this
		// fragment.
		if (wordLiveContentBean != null) {
			wordLiveContentBean = null;
		}

		radioGroup_live = (RadioGroup) rootView
				.findViewById(R.id.radioGroup_live);

		rl_word_head = (RelativeLayout) rootView
				.findViewById(R.id.rl_word_head);

		rl_word_list_reLoad = (RelativeLayout) rootView
				.findViewById(R.id.rl_word_live_reLoad);
		tv_word_list_reLoad = (TextView) rootView
				.findViewById(R.id.tv_word_live_reLoad);

		// The reload area only acts after a failed first load (isClickable); it then reissues both
		// the analyst and the post request.
		rl_word_list_reLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isClickable) { // 点击可刷新
					requestQueryAnalystTeacherList();
					requestQueryWordLiveList(0);
				}
			}
		});

		dlv_express = (DropRefreshListView) rootView
				.findViewById(R.id.lv_live_express);
		dlv_express.setFooterViewVisibale(View.VISIBLE);
		dlv_express.setPullLoadEnable(true); // 允许上拉加载更多
		dlv_express.setRefreshListViewListener(this);

		headerView = rootView.findViewById(R.id.hs_live_head);
		
		// 读取缓存的文字直播专家
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/" + "analyst")) {
			// Reads back the analyst list that onUpdateUI writes for code 1041 and fills the
			// parallel lists the same way a live reply does.
			@SuppressWarnings("unchecked")
			List<AnalystTeacherBean> AnalystTeacherList = (List<AnalystTeacherBean>) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/" + "analyst");
	
					// 自定义专家列表
					analyst_url = new ArrayList<String>();
					analyst_id = new ArrayList<Integer>();
					analyst_introduce = new ArrayList<String>();
					analyst_name = new ArrayList<String>();
					// 缓存专家列表
					for (AnalystTeacherBean analystTeacherBean : AnalystTeacherList) {
						analyst_url.add(analystTeacherBean.getImage_url());
						analyst_id
								.add(analystTeacherBean.getTeacher_id());
						analyst_name.add(analystTeacherBean.getTeacher_name());
						analyst_introduce
								.add(analystTeacherBean.getTeacher_introduce());
					}
					
					addHead(analyst_url.size());
		}

		// 读取文字表达缓存数据
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/" + "wordLive")) {
			// Marks that a cached post list is on screen, so later failures keep it rather than
			// showing the reload view.
			isCacheLoad = true;

			WordLiveContentBean wordLiveContent = (WordLiveContentBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/" + "wordLive");
			loadList(wordLiveContent);
		}

		// Sent after the cached list is shown. The reply replaces the cached list.
		requestQueryWordLiveList(0);

		// The analyst reply arrives separately as code 1041 and redraws the header.
		requestQueryAnalystTeacherList();

		rl_express = (RelativeLayout) rootView
				.findViewById(R.id.rl_live_express);
		rb_word = (RadioButton) radioGroup_live.findViewById(R.id.radio_exoress);
		rb_live = (RadioButton) radioGroup_live.findViewById(R.id.radio_room);

		Button mailBox = (Button) rootView.findViewById(R.id.bt_message_mail);

		mailBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guests get the login prompt. For a logged-in user, MailBoxFragment is added over
				// the tab content with this fragment hidden and the step put on the back stack, so
				// Back restores this fragment; commitAllowingStateLoss lets the commit go through
				// even after the activity's state is saved.
				if(mUserInfoBean!=null){
					MailBoxFragment mailBox = new MailBoxFragment();

					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.realtabcontent, mailBox);
					transaction.hide(mRootFrag);
					transaction.show(mailBox);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}else{
					tipsLogin(LiveFragment.this);
				}
			}
		});

		initToolbar();

		// Counts down 5000 ms in 1000 ms ticks; onFinish restarts it, so it fires about every five
		// seconds until onDestroyView cancels it.
		mCountDowner = new LiveAutoCount(5000, 1000);
		mCountDowner.start(); // 开始定时计时

	}

	/**
	 * Rebuilds the avatar row with one inflated item per analyst. The container is looked up on
	 * the first call and cleared on later calls, so repeating the call does not add duplicates. An
	 * item whose url is empty is still added, but with no image download and no click listener.
	 */
	public void addHead(int size) {
		if (header_ll == null) {
			header_ll = (LinearLayout) headerView
					.findViewById(R.id.live_header_ll);
		} else {
			header_ll.removeAllViews();
		}


		for (int i = 0; i < size; i++) {
			final int j = i;
			View live_head_item = LayoutInflater.from(mOwnActivity).inflate(
					R.layout.live_head_item, null);

			ImageView icon = (ImageView) live_head_item
					.findViewById(R.id.live_head_item_iv);

			if (analyst_url != null
					&& !TextUtils.isEmpty(analyst_url.get(i))) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, icon, analyst_url.get(i),
						R.drawable.person_head);
				live_head_item.setOnClickListener(new ToLiveActivityListener(analyst_name.get(j),analyst_introduce.get(j),analyst_url.get(j),analyst_id.get(j)));
			}
			header_ll.addView(live_head_item);
		}
	}

	private void initToolbar() {
		radioGroup_live
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Only the live room button is handled: it opens LiveActivity and checks
						// the text tab again so that tab stays selected; that check fires this
						// listener once more with radio_exoress, which no case matches.
						switch (checkedId) {
						case R.id.radio_room:
							isNeedAutoRefresh = false; // 清除自动刷新，只在图文表达里刷新

							mOwnActivity.startActivity(new Intent(mOwnActivity, LiveActivity.class));
							radioGroup_live.check(R.id.radio_exoress);
							break;
						}
					}
				});

	}

	@Override
	public int getViewId() {
		return R.layout.jyj_live;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_live);
	}

	@Override
	public void onUpdateUI(int what, Object data) {
		// Code 1042 clears isLoadingMore first, whether or not the request succeeded, so the timer
		// may send requests again after any post reply.
		if (what == 1042) {
			isLoadingMore = false;
		}
		if (data != null) { // 请求成功
			if (what == 1041) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);

				// A retcode other than 1 means the request failed; its message is shown and the
				// current header stays.
				if (valueBean.getRetcode() != 1) { // 请求错误
					tips(valueBean.getRetmsg().toString());
				} else {
					jsonParser = new AnalistTeacherParser();
					// The lists are nulled before parsing; if the parser returns null they stay
					// null, the header is not redrawn and the cache file is not rewritten.
					analyst_url = null;
					analyst_id = null;
					analyst_introduce = null;
					analyst_name = null;
					@SuppressWarnings("unchecked")
					List<AnalystTeacherBean> AnalystTeacherList = (List<AnalystTeacherBean>) jsonParser
							.parseJson((String) data);

					if (AnalystTeacherList != null) {
						// 自定义专家列表
						analyst_url = new ArrayList<String>();
						analyst_id = new ArrayList<Integer>();
						analyst_name = new ArrayList<String>();
						analyst_introduce = new ArrayList<String>();

						for (AnalystTeacherBean analystTeacherBean : AnalystTeacherList) {
							analyst_url.add(analystTeacherBean.getImage_url());
							analyst_id
									.add(analystTeacherBean.getTeacher_id());
							analyst_name.add(analystTeacherBean.getTeacher_name());
							analyst_introduce
									.add(analystTeacherBean.getTeacher_introduce());
						}

						// 缓存数据
						SystemService.writeObject(AnalystTeacherList, Constants.PAGE_CACHE_PATH, "analyst");
						
						addHead(analyst_url.size());

					}
				}

			} else if (what == 1042) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);

				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				} else {

					jsonParser = new WordContentParser();
					WordLiveContentBean wordLiveContent = (WordLiveContentBean) jsonParser
							.parseJson((String) data);

					if (wordLiveContent != null) {
						if (!wordLiveContent.getResult_list().isEmpty()) { // 列表不为空
							if (isDownRefresh) { // 下拉刷新
								// 最新id大于返回的首项id时，重新请求最新数据
								if (wordLiveContent.getLatest_live_id() > wordLiveContent
										.getResult_list().get(0).getLive_id()) {
									// For example, with latest_live_id 150 and a reply whose first
									// item has id 135, 150 > 135, so this reply is dropped and a
									// startId 0 request follows, whose reply replaces the list
									// instead of being inserted.
									isZeroRequest = true; // 发出0请求
									requestQueryWordLiveList(0);
								} else {
									loadList(wordLiveContent);
									onLoad();

									// 缓存数据
									SystemService.writeObject(wordLiveContentBean, Constants.PAGE_CACHE_PATH, "wordLive");
								}
							} else { // 上拉刷新

								// A history reply is appended below the current items by loadList.
								loadList(wordLiveContent);
								onLoad();
							}
						} else { // 列表为空
							// With posts already shown, an empty latest reply passes silently and
							// an empty history reply reports no more data; with nothing shown,
							// either kind reports no data.
							if (wordLiveContentBean != null) {
								if (!isDownRefresh) { // 上拉
									tips("没有更多数据了");
								}
							} else {
								tips("暂无数据");
							}

							onLoad();
						}
					} else { // 解析出来的数据为空
						// With a cached list on screen, a reply that does not parse only stops
						// the spinners.
						onLoad();
						if (isCacheLoad) { // 已经加载了缓存数据，不进入reload状态

						} else { // 无缓存数据，进入reload状态
							// isClickable stays false here, so tapping this message does not
							// retry.
							if (wordLiveContentBean == null) {
								dlv_express.setVisibility(View.GONE);
								tv_word_list_reLoad.setVisibility(View.VISIBLE);
								tv_word_list_reLoad.setText("暂无数据");
								isClickable = false;
							}
						}
					}
				}
			}
		} else { // 请求失败
			// Failures of code 1041 are ignored, so the cached or earlier header stays. With posts
			// on screen, a failed post request only stops the spinners; with neither posts nor
			// cache, the list gives way to a tappable reload message.
			if (what == 1042) {
				if (wordLiveContentBean != null) {
					onLoad();
				} else {
					if (isCacheLoad) { // 已经加载了缓存数据，不进入reload状态

					} else { // 无缓存数据，进入reload状态

						if (wordLiveContentBean == null) {
							dlv_express.setVisibility(View.GONE);
							rl_word_list_reLoad.setVisibility(View.VISIBLE);
							tv_word_list_reLoad.setVisibility(View.VISIBLE);
							tv_word_list_reLoad.setText("点击重新加载");
							isClickable = true;
						}
					}
				}
			}
		}

	}

	/**
	 * Ends both the pull-down and the load-more spinner, whichever is running, and stamps the
	 * current time as the refresh time.
	 */
	private void onLoad() {
		dlv_express.stopRefresh();
		dlv_express.stopLoadMore();

		dlv_express.setRefreshTime(Utils.getNowTime());
	}

	/**
	 * 加载数据列表，兼容下拉刷新和上拉分页
	 */
	private void loadList(WordLiveContentBean wordLiveContent) {
		// Any reply that reaches here hides the reload area and shows the list again.
		dlv_express.setVisibility(View.VISIBLE);
		rl_word_list_reLoad.setVisibility(View.GONE);

		// Merging needs both an earlier bean and an adapter; otherwise the reply becomes
		// wordLiveContentBean and a new adapter is built on its result list.
		if (wordLiveContentBean != null && mAdapter != null) {
			if (isDownRefresh) { // 下拉刷新
				if (isZeroRequest) { // 发出的是0请求，不需要根据最后一项id来插入数据
					List<WordLiveContentModel> models = wordLiveContent
							.getResult_list();
					// replaceAll copies the reply in only when the adapter list already holds
					// items.
					mAdapter.replaceAll(models);

					isZeroRequest = false; // 使其恢复默认值
				} else { // 发出的非0请求，需要根据原有最新项id来插入数据
					// Newer items go in front: with current items A, B and reply X, Y the list
					// becomes X, Y, A, B. The old items are copied to temps first because the
					// adapter's list is cleared before the reply is added.
					List<WordLiveContentModel> models = wordLiveContent
							.getResult_list();
					List<WordLiveContentModel> temps = new ArrayList<WordLiveContentModel>();
					temps.addAll(mAdapter.getList());
					mAdapter.getList().clear();
					mAdapter.getList().addAll(models);
					mAdapter.getList().addAll(temps);
				}

			} else { // 上拉分页，新的数据添加到底部就行了
				List<WordLiveContentModel> models = wordLiveContent
						.getResult_list();
				// addList ignores a null or empty reply list.
				mAdapter.addList(models);
			}
			mAdapter.notifyDataSetChanged();

		} else {
			wordLiveContentBean = wordLiveContent;

			mAdapter = new WordLiveAdapter(mOwnActivity,
					wordLiveContentBean.getResult_list());
			dlv_express.setAdapter(mAdapter);
		}
	}
	
	/**
	 * Binds posts from the list it was given, held by reference; addList and replaceAll change
	 * that list in place, so callers must call notifyDataSetChanged afterwards.
	 */
	class WordLiveAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<WordLiveContentModel> list;

		public WordLiveAdapter(Context context, List<WordLiveContentModel> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Swaps the list without notifying the view.
		 */
		public void setNewsModelList(List<WordLiveContentModel> list) {
			this.list = list;
		}

		public List<WordLiveContentModel> getList() {
			return list;
		}

		public void addList(List<WordLiveContentModel> news) {
			if (news != null && !news.isEmpty()) {
				list.addAll(news);
			}
		}

		/**
		 * Does nothing when the current list is null or empty, so an emptied list is not refilled
		 * through this method.
		 */
		public void replaceAll(List<WordLiveContentModel> news) {
			if (list != null && !list.isEmpty()) {
				list.clear();
				list.addAll(news);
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the ViewHolder stored in the view's tag, so each bind
			// resets text, image, listeners and question visibility, and a reused row keeps
			// nothing from its previous post.
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.word_live_express,
						null);

				holder.tv_summary = (TextView) convertView
						.findViewById(R.id.tv_word_content);

				holder.tv_analyst_answer_time = (TextView) convertView
						.findViewById(R.id.tv_analyst_answer_time);
				holder.tv_analyst_Name = (TextView) convertView
						.findViewById(R.id.tv_analyst_Name);
				holder.iv_analyst_head = (ImageView) convertView
						.findViewById(R.id.iv_word_analyst_head);

				holder.rl_custome_question_list = (RelativeLayout) convertView
						.findViewById(R.id.rl_custome_question_list);
				holder.rl_custome_question_list.setVisibility(View.VISIBLE);
				holder.tv_word_guest_name = (TextView) convertView
						.findViewById(R.id.tv_word_guest_name);
				holder.tv_word_time = (TextView) convertView
						.findViewById(R.id.tv_word_time);
				holder.tv_word_question = (TextView) convertView
						.findViewById(R.id.tv_word_question);

				holder.bt_express_item_question = (RelativeLayout) convertView
						.findViewById(R.id.bt_express_item_question);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_analyst_Name.setText(list.get(position).getTeacher_name());
			holder.tv_summary.setText(list.get(position).getLive_content());
			// Keeps characters 5 to 15 of show_time, eleven characters, so the string must be at
			// least 16 characters long or substring throws.
			holder.tv_analyst_answer_time.setText(list.get(position)
					.getShow_time().substring(5, 16));
			// With no image url the default head drawable is set directly; otherwise the url and
			// that drawable are handed to Utils.downLoadImg.
			if (TextUtils.isEmpty(list.get(position).getImage_url())) {
				holder.iv_analyst_head.setImageResource(R.drawable.person_head);
			} else {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_analyst_head,
						list.get(position).getImage_url(), R.drawable.person_head);
			}
			// 聊天
			holder.bt_express_item_question
					.setOnClickListener(new ToLiveActivityListener(list.get(position).getTeacher_name(),
							list.get(position).getTeacher_introduce(),
							list.get(position).getImage_url(), list.get(position).getTeacher_id()));
			holder.iv_analyst_head.setOnClickListener(new ToLiveActivityListener(list.get(position).getTeacher_name(),
					list.get(position).getTeacher_introduce(),
					list.get(position).getImage_url(), list.get(position).getTeacher_id()));

			// getRelated_question() is used without a null check, so each post must carry that
			// object; the block shows only when its content is non-empty, and its time is cut the
			// same way as show_time.
			if (!TextUtils.isEmpty(list.get(position).getRelated_question()
					.getQuestion_content())) { // 客户问题不为空
				holder.rl_custome_question_list.setVisibility(View.VISIBLE);
				holder.tv_word_guest_name.setText(list.get(position)
						.getRelated_question().getUser_name());
				holder.tv_word_time.setText(list.get(position)
						.getRelated_question().getTime().substring(5, 16));
				holder.tv_word_question.setText(list.get(position)
						.getRelated_question().getQuestion_content());

			} else { // 客户问题为空
				holder.rl_custome_question_list.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * Caches the child views of one row so recycling skips repeated lookups.
		 */
		class ViewHolder {
			private TextView tv_summary, tv_analyst_Name,
					tv_analyst_answer_time, tv_word_time, tv_word_guest_name,
					tv_word_question;
			private ImageView iv_analyst_head;
			private RelativeLayout rl_custome_question_list;
			public RelativeLayout bt_express_item_question;
		}
	}


	/**
	 * A one-shot countdown used as a repeating timer: onTick does nothing and onFinish starts
	 * mCountDowner again.
	 */
	class LiveAutoCount extends CountDownTimer {

		public LiveAutoCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Refreshes only when the flag is set, no history page is loading, a list is shown
			// and the network is up. It asks for items newer than the current first item.
			if (isNeedAutoRefresh && !isLoadingMore) {
				if (wordLiveContentBean != null) {
					if (!wordLiveContentBean.getResult_list().isEmpty()) {
						if (NetUtil.isNetConnected(mOwnActivity)) { // 有网络才刷新
							// The !isLoadingMore check keeps this request, which sets
							// isDownRefresh to true, from going out while a history reply is
							// pending; that reply would otherwise be merged at the top instead of
							// appended.
							requestQueryWordLiveList(wordLiveContentBean.getResult_list().get(0)
									.getLive_id());

						}
					}
				}
			}

			// Restarts the same instance from inside its own onFinish; only the cancel in
			// onDestroyView ends the cycle.
			mCountDowner.start(); // 重新开始定时计时
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	@Override
	public void onRefresh() {
		// With no posts shown it asks for the newest page (startId 0, whose reply replaces the
		// list); otherwise it asks for items newer than the first post shown.
		isDownRefresh = true;
		if (wordLiveContentBean == null || wordLiveContentBean.getResult_list().isEmpty()) {
			requestQueryWordLiveList(0);
			return;
		}
		requestQueryWordLiveList(wordLiveContentBean.getResult_list().get(0)
				.getLive_id());
	}

	@Override
	public void onLoadMore() {
		// With nothing shown there is no last id, so it only stops the spinner. Otherwise it asks
		// for ten posts older than the bottom one, for example startId 87 when the bottom post has
		// live_id 87, and sets isLoadingMore so the timer waits until the 1042 reply.
		if (wordLiveContentBean == null || wordLiveContentBean.getResult_list().isEmpty()) {
			onLoad();
			return;
		}
		isDownRefresh = false;
		isLoadingMore = true;
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			// Guests are sent as userid 0 with an empty token, as in the other requests.
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add(
				"startId",
				String.valueOf(wordLiveContentBean.getResult_list().get(
						wordLiveContentBean.getResult_list().size() - 1)
						.getLive_id()));
		params.add("direction", "history");
		params.add("pagesize", "10");
		httpRequest("https://api.tradeapp.example/api_v20/characterLive/live_question", 1042, params);
	}

	@Override
	public void onResume() {
		// Message 0 shows the login prompt for this fragment; other message codes are ignored. A
		// new handler is made on each resume.
		mLiveTipLoginHandles = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:
					tipsLogin(LiveFragment.this);
					break;
				}
			};
		};
		super.onResume();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Stops the self-restarting timer; without this it would keep sending requests after the
		// view is gone.
		mCountDowner.cancel();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Stores one analyst's name, introduction, image url and id when it is built, and on a click
	 * opens LiveDialogActivity with them as extras, or shows the login prompt to guests.
	 */
	class ToLiveActivityListener implements View.OnClickListener {

		private int teachId;
		private String teachName, teachIntroduce, teachUrl;

		public ToLiveActivityListener(String teachName,
				String teachIntroduce, String teachUrl,int teachId) {
			this.teachName = teachName;
			this.teachIntroduce = teachIntroduce;
			this.teachUrl = teachUrl;
			this.teachId = teachId;
		}

		@Override
		public void onClick(View v) {
			
			if(mUserInfoBean!=null){
				Intent intent = new Intent(mOwnActivity, LiveDialogActivity.class);
				intent.putExtra("teachName", teachName);
				intent.putExtra("teachIntroduce", teachIntroduce);
				intent.putExtra("teachUrl", teachUrl);
				intent.putExtra("teachId", teachId);
				startActivity(intent);
			}else{
				tipsLogin(LiveFragment.this);
			}

		}

	}

	/**
	 * Starts LiveDialogActivity with the same four extras as ToLiveActivityListener, but without
	 * the login check.
	 */
	public void toLiveDialogActivity(String teachName,
			String teachIntroduce, String teachUrl, int teachId) {
		Intent intent = new Intent(mOwnActivity, LiveDialogActivity.class);
		intent.putExtra("teachName", teachName);
		intent.putExtra("teachIntroduce", teachIntroduce);
		intent.putExtra("teachUrl", teachUrl);
		intent.putExtra("teachId", teachId);
		startActivity(intent);

	}

	/**
	 * 专家列表请求接口
	 */
	public void requestQueryAnalystTeacherList() {
		// Sends the analyst request under code 1041, so its reply takes the analyst branch of
		// onUpdateUI.
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpRequest("https://api.tradeapp.example/api_v20/characterLive/analystTeacherList", 1041, params);
	}

	/**
	 * 文字表达请求接口
	 */
	public void requestQueryWordLiveList(int startId) {
		// Every latest-direction request, including the first load and the timer refresh, marks
		// its reply as a pull-down. Only onLoadMore sets this back to false. A reply to 0 replaces
		// the list.
		isDownRefresh = true;
		isZeroRequest = startId == 0;
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("startId", String.valueOf(startId)); // 如果取最新的，就为0

		// Latest and history requests share one URL and code 1042, so onUpdateUI tells their
		// replies apart only through isDownRefresh.
		params.add("direction", "latest");
		params.add("pagesize", "10");
		httpRequest("https://api.tradeapp.example/api_v20/characterLive/live_question", 1042, params);
	}
}
