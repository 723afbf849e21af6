/*
 * Shows an article page in a WebView with a footer for back, favourite, like and share. When the
 * view is built, it loads the url argument and requests the article's state as task 1020.
 * onUpdateUI keeps the parsed NewsModel, which drives the toolbar icons and gates the favourite
 * and like buttons. Favourite and like post a request (tasks 1023-1025) and change the icon at
 * once. Every non-null reply triggers a fresh 1020 request, so the toolbar then follows the
 * server's state.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.NewsModel;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.NewsModelParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 内容相关 详情网页：列表、公告、首页专题和街评点开的文章链接(url)。
 * 底部工具条可收藏、点赞(同InfoDetailFragment的接口)，并分享share_url。
 */
public class InfoDetailFragmentUpper extends BaseFragment implements View.OnTouchListener {

	/**
	 * The five ids are read from the arguments in onCreate; the three ids and the user are sent
	 * with every article request.
	 */
	private String url;
	private String share_url;
	private String category_id;
	private String channel_id;
	private String article_id;

	private WebView wv;
	private ProgressBar progress;
	private ImageView iv_collect;
	private ImageView mPriase;
	private TextView mLikeCount;//点赞个数
	/**
	 * Null until the 1020 reply is parsed; while it is null, the favourite and like buttons only
	 * show a tip.
	 */
	private NewsModel newsModel;
	/**
	 * The title reported by the page, used by share when the article has none.
	 */
	private String pageTitle = "";

