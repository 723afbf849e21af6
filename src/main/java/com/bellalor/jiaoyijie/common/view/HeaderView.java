/*
 * Builds a home-page banner: a fixed-height group that holds an auto-scrolling pager of
 * advertisement images above a row of indicator dots. The constructor lays out the group and
 * builds the dots. loadHotImage then posts a message so that syncLoadView runs on the handler's
 * thread, where it creates the adapter, fills pageViews with placeholder images and queues each
 * image with GetBitMap. GetBitMap reports back through mHandler with UPDATEDATA, which refreshes
 * the adapter and downloads the picture into its ImageView. A page change moves the highlighted
 * dot, and a tap on an image jumps to that page and opens its article URL.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.AdvertiseBean;
import com.bellalor.jiaoyijie.bean.AdvertiseModel;
import com.bellalor.jiaoyijie.util.GetBitMap;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部
 */
public class HeaderView extends LinearLayout {
	private Context mContext;
	/**
	 * Image views the pager shows, one per advertisement in list order; the adapter serves pages
	 * straight from this list, and each view's tag is its index here.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private GuidePageAdapter vpAdapter;//适配器
	private AutoScrollViewPager mViewPager;
	private AdvertiseBean mAdvertiseBean;
	private Fragment mPreFrag;
	private LinearLayout mGrouplayout;
	private LinearLayout ll_indicator;
	
	public HeaderView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Message codes for mHandler: UPDATEDATA comes back from GetBitMap for one image, and
	 * loadHotImage posts SYNC_UPDATEDATA to build the pager.
	 */
	private final int UPDATEDATA = 1;
	private final int SYNC_UPDATEDATA = 2;
	
	public HeaderView(Context context, AdvertiseBean advertiseBean, Fragment preFrag) {
		super(context);
		mAdvertiseBean = advertiseBean;
		mPreFrag = preFrag;
		initView(context);
	}
	
