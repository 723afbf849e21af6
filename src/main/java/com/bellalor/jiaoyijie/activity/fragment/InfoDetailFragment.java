/*
 * Shows one news article and handles its collect and like actions. onCreate reads the category,
 * channel and article ids from the arguments, initView wires the widgets and WebView and then
 * sends the detail request, and onUpdateUI routes each response by task id: 1020 for detail, 1023
 * for collect add, 1024 for collect remove and 1025 for like. The parsed NewsModel is shared state
 * that the toolbar handlers read to pick an action. The body is loaded into the WebView, and once
 * the page finishes, injected JavaScript makes images open a full-screen image fragment. Pinch
 * gestures step the WebView text through three sizes.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;
import com.bellalor.jiaoyijie.util.sync.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 内容相关 详情内容页
 *
 */
public class InfoDetailFragment extends BaseFragment implements View.OnTouchListener {

    /**
     * Body HTML of the current article, set in fillDataIntoWidget. The image getter's download
     * callback re-renders mMainText from this string.
     */
    private String html;
    /**
     * Detail endpoint, set in onCreate and used only by requestInfoDetail.
     */
    private String detail_url;
    /**
     * Together with channel_id and article_id, read from the arguments in onCreate and sent with
     * every detail, collect and like request.
     */
    private String category_id;
    private String channel_id;
    private String article_id;
    private AsynImageLoader asynImageLoader;

    private TextView mNewsTitle;
    private TextView mNewsAuthor;
    private TextView mNewsTime;
    private TextView mLikeCount;//点赞个数
    public TextView mCommentCount;//评论个数
    private TextView mMainText;//新闻内容
    private WebView wv;
    private ImageView mPriase;
    private ImageView iv_collect;
    private Html.ImageGetter imgGetter;//Html文本自定义资源提取
    private View mBack;
    private View mComment;
    private View mShare;
    private View mParise;
    private LinearLayout ly_collect;
    private LinearLayout ly_good;
    private LinearLayout mFoot;

    private boolean praiseState = false;//是否已赞,默认为未赞
    private DisplayMetrics mDm;
    /**
     * Latest parsed detail response. The toolbar refuses to act while it is null, and its
     * has_collect and has_like flags decide which request a click sends.
     */
    private NewsModel newsModel;
    private WebSettings webSettings;


    /**
     * Kept in step with the WebView text size by initWebView, and clamped to 1..3 by zoom.
     */
    private int fontSize = 1;//字体档位：1-小号 2-中号 3-大号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        mOwnActivity.setTabHostVisible(false);
        // The three ids are read straight from the arguments, so creating this fragment without an
        // arguments bundle throws a NullPointerException here.
        Bundle mBundle = getArguments();
        category_id = mBundle.getString("category_id");
        channel_id = mBundle.getString("channel_id");
        article_id = mBundle.getString("article_id");
        detail_url = "http://api.newsportal.example/api_v20/NewsCollection/article_show";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(int viewId, View view) {
        super.initView(viewId, view);
        // Because onTouch returns true, touches that reach the root view stop here instead of
        // falling through to views behind this fragment.
        view.setOnTouchListener(this);
        // Widgets are bound before initWebView, which uses wv, and the request goes last so the
        // response finds every view ready.
        initWidget(view);
        initWebView();
        requestInfoDetail();
    }

    /**
     * Guests send userid "0" and an empty token. Task id 1020 routes the reply to the detail
     * branch of onUpdateUI. This method is also called after each successful collect or like, so
     * flags and counts are refreshed from the server.
     */
    private void requestInfoDetail() {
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
        httpRequest(detail_url, 1020, params);
    }