	/** 分享结果提示，PersonalFragment分享邀请链接时也用它 */
	public UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			tips("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			tips("分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			tips("分享取消");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// The tab host stays hidden while this page is up; onHiddenChanged hides it again on
		// return, and onDestroyView shows it.
		mOwnActivity.setTabHostVisible(false);
		Bundle mBundle = getArguments();
		url = mBundle.getString("url");
		share_url = mBundle.getString("share_url");
		category_id = mBundle.getString("category_id");
		channel_id = mBundle.getString("channel_id");
		article_id = mBundle.getString("article_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int viewId, View view) {
		super.initView(viewId, view);
		// Returning true from onTouch keeps touches from passing through to views behind this
		// page.
		view.setOnTouchListener(this);
		progress = (ProgressBar) view.findViewById(R.id.progress_info_upper);
		iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
		mPriase = (ImageView) view.findViewById(R.id.parise);
		mLikeCount = (TextView) view.findViewById(R.id.wg_info_count);
		view.findViewById(R.id.info_detail_foot_back).setOnClickListener(this);
		view.findViewById(R.id.info_detail_foot_collect).setOnClickListener(this);
		view.findViewById(R.id.info_detail_foot_good).setOnClickListener(this);
		view.findViewById(R.id.img_foot_share).setOnClickListener(this);

		wv = (WebView) view.findViewById(R.id.wv_info_upper);
		WebSettings webSettings = wv.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);
		// Applied only when a text size has been set.
		if (mTextSize != null) {
			webSettings.setTextSize(mTextSize);
		}
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				// Matched anywhere in the link, not only as its scheme; such links go to
				// clickAdverToPage instead of loading, and every other link loads in this WebView.
				if (link.contains("jyjapp://")) {
					clickAdverToPage(InfoDetailFragmentUpper.this, link);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String link, Bitmap favicon) {
				progress.setVisibility(View.VISIBLE);
				super.onPageStarted(view, link, favicon);
			}
		});
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setProgress(newProgress);
				// The bar is hidden once progress reaches 100.
				if (newProgress > 99) {
					progress.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				pageTitle = title;
			}
		});
		wv.loadUrl(url);
		httpRequest("http://api.newsportal.example/api_v20/NewsCollection/article_show", 1020, getArticleParams());
	}

	/** 文章接口的公共参数：用户和文章标识 */
	private RequestParams getArticleParams() {
		// Without a logged-in user, the request goes out with userid "0" and an empty
		// access_token.
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("category_id", category_id);
		params.add("channel_id", channel_id);
		params.add("article_id", article_id);
		return params;
	}

	/**
	 * Example: requestAction("collect", "add", 1023) posts to NewsCollection/collect with
	 * action=add plus the article parameters, and the reply arrives as task 1023.
	 */
	private void requestAction(String path, String act, int seqId) {
		RequestParams params = getArticleParams();
		params.add("action", act);
		httpPostRequest("http://api.newsportal.example/api_v20/NewsCollection/" + path, seqId, params);
	}

	@Override
	public void onUpdateUI(int taskId, Object obj) {
		// A null result is dropped, leaving the toolbar as it was.
		if (obj == null) {
			return;
		}
		if (taskId == 1020) {
			newsModel = (NewsModel) new NewsModelParse().parseJson((String) obj);
			showToolbarState();
		} else if (taskId == 1023 || taskId == 1024 || taskId == 1025) {
			BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) obj);
			if (valueBean == null) {
				tips("操作失败");
			} else if (valueBean.getRetcode() != 1) {
				tips(valueBean.getRetmsg());
			} else {
				// 1023 added a favourite, 1024 removed one and 1025 liked the article; success is
				// retcode 1, and any other code shows the server's message.
				tips(taskId == 1023 ? "添加收藏成功" : taskId == 1024 ? "取消收藏成功" : "点赞成功");
			}
			// Re-read after every action, whether it succeeded or not, so an icon changed early in
			// onClick is set back to the server's state.
			httpRequest("http://api.newsportal.example/api_v20/NewsCollection/article_show", 1020, getArticleParams());
		}
	}

	/** 按文章详情显示是否已收藏、已赞 */
	private void showToolbarState() {
		if (newsModel == null) {
			return;
		}
		// has_collect 0 shows the empty star; any other value shows the full one.
		iv_collect.setImageResource(newsModel.getHas_collect() == 0
				? R.drawable.star_ratingbar_empty_day : R.drawable.star_ratingbar_full_day);
		// has_like 0 shows "赞" with the count; any other value shows "已赞".
		if (newsModel.getHas_like() == 0) {
			mLikeCount.setText("赞(" + newsModel.getLike() + ")");
			mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
			mPriase.setImageResource(R.drawable.info_detail_good_nor_day);
		} else {
			mLikeCount.setText("已赞(" + newsModel.getLike() + ")");
			mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_time_day));
			mPriase.setImageResource(R.drawable.info_detail_good_sel_day);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.info_detail_foot_back:
			mOwnActivity.goBack();
			break;
		case R.id.info_detail_foot_collect:
			// Checks run in order: data loaded, then user logged in, then the current state
			// decides between add and remove.
			if (newsModel == null) {
				tips("数据未加载完成，请耐心等候");
			} else if (mUserInfoBean == null) {
				tipsLogin(InfoDetailFragmentUpper.this);
			} else if (newsModel.getHas_collect() == 0) {
				MobclickAgent.onEvent(mOwnActivity, "newsDetailAddFavorite", "添加收藏");
				requestAction("collect", "add", 1023);
				// The icon flips before the reply arrives; the 1020 refresh after the reply sets
				// it to the server's state.
				iv_collect.setImageResource(R.drawable.star_ratingbar_full_day);
			} else {
				MobclickAgent.onEvent(mOwnActivity, "newsDetailAddFavorite", "取消收藏");
				requestAction("collect", "del", 1024);
				iv_collect.setImageResource(R.drawable.star_ratingbar_empty_day);
			}
			break;
		case R.id.info_detail_foot_good:
			if (newsModel == null) {
				tips("数据未加载完成，请耐心等候");
			} else if (mUserInfoBean == null) {
				tipsLogin(InfoDetailFragmentUpper.this);
			} else if (newsModel.getHas_like() == 0) {
				MobclickAgent.onEvent(mOwnActivity, "newsDetailPraise");
				requestAction("like", "add", 1025);
				mPriase.setImageResource(R.drawable.info_detail_good_sel_day);
				// Shows the count from before the like; the 1020 refresh brings in the new count.
				mLikeCount.setText("已赞(" + newsModel.getLike() + ")");
			} else {
				// A like cannot be withdrawn from here.
				tips("已经赞过了，不能重复赞");
			}
			break;
		case R.id.img_foot_share:
			share();
			break;
		default:
			break;
		}
	}

	/** 打开分享面板，分享文章的分享链接 */
	private void share() {
		// Falls back to the page title when the article data is missing or its title is empty, and
		// the text falls back to that title.
		String title = newsModel != null && Utils.notEmpty(newsModel.getTitle()) ? newsModel.getTitle() : pageTitle;
		String text = newsModel != null && Utils.notEmpty(newsModel.getSummary()) ? newsModel.getSummary() : title;
		UMImage image = new UMImage(mOwnActivity, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		// Shares share_url, or the page url when share_url is empty.
		new ShareAction(mOwnActivity)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
				.withTitle(title)
				.withText(text)
				.withMedia(image)
				.withTargetUrl(Utils.notEmpty(share_url) ? share_url : url)
				.setCallback(umShareListener)
				.open();
	}

	@Override
	protected int getViewId() {
		return R.layout.info_detail_upper;
	}

	@Override
	public String getFragmentName() {
		return "资讯详情";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && mOwnActivity != null) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public void onDestroy() {
		// wv is still null if the view was never created.
		if (wv != null) {
			wv.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
