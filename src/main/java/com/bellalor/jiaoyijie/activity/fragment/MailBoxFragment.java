/*
 * Shows the user's questions and any analyst answers in a pull-to-refresh list, ten per page.
 * initView builds the list and sends the first request as task 1043. onRefresh asks for page 0
 * again, and onLoadMore asks for the page after the last reported index; onUpdateUI handles both
 * replies. isDownRefresh records whether the pending reply should replace the rows or be appended
 * to them, and lastPageSize decides whether another page may exist. The inner adapter draws each
 * question and, for answered ones, the analyst's reply with a button that opens LiveDialogActivity
 * for that analyst.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveDialogActivity;
import com.bellalor.jiaoyijie.bean.MyQuestionHistoryBean;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.MyQuestionHistoryParser;
import com.bellalor.jiaoyijie.common.parse.PageInfoParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

public class MailBoxFragment extends BaseFragment implements
		DropRefreshListView.RefrshListViewListener,View.OnTouchListener {

	private DropRefreshListView dlv_express;
	private TextView tv_empty_mail;
	private List<MyQuestionHistoryBean> myQuestionHistoryList;
	/**
	 * Holds the page index from the latest successful reply; onLoadMore asks for the page after
	 * it.
	 */
	private PageInfoBean pageInfoBean;
	private MyQuestionAdapter mAdapter;
	/**
	 * True while the pending request is a load-more, whose rows are appended. False for the first
	 * load and for pull-to-refresh, whose rows replace the list.
	 */
	private boolean isDownRefresh = false;
	/**
	 * Row count of the latest successful page, counting an empty page as 0. onLoadMore uses it to
	 * tell a full page from the last one.
	 */
	private int lastPageSize;

	@Override
	protected int getViewId() {
		return R.layout.mail_box;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		addScreen();
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(
				R.string.frag_mailBox);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Dropping the old list makes loadList build a new adapter for the newly inflated list
		// view when the next reply arrives.
		if (myQuestionHistoryList != null) {
			myQuestionHistoryList = null;
		}
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.mail_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();				
			}
		});
		
		tv_empty_mail = (TextView) view.findViewById(R.id.tv_empty_mail);
		tv_empty_mail.setVisibility(View.INVISIBLE);
		
		dlv_express = (DropRefreshListView) view.findViewById(R.id.lv_full_mail);
		// Turns on load-more from the footer. Both pull gestures report back through onRefresh and
		// onLoadMore.
		dlv_express.setFooterViewVisibale(View.VISIBLE);
		dlv_express.setPullLoadEnable(true);
		dlv_express.setRefreshListViewListener(this);
		
		requestQueryQuestionHistory();
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data != null) {
			BaseJsonParser jsonParser = null;
			if (taskId == 1043) {
				jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				// A retcode other than 1 shows the server message and only stops the indicators;
				// the rows already shown stay in place.
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
					onLoad();
				} else {
                    jsonParser = new MyQuestionHistoryParser();
					List<MyQuestionHistoryBean> questionHistoryList = (List<MyQuestionHistoryBean>) jsonParser
							.parseJson((String) data);
                    jsonParser = new PageInfoParser();
					pageInfoBean = (PageInfoBean) jsonParser.parseJson((String) data);
					lastPageSize = questionHistoryList.size();
					// An empty result hides the list and shows the empty-state text in its place,
					// unless a load-more adds nothing to rows already shown.
					if (!questionHistoryList.isEmpty()) {
						loadList(questionHistoryList);
						onLoad();
					} else if (isDownRefresh && myQuestionHistoryList != null
							&& !myQuestionHistoryList.isEmpty()) {
						onLoad();
					} else {
						dlv_express.setVisibility(View.GONE);
						tv_empty_mail.setVisibility(View.VISIBLE);
						onLoad();
					}
				}
			}
		} else {
			// A null reply only ends the refresh or load-more animation.
			onLoad();
		}
	}

	/**
	 * Called after every reply, so the header and footer indicators always stop and the refresh
	 * time is stamped.
	 */
	private void onLoad() {
		dlv_express.stopRefresh();
		dlv_express.stopLoadMore();
		dlv_express.setRefreshTime(Utils.getNowTime());
	}

	private void loadList(List<MyQuestionHistoryBean> questionHistoryList) {
		// After the first page the adapter is reused: a refresh replaces its rows and a load-more
		// appends them. The first page's list becomes the adapter's backing list, so both of these
		// calls change it in place.
		if (myQuestionHistoryList != null && mAdapter != null) {
			if (isDownRefresh == false) {
				mAdapter.replaceAll(questionHistoryList);
			} else {
				mAdapter.addList(questionHistoryList);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			myQuestionHistoryList = questionHistoryList;
			mAdapter = new MyQuestionAdapter(mOwnActivity,
					myQuestionHistoryList);
			dlv_express.setAdapter(mAdapter);
		}
	}

	private void requestQueryQuestionHistory() {
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "11");
			params.add("access_token", "");
		}
        // Always asks for the first page, with a page size of ten.
        params.add("page_index", "0");
		params.add("page_size", "10");
		httpRequest("https://api.app-host.example/app_api_v20/characterLive/my_question",
				1043, params);
	}

	@Override
	public void onRefresh() {
		// Switches to replace mode before asking for page 0 again.
		isDownRefresh = false;
		requestQueryQuestionHistory();
	}

	@Override
	public void onLoadMore() {
		// This compares the size of the last page received. A page of 7 items stops here, while a
		// full page of 10 goes on to request the next page.
		if (lastPageSize < 10) {
			tips("无更多数据");
			dlv_express.stopLoadMore();
		} else {
			isDownRefresh = true;
			RequestParams params = getCommonParams();
			if (mUserInfoBean != null) {
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			} else {
				params.add("userid", "11");
				params.add("access_token", "");
			}
			// For example, if the last reply reported page_index 2, this asks for page 3 with the
			// same page size of ten.
			params.add("page_index", (pageInfoBean.getPage_index() + 1) + "");
			params.add("page_size", "10");
			httpRequest("https://api.app-host.example/app_api_v20/characterLive/my_question",
					1043, params);
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Brings back the tab bar that onCreateView hid.
		mOwnActivity.setTabHostVisible(true);
	}
	// Consume all touches so they do not reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * Reads the list passed in directly, so addList and replaceAll change the fragment's
	 * myQuestionHistoryList as well.
	 */
	public class MyQuestionAdapter extends BaseAdapter {
		private Context context;
		private List<MyQuestionHistoryBean> list;
		private LayoutInflater inflater;

		public MyQuestionAdapter(Context context, List<MyQuestionHistoryBean> list) {
			this.context = context;
			this.list = list;
			inflater = LayoutInflater.from(context);
		}

		public void setNewsModelList(List<MyQuestionHistoryBean> list) {
			this.list = list;
		}

		public List<MyQuestionHistoryBean> getList() {
			return list;
		}

		public void addList(List<MyQuestionHistoryBean> news) {
			if (news != null) {
				if (!news.isEmpty()) {
					list.addAll(news);
				}
			}
		}

		public void replaceAll(List<MyQuestionHistoryBean> news) {
			// Refills the backing list in place. A null or empty current list is left unchanged.
			if (list != null) {
				if (!list.isEmpty()) {
					list.clear();
					list.addAll(news);
				}
			}
		}

		public int getCount() {
			// A null list shows as zero rows.
			return list == null ? 0 : list.size();
		}

		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// Child views are looked up once per inflated row. When the list recycles a row, they
			// are taken back from its tag.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.mail_question_item,
						null);

				holder.tv_mail_user_question_time = (TextView) convertView
						.findViewById(R.id.tv_mail_user_question_time);
				holder.tv_mail_question_content = (TextView) convertView
						.findViewById(R.id.tv_mail_question_content);
				holder.iv_word_user_head = (ImageView) convertView
						.findViewById(R.id.iv_word_user_head);
				holder.rl_live_express_item = (LinearLayout) convertView
						.findViewById(R.id.rl_live_express_item);
				holder.tv_mail_analyst_Name = (TextView) convertView
						.findViewById(R.id.tv_mail_analyst_Name);
				holder.tv_mail_analyst_answer_time = (TextView) convertView
						.findViewById(R.id.tv_mail_analyst_answer_time);
				holder.tv_word_mail_content = (TextView) convertView
						.findViewById(R.id.tv_word_mail_content);
				holder.iv_mail_analyst_head = (ImageView) convertView
						.findViewById(R.id.iv_mail_analyst_head);
				convertView.setTag(holder);
				// The button is set after setTag. This still works because the tag holds the same
				// holder object.
				holder.bt_mail_item_question = (Button) convertView
						.findViewById(R.id.bt_mail_item_question);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_mail_question_content.setText(list.get(position)
					.getQuestion_content());
			holder.tv_mail_user_question_time.setText(list.get(position)
					.getQuestion_time());
			// A row with no photo URL gets the default head image directly. Otherwise the image is
			// downloaded, with the same drawable as the placeholder.
			if (TextUtils.isEmpty(list.get(position).getPhoto_url())) {
				holder.iv_word_user_head
						.setImageResource(R.drawable.person_head);
			} else {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
						holder.iv_word_user_head, list.get(position)
								.getPhoto_url(), R.drawable.person_head);
			}

			// The analyst block is shown only for answered questions. Recycled rows for unanswered
			// questions hide it again.
			if (!TextUtils.isEmpty(list.get(position).getRelated_answer().getAnswer_content())) {
				holder.rl_live_express_item.setVisibility(View.VISIBLE);
				holder.tv_mail_analyst_Name.setText(list.get(position).getRelated_answer().getAnswer_teacher_name());
				holder.tv_mail_analyst_answer_time.setText(list.get(position).getRelated_answer().getAnswer_time());
				holder.tv_word_mail_content.setText(list.get(position).getRelated_answer().getAnswer_content());
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
						holder.iv_mail_analyst_head, list.get(position).getRelated_answer().getAnswer_teacher_ImgUrl(), R.drawable.person_head);
				// The listener reads the row by position when clicked. It passes the analyst's
				// name, introduction, image and id, plus the viewer's id and token, or 0 and an
				// empty token when nobody is logged in.
				holder.bt_mail_item_question.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mOwnActivity, LiveDialogActivity.class);
						intent.putExtra("teachName", list.get(position).getRelated_answer().getAnswer_teacher_name());
						intent.putExtra("teachIntroduce", list.get(position).getRelated_answer().getAnswer_teacher_Introduce());
						intent.putExtra("teachUrl", list.get(position).getRelated_answer().getAnswer_teacher_ImgUrl());
						intent.putExtra("teachId", list.get(position).getRelated_answer().getAnswer_teacher_id());
						intent.putExtra("userId", mUserInfoBean == null ? 0 : mUserInfoBean.getUserid());
						intent.putExtra("access_token", mUserInfoBean == null ? "" : mUserInfoBean.getAccess_token());
						startActivity(intent);
					}
				});

			}else{
				holder.rl_live_express_item.setVisibility(View.GONE);
			}
			return convertView;
		}

		/**
		 * Keeps a row's child views so getView can skip findViewById on recycled rows.
		 */
		class ViewHolder {
			private TextView tv_mail_user_question_time,tv_mail_question_content,tv_mail_analyst_Name,tv_mail_analyst_answer_time,tv_word_mail_content;
			private ImageView iv_word_user_head,iv_mail_analyst_head;
			private LinearLayout rl_live_express_item;
			private Button bt_mail_item_question;
		}

	}
	
	
}