	private void initView(Context context) {
		mContext = context;
		// The banner is two fifths of the screen width tall, so a 1080 px wide screen gives 432
		// px. The same size is used when the images are downloaded.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				JiaoYiJieApplication.screenWidth * 2 / 5);
		mGrouplayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.head_advert_group, null);
		addView(mGrouplayout, lp);
		setGravity(Gravity.BOTTOM);
		mViewPager = (AutoScrollViewPager) mGrouplayout.findViewById(R.id.viewflipper);
		ll_indicator = (LinearLayout) mGrouplayout.findViewById(R.id.indicator);
		initIndicator();
	}

	// 设置滚动图片的那些点张数、
	private void initIndicator() {
		// No dots are drawn for a missing bean or for zero or one advertisement. This matches
		// syncLoadView, which wires the page listener only when there are at least two.
		if (mAdvertiseBean == null || mAdvertiseBean.getResult_list().size() <= 1) {
			return;
		}
		for (int i = 0; i < mAdvertiseBean.getResult_list().size(); i++) {
			ImageView iv_indicator = new ImageView(mContext);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first dot starts highlighted with no margin; each later dot gets a 5 dp left
			// gap, converted to pixels.
			if (i == 0) {
				// 代表是第一个显示的图片
				iv_indicator.setImageResource(R.drawable.indicator_curent_day);
				lp.setMargins(0, 0, 0, 0);
			} else {
				iv_indicator.setImageResource(R.drawable.indicator_other_day);
				// 这种方式是px的大小
				lp.setMargins(Utils.dip2px(mContext, 5.0F), 0, 0, 0);
			}
			// 初始化点+将LayoutParams传到控件中去
			iv_indicator.setLayoutParams(lp);
			ll_indicator.addView(iv_indicator);
		}
	}
	
	/**
	 * 更新显示当前的selector状态
	 * @param position 可见图片的序列
	 */
	public void setIndicatorWhenPageChanged(int position) {
		// Every dot is reset on each call, so only the dot at position is highlighted; a position
		// outside the dot range leaves none highlighted.
		for (int i = 0; i < ll_indicator.getChildCount(); i++) {
			ImageView iv_indicator = (ImageView) ll_indicator.getChildAt(i);
			if (i == position) {
				iv_indicator.setImageResource(R.drawable.indicator_curent_day);
			} else {
				iv_indicator.setImageResource(R.drawable.indicator_other_day);
			}
		}
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The cast runs for every message. SYNC_UPDATEDATA arrives through sendEmptyMessage
			// with a null obj, and casting null is allowed, so only the UPDATEDATA branch reads
			// it.
			final GetBitMap.BitMapMsg obj = (GetBitMap.BitMapMsg) msg.obj;
			switch (msg.what) {
			case UPDATEDATA:
				vpAdapter.notifyDataSetChanged();
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
						obj.mImgView, obj.path, R.drawable.banner_default_icon_day, mContext,
						JiaoYiJieApplication.screenWidth, JiaoYiJieApplication.screenWidth * 2 / 5);
				break;
			case SYNC_UPDATEDATA:
				syncLoadView();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 描述：初始化ViewPager适配器.
	 * 
	 */
	private void syncLoadView() {
		// The adapter is created before initImage queues the downloads, because their UPDATEDATA
		// callbacks call notifyDataSetChanged on it.
		vpAdapter = new GuidePageAdapter();
		initImage();
		mViewPager.setAdapter(vpAdapter);
		// Auto-scroll runs only with two or more pages: one switch every 5000 ms, starting after a
		// 1000 ms delay, and a touch does not stop it.
		if (pageViews != null && pageViews.size() > 1) {
			mViewPager.titleState = false;
			mViewPager.setInterval(5 * 1000L);
			mViewPager.startAutoScroll(1000);
			mViewPager.setStopScrollWhenTouch(false);
		}
		// With fewer than two advertisements there are no dots, so the pager gets no indicator
		// support and no page listener.
		if (mAdvertiseBean == null || mAdvertiseBean.getResult_list() == null || mAdvertiseBean.getResult_list().size() <= 1) {
			return;
		}
		mViewPager.setSetIndicator(true);
		mViewPager.setHeadVeiw(this);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }

			@Override
			public void onPageScrollStateChanged(int arg0) { }

			@Override
			public void onPageSelected(int postion) {
				setIndicatorWhenPageChanged(postion);
			}
		});
	}

	/**
	 * 
	 * 描述：加载广告图片.
	 *
	 */
	public void loadHotImage() {
		// Posting instead of calling directly runs syncLoadView later, on the looper the handler
		// was bound to when this view was created.
		mHandler.sendEmptyMessage(SYNC_UPDATEDATA);
	}
	
	private void initImage() {
		// LayoutParams
		LinearLayout.LayoutParams mParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (!mAdvertiseBean.getResult_list().isEmpty()) {
			int count = mAdvertiseBean.getResult_list().size();
			for (int i = 0; i < count; i++) {
				ImageView iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(mParams);
				iv.setImageResource(R.drawable.banner_default_icon_day);
				// Each image starts as the default banner and is queued with GetBitMap under its
				// headline URL; the result returns to mHandler as UPDATEDATA carrying this
				// ImageView.
				GetBitMap.instance().add(mContext, mHandler,
						((AdvertiseModel) mAdvertiseBean.getResult_list().get(i)).getHeadline_image_url(), UPDATEDATA, iv);
				// PageViewOnClickListener reads this index back to pick both the page and the
				// article.
				iv.setTag(i);
				iv.setOnClickListener(new PageViewOnClickListener());
				pageViews.add(iv);
			} 
		}
	}

	public class PageViewOnClickListener implements OnClickListener {

		public PageViewOnClickListener() {
		}

		@Override
		public void onClick(View v) {
			// If the tag is missing or not an Integer, position stays -1 and the check below
			// ignores the tap.
			int position = -1;
			try {
				position = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (position >= 0) {
				setCurView(position);// 跳转到指定页
				toAdvertisiPage(position);// 跳转到广告页面
			}
		}
	}

	/**
	 * 描述：页面改变.
	 * @param position
	 */
	private void setCurView(int position) {
		if(position >= 0) {
			mViewPager.setCurrentItem(position);
		}
	}
	
	/**
	 * 描述：广告页面.
	 * @param position
	 */
	private void toAdvertisiPage(int position) {
		// Opens the article URL of the tapped advertisement, looked up by its list index, through
		// the host fragment.
		BaseFragment.clickAdverToPage(mPreFrag,
				((AdvertiseModel) mAdvertiseBean.getResult_list().get(position)).getArticle_url());
	}

	/**
	 * 
	 * 描述：ViewPage适配器.
	 * 
	 */
	private class GuidePageAdapter extends PagerAdapter {

		public GuidePageAdapter() {

		}

		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);
		}

		@Override
		public void destroyItem(View arg0, int position, Object arg2) {
			if (position < pageViews.size()) {
				((ViewPager) arg0).removeView(pageViews.get(position));
			}
		}

		@Override
		public void finishUpdate(View arg0) {
			arg0.postInvalidate();
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		public Parcelable saveState() {
			// No state is saved, so restoreState has nothing to restore and pages always come from
			// pageViews.
			return null;
		}

		public void startUpdate(View arg0) {
		}
	}
}