    /**
     * 初始化控件.
     */
    private void initWidget(View view) {
        asynImageLoader = new AsynImageLoader();
        mNewsTitle = (TextView) view.findViewById(R.id.info_detail_title);
        mNewsAuthor = (TextView) view.findViewById(R.id.info_detail_under_author);
        mNewsTime = (TextView) view.findViewById(R.id.info_detail_under_time);
        mLikeCount = (TextView) view.findViewById(R.id.wg_info_count);
        mCommentCount = (TextView) view.findViewById(R.id.wg_comment_count);
        mMainText = (TextView) view.findViewById(R.id.info_detail_main_tex);
        wv = (WebView) view.findViewById(R.id.wv);
        mPriase = (ImageView) view.findViewById(R.id.parise);
        //替换文本动态加载图片
        this.imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                File file = FileUtil.getCacheFile(source);// 根据url找到缓存文件
                if (file != null && file.exists()) {// 如果文件已经存在，则读出来
                    String pathString = file.getAbsolutePath();
                    drawable = Drawable.createFromPath(pathString);
                    if (drawable != null) {
                        // 调整长宽适应屏幕
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float scale;
                        // Aspect ratio as height over width: a 400 wide, 600 high image gives 1.5,
                        // which getDefaultImageBounds turns into screen-fitted bounds. A zero
                        // intrinsic width makes the float division give Infinity, or NaN when the
                        // height is also zero.
                        scale = 1.0F * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                        Rect mRect = Utils.getDefaultImageBounds(mOwnActivity, scale);
                        drawable.setBounds(mRect);
                    }

                } else {
                    // 异步加载图片，完成后重新渲染文本
                    asynImageLoader.showPngAsync(source, new AsynImageLoader.ImageCallback() {

                        @Override
                        public void loadImage(String url, Bitmap bitmap) {
                            // Re-parsing the whole body calls getDrawable again for every image;
                            // an image takes the cached-file branch if the loader stored its
                            // download.
                            mMainText.setText(Html.fromHtml(html, imgGetter, null));
                            // The bitmap handed in is not used for rendering, which reads the
                            // cached file, so it is recycled at once.
                            if (!bitmap.isRecycled()) { // 回收
                                bitmap.recycle();
                            }
                        }
                    });
                }
                return drawable;
            }
        };
        mBack = view.findViewById(R.id.info_detail_foot_back);
        mComment = view.findViewById(R.id.info_detail_foot_comment);
        mShare = view.findViewById(R.id.img_foot_share);
        // Back, collect and like share one switch on the view id inside ToolbarClicklistener.
        mBack.setOnClickListener(new ToolbarClicklistener());
        iv_collect = (ImageView) view.findViewById(R.id.iv_collect);
        ly_collect = (LinearLayout) view.findViewById(R.id.info_detail_foot_collect);
        ly_good = (LinearLayout) view.findViewById(R.id.info_detail_foot_good);
        ly_collect.setOnClickListener(new ToolbarClicklistener());
        ly_good.setOnClickListener(new ToolbarClicklistener());
    }

    /**
     * 初始化webView：编码、Javascript、图片加载、布局、背景和字体大小
     */
    private void initWebView() {
        // 设置编码
        webSettings = wv.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置Javascript
        webSettings.setJavaScriptEnabled(true);
        //增加点击图片后的放大显示效果
        this.wv.addJavascriptInterface(new JavascriptInterface(mOwnActivity), "imagelistner");
        // 页面加载完成前先不加载网络图片
        webSettings.setBlockNetworkImage(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.backround_main));
        // An alpha of 0 makes the background colour set above fully transparent.
        wv.getBackground().setAlpha(0);
        //设置字体大小
        if (mTextSize == null) {
            mTextSize = WebSettings.TextSize.NORMAL;
        }
        webSettings.setTextSize(mTextSize);
        // Maps the WebView size onto fontSize. Any other size, such as SMALLEST or LARGEST, leaves
        // fontSize at its initial 1.
        if (webSettings.getTextSize() == WebSettings.TextSize.SMALLER) {
            fontSize = 1;
        } else if (webSettings.getTextSize() == WebSettings.TextSize.NORMAL) {
            fontSize = 2;
        } else if (webSettings.getTextSize() == WebSettings.TextSize.LARGER) {
            fontSize = 3;
        }
        //添加webview缩放事件
        wv.setOnTouchListener(new ZoomListenter());

    }

    @Override
    public void onUpdateUI(int taskId, Object obj) {
        // Null responses are ignored, and so are unknown task ids.
        if (obj != null) {
            if (taskId == 1020) {
                BaseJsonParser jsonParser = new NewsModelParse();
                // The result replaces newsModel. If the parser yields null, fillDataIntoWidget
                // hides the WebView.
                NewsModel model = (NewsModel) jsonParser.parseJson((String) obj);
                newsModel = model;
                fillDataIntoWidget(newsModel);
            } else if (taskId == 1023) {//收藏
                BaseJsonParser jsonParser = new ReturnValueParse();
                ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) obj);
                // Retcode 1 means success. On failure the server message is shown and the star set
                // optimistically in onClick goes back to empty. On success the detail is fetched
                // again so has_collect comes from the server.
                if (valueBean.getRetcode() != 1) {
                    tips(valueBean.getRetmsg());
                    iv_collect.setImageResource(R.drawable.star_ratingbar_empty_day);
                } else {
                    tips("添加收藏成功");
                    requestInfoDetail();
                }
            } else if (taskId == 1024) {//取消收藏
                BaseJsonParser jsonParser = new ReturnValueParse();
                ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) obj);
                if (valueBean.getRetcode() != 1) {
                    tips(valueBean.getRetmsg());
                    // Failure here restores the filled star that the remove click had cleared.
                    iv_collect.setImageResource(R.drawable.star_ratingbar_full_day);
                } else {
                    tips("取消收藏成功");
                    requestInfoDetail();
                }
            } else if (taskId == 1025) {//点赞
                BaseJsonParser jsonParser = new ReturnValueParse();
                ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) obj);
                if (valueBean.getRetcode() != 1) {
                    tips(valueBean.getRetmsg());
                    // Undoes the optimistic "liked" label, using the count from the last detail
                    // response.
                    mLikeCount.setText("赞(" + newsModel.getLike() + ")");
                    mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
                    mPriase.setImageResource(R.drawable.info_detail_good_nor_day);
                } else {
                    tips("点赞成功");
                    requestInfoDetail();
                }
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.info_detail;
    }

    @Override
    public String getFragmentName() {
        return "资讯详情";
    }

    /**
     * act is "add" (seqId 1023) or "del" (seqId 1024). It is posted with the same credential rule
     * as the detail request.
     */
    private void requestCollect(String act, int seqId) {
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
        params.add("action", act);
        httpPostRequest("http://api.newsportal.example/api_v20/NewsCollection/collect", seqId, params);
    }

    /**
     * In the shown code it is called only with "add" and 1025, since liking cannot be undone here.
     */
    private void requestPraise(String act, int seqId) {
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
        params.add("action", act);
        httpPostRequest("http://api.newsportal.example/api_v20/NewsCollection/like", seqId, params);
    }

    //js通信接口 
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }
        @android.webkit.JavascriptInterface
        public void openImage(String img) { 
            // Receives the src of the clicked image.
            asyncAdvsert(img);
        }  
    }  

    /**
     * 加载被点击的图片并展示
     */
    private void asyncAdvsert(String imgUrl) {
        DisplayMetrics dm = new DisplayMetrics();
        mOwnActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // When FileUtil reports no storage, the click does nothing.
        if (FileUtil.isStoreExist()) {
            // On a cache hit the file is decoded directly; on a miss the loader downloads it.
            // Either way the bitmap is stored under "image", which showWebViewImage reads back.
            if (FileUtil.getCacheFile(imgUrl).exists()) {
                String pathString = FileUtil.getCacheFile(imgUrl).getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(pathString);
                put("image", bitmap);
                showWebViewImage();
            } else {
                asynImageLoader.showPngAsync(imgUrl, new AsynImageLoader.ImageCallback() {
                    @Override
                    public void loadImage(String url, Bitmap bitmap) {
                        put("image", bitmap);
                        showWebViewImage();
                    }
                });
            }
        }
    }

    /**
     * 展示webView上图片
     */
    private void showWebViewImage() {
        // Adds the image viewer on top, hides this fragment and records a back-stack entry, so
        // Back returns to the article. commitAllowingStateLoss avoids the IllegalStateException a
        // plain commit throws after state has been saved.
        FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
        ShowWebImageFragment frag = new ShowWebImageFragment();
        frag.setmBitmap((Bitmap) get("image"));
        transaction.add(R.id.realtabcontent, frag);
        transaction.hide(this);
        transaction.show(frag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void addImageClickListner() {
        // Gives each img element present at this moment an onclick that calls back with its src.
        // Images added later get no handler, which is why this runs again in onPageFinished.
        wv.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * 将内容填充到控件中
     */
    private void fillDataIntoWidget(NewsModel model) {
        // A null model hides the WebView; any other model shows it before filling the views.
        if (model != null) {
            wv.setVisibility(View.VISIBLE);//当接受的数据不为空时wv显示出来
            //是否收藏
            if (model.getHas_collect() == 0) {
                // 未收藏
                iv_collect.setImageResource(R.drawable.star_ratingbar_empty_day);
            } else {
                // 已收藏
                iv_collect.setImageResource(R.drawable.star_ratingbar_full_day);
            }
            //是否已赞
            if (model.getHas_like() == 0) {
                //未点赞
                mLikeCount.setText("赞(" + model.getLike() + ")");
                mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
                mPriase.setImageResource(R.drawable.info_detail_good_nor_day);
            } else {
                mLikeCount.setText("已赞(" + model.getLike() + ")");
                mPriase.setImageResource(R.drawable.info_detail_good_sel_day);
                mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_time_day));
            }
            //标题
            if (model.getTitle() != null && !model.getTitle().equals("")) {
                mNewsTitle.setText(model.getTitle());
            }
            //时间
            if (model.getTime() != null && !model.getTime().equals("")) {
                mNewsTime.setText(model.getTime());
            }
            //作者
            if (model.getAuthor() != null && !model.getAuthor().equals("")) {
                mNewsAuthor.setText(model.getAuthor());

            }

            //内容
            if (model.getBody() != null && !model.getBody().equals("")) {
                html = model.getBody();
                // The client is installed before loading so that link interception and
                // onPageFinished apply to this page.
                wv.setWebViewClient(new MyWebViewClient());

                // Removes the fixed inline size so the text follows the WebView's text size
                // setting.
                html = html.replaceAll("font-size:14px;", "");
                String bodyStr = "<font color='#3f3f3f'>" + html + "</font>";
                // Forces every image to full width with proportional height, overriding any inline
                // image sizes through !important.
                String cssStr = "<style type='text/css'>" + "img{width:100%!important;height:auto!important;}</style>";
                StringBuffer pageHtml = new StringBuffer();
                pageHtml.append("<html>").append(cssStr)
                        .append("<body bgcolor='#f1f1f1'>").append(bodyStr).append("</body></html>");

                // With a null base URL, relative links and image paths in the body have no site to
                // resolve against.
                wv.loadDataWithBaseURL(null,
                        pageHtml.toString(),
                        "text/html",
                        "utf-8",
                        null);
            }
        } else {
            wv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to view, for example after the image viewer is popped, hides the tab host
        // again.
        if (!hidden) {
            if (mOwnActivity != null)
                mOwnActivity.setTabHostVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fromGraphicToDetail) {
            fromGraphicToDetail = false;
        }
        // Counterpart of the setTabHostVisible(false) in onCreate.
        mOwnActivity.setTabHostVisible(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * 工具条的点击事件
     *
     */
    class ToolbarClicklistener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.info_detail_foot_back:
                    mOwnActivity.goBack();
                    break;

                case R.id.info_detail_foot_collect:
                    // 收藏
                    if (newsModel == null) {
                        tips("数据未加载完成，请耐心等候");
                        return;
                    }
                    if (mUserInfoBean != null) {
                        // The icon changes before the server replies, and onUpdateUI reverts it if
                        // the request fails.
                        if (newsModel.getHas_collect() == 0) {// 未收藏
                            MobclickAgent.onEvent(mOwnActivity, "newsDetailAddFavorite", "添加收藏");
                            requestCollect("add", 1023);
                            iv_collect.setImageResource(R.drawable.star_ratingbar_full_day);
                        } else {
                            MobclickAgent.onEvent(mOwnActivity, "newsDetailAddFavorite", "取消收藏");
                            requestCollect("del", 1024);
                            iv_collect
                                    .setImageResource(R.drawable.star_ratingbar_empty_day);
                        }
                    } else {
                        // Guests get a login prompt instead of a request.
                        tipsLogin(InfoDetailFragment.this);
                    }
                    break;
                case R.id.info_detail_foot_good:
                    // 点赞
                    if (newsModel == null) {
                        tips("数据未加载完成，请耐心等候");
                        return;
                    }
                    if (mUserInfoBean != null) {
                        // 已经点赞不能重复点赞
                        if (newsModel.getHas_like() == 0) {
                            // 未点赞
                            MobclickAgent.onEvent(mOwnActivity, "newsDetailPraise");
                            requestPraise("add", 1025);
                            mPriase.setImageResource(R.drawable.info_detail_good_sel_day);
                            mLikeCount.setText("已赞(" + newsModel.getLike() + ")");
                            mLikeCount.setTextColor(mOwnActivity.getResources().getColor(R.color.word_time));
                        } else {
                            tips("已经赞过了，不能重复赞");
                        }
                    } else {
                        tipsLogin(InfoDetailFragment.this);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * 拦截控件的超链接，交给外部浏览器打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Lifts the image block set in initWebView, then re-attaches click handlers now that
            // the whole body exists.
            webSettings.setBlockNetworkImage(false);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            // Runs before the body is parsed, so the handler script here can only reach images
            // already in the document.
            view.getSettings().setJavaScriptEnabled(true);
            addImageClickListner();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    /**
     * 放大缩小效果的手势事件
     *
     */
    public class ZoomListenter implements View.OnTouchListener {

        /**
         * Pointer count: ACTION_DOWN sets 1, each extra finger adds 1, each lifted extra finger
         * subtracts 1, and UP or CANCEL resets it to 0.
         */
        private int mode = 0;//当前按下的触点数，2个及以上时才缩放
        float oldDist;
        /**
         * Allows one size step per pinch. zoom clears it, and adding or lifting a finger sets it
         * again.
         */
        private boolean flags = true;//是否进行放大或缩小，true为满足缩放条件，false为不进行缩放
        private String fontValue = "";

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Masking strips the pointer-index bits so secondary pointer events match these cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    break;
                // 多点触摸
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Baseline distance, taken when a second finger lands.
                    oldDist = spacing(event);
                    mode += 1;
                    flags = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode -= 1;
                    flags = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode >= 2) {
                        float newDist = spacing(event);
                        // A 31-pixel dead zone: with oldDist 200, a newDist of 240 exceeds 231 and
                        // zooms by 1.2, while 180 is not below 169 and does nothing.
                        if (newDist > oldDist + 31f && flags)// 用于控制放大
                        {
                            zoom(newDist / oldDist);
                        }
                        if (newDist < oldDist - 31f && flags)// 用于控制缩小
                        {
                            zoom(newDist / oldDist);
                        }
                    }
                    break;
            }
            // Returns false so the WebView still handles the touch itself, for example scrolling.
            wv.requestFocusFromTouch();
            return false;
        }


        /**
         * 放大缩小效果
         */
        private void zoom(float f) {
            // f above 1 steps up, clamped at 3; anything else steps down, clamped at 1. For
            // example, fontSize 2 with f 1.2 becomes 3 and sets LARGER. At 3 it stays 3, but the
            // tip and event still fire.
            if (flags) {
                if (f > 1) {
                    fontSize++;
                    if (fontSize >= 3) {
                        fontSize = 3;
                    }
                } else {
                    fontSize--;
                    if (fontSize <= 1) {
                        fontSize = 1;
                    }
                }
                switch (fontSize) {
                    case 1:
                        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                        MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize", "小号(75)");
                        tips("小号字体", 21);
                        fontValue = "1";
                        break;
                    case 2:
                        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                        MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize", "中号(100)");
                        tips("中号字体", 21);
                        fontValue = "2";
                        break;
                    case 3:
                        webSettings.setTextSize(WebSettings.TextSize.LARGER);
                        MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize", "大号(150)");
                        tips("大号字体", 21);
                        fontValue = "3";
                        break;
                    default:
                        break;
                }
                // The new size goes back into mTextSize, and fontValue "1", "2" or "3" is handed
                // to saveMoreDate and put under the key "setfontsize".
                mTextSize = webSettings.getTextSize();
                flags = false;
                saveMoreDate("1",
                        "setfontsize", fontValue);
                put("setfontsize", fontValue);
            }
        }

        /**
         * Distance between pointers 0 and 1: points (100,100) and (160,180) give sqrt(60²+80²) =
         * 100. With only one pointer, getX(1) throws, x and y stay 0, and the result is 0.
         */
        private float spacing(MotionEvent event) {
            float x = 0;
            float y = 0;
            try {
                x = event.getX(0) - event.getX(1);
                y = event.getY(0) - event.getY(1);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return FloatMath.sqrt(x * x + y * y);
        }

    }

}
