/*
 * Headline banner that shows one image per headline in an auto-scrolling pager, with a
 * half-transparent title strip. The caller supplies listheadlines (through the three-argument
 * constructor or the public field) and then calls loadHotImage. That posts a message, and
 * syncLoadView then builds the pages, sets the adapter, fills the titles and starts auto-scroll.
 * Each image is fetched through GetBitMap with this view's Handler, and the UPDATEDATA reply
 * refreshes the adapter and downloads into the matching ImageView. Tapping a page hands the
 * matching headline to the InfoListFragment.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.fragment.InfoListFragment;
import com.bellalor.jiaoyijie.bean.HeadLineBeam;
import com.bellalor.jiaoyijie.events.ViewPagerOnItemClickListener;
import com.bellalor.jiaoyijie.util.GetBitMap;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommendNewsView extends LinearLayout {

	private ViewPagerOnItemClickListener mItemClickListener;
	private LinearLayout mGrouplayout;
	public AutoScrollViewPager mViewPager;
	private GuidePageAdapter vpAdapter;

	private List<View> pageViews = new ArrayList<View>();
	private ImageView[] dots;
	private ImageView[] imageViews = new ImageView[3];
	// 记录当前选中位置
	private static int oldPosition = 0;
	/**
	 * This field is static, so it is shared by every instance, and initCommendTitle resets it to 0
	 * on each load.
	 */
	public static int currentIndex;

	private Context mContext;
	private int lastValue = -1;
	private int height = 0; // 广告条高度


	private final int UPDATEDATA = 0X001;
	private final int SYNC_UPDATEDATA = 0X002;
	private String[] commendTitle = null;

	private TextView tv_commendTitle = null;
	private LinearLayout ly_commend_title = null;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the view, so both
	 * message kinds are handled on that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Casting null is allowed, so the empty SYNC_UPDATEDATA message passes here with obj
			// null. Only the UPDATEDATA branch reads obj.
			GetBitMap.BitMapMsg obj = (GetBitMap.BitMapMsg) msg.obj;
			switch (msg.what) {
				case UPDATEDATA:
					vpAdapter.notifyDataSetChanged();
					// The image is requested at the same height as the banner, two fifths of the
					// screen width. For example, a width of 1080 gives a height of 432.
					Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
							obj.mImgView, obj.path,
							R.drawable.banner_default_icon_day, mContext,
							JiaoYiJieApplication.screenWidth,
							JiaoYiJieApplication.screenWidth * 2 / 5);
					break;
				case SYNC_UPDATEDATA:
					syncLoadView();
					break;

				default:
					break;
			}
		}
	};

	private List<String> mUsrls = new ArrayList<String>();
	public List<HeadLineBeam> listheadlines;
	private InfoListFragment ilFragment;

	public CommendNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CommendNewsView(Context context) {
		super(context);
		initView(context);
	}


	public CommendNewsView(Context context, List<HeadLineBeam> listheadlines,InfoListFragment ilFragment) {
		super(context);
		this.listheadlines = listheadlines;
		this.ilFragment = ilFragment;
		initView(context);
	}

	public ViewPagerOnItemClickListener getItemClickListener() {
		return mItemClickListener;
	}

	public void setItemClickListener(
			ViewPagerOnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	/**
	 * This returns null only when no list has been set. An out-of-range pos still throws from
	 * List.get.
	 */
	public HeadLineBeam getViewPagerItem(int pos) {
		if (listheadlines != null)

		{

			return listheadlines.get(pos);

		} else {

			return null;
		}
	}

	/**
	 * The group layout must contain an AutoScrollViewPager with id viewflipper and the title
	 * views. They are looked up on this view after addView, so the lookups succeed only once the
	 * group is attached.
	 */
	public void initView(Context context) {
		mContext = context;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				JiaoYiJieApplication.screenWidth * 2 / 5);
		mGrouplayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.head_advert_group, null);
		addView(mGrouplayout, lp);
		setGravity(Gravity.BOTTOM);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.viewflipper);
				mViewPager.setNewsView(this);
				ly_commend_title = (LinearLayout) findViewById(R.id.ly_commend_title);
				ly_commend_title.getBackground().setAlpha(100); // 100是透明度，这里0~255

				tv_commendTitle = (TextView) findViewById(R.id.tv_commend_title);

	}

	/**
	 * This builds a title array parallel to listheadlines, so a pager position indexes its own
	 * title. If the first title is empty, the strip is hidden. If there are no headlines, the
	 * strip shows the welcome string. listheadlines must not be null.
	 */
	private void initCommendTitle() {
		commendTitle = new String[listheadlines.size()];
		for(int i=0;i<listheadlines.size();i++){
			commendTitle[i]=listheadlines.get(i).getTitle();
		}
		currentIndex = 0;
		if (commendTitle.length > 0) {
			if (commendTitle[currentIndex].equals("")) {
				ly_commend_title.setVisibility(View.GONE);
			} else {
				ly_commend_title.setVisibility(View.VISIBLE);
				tv_commendTitle.setText(commendTitle[currentIndex].toString());
			}
		} else {
			ly_commend_title.setVisibility(View.VISIBLE);
			tv_commendTitle.setText(R.string.app_welcome);
		}
	}

	/**
	 * initImage must run before setAdapter so the adapter's count includes the pages.
	 * initCommendTitle must run before the page listener fires, because the listener indexes
	 * commendTitle.
	 */
	private void syncLoadView() {
		vpAdapter = new GuidePageAdapter();
		initImage();
		mViewPager.setAdapter(vpAdapter);
		initCommendTitle();
		// Auto-scroll starts only with two or more pages. With a single page, the pager stays put.
		if (null != pageViews && pageViews.size() > 1) {
			mViewPager.titleState = true;
			mViewPager.setInterval(5000);
			mViewPager.startAutoScroll(1000);
			mViewPager.setStopScrollWhenTouch(false);
		}

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The position indexes commendTitle directly, which holds one title per headline.
				tv_commendTitle.setText(commendTitle[position]);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	/**
	 * The work is posted to the Handler instead of run inline, so syncLoadView runs on the
	 * Handler's thread after the current message finishes.
	 */
	public void loadHotImage() {
		mHandler.sendEmptyMessage(SYNC_UPDATEDATA);
	}

	/**
	 * Each page shows the default banner until GetBitMap answers through mHandler with UPDATEDATA
	 * for that ImageView. The tag stores the index that PageViewOnClickListener reads back.
	 */
	private void initImage() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height);

		if (listheadlines.size() > 0) {
			for (int i = 0; i < listheadlines.size(); i++) {
				ImageView iv = new ImageView(mContext);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(mParams);
				iv.setImageResource(R.drawable.banner_default_icon_day);
				GetBitMap.instance().add(mContext, mHandler, listheadlines.get(i).getHeadline_image_url(), UPDATEDATA, iv);
				iv.setTag(i);
				iv.setOnClickListener(new PageViewOnClickListener());
				pageViews.add(iv);
			}
		}
	}

	/**
	 * 当前显示View
	 */
	private void setCurView(int position) {
		if (position < 0 || position >= mUsrls.size()) {
			return;
		}
		mViewPager.setCurrentItem(position);
	}

	public class PageViewOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// A missing tag unboxes null and throws, which the catch absorbs. The position then
			// stays -1, and the click is ignored.
			int position = -1;
			try {
				position = (Integer) v.getTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (position >= 0) {
				setCurView(position);
				setCurDotTitle(position);
				ilFragment.clickHeadToInfoDetail(listheadlines.get(position));
			}
		}
	}

	/**
	 * 当前提示文字
	 */
	public void setCurDotTitle(int positon) {
		if(commendTitle.length>0){
			if(positon >= commendTitle.length ){
				return;
			}
			tv_commendTitle.setText(commendTitle[positon]);
		}

	}

	private class GuidePageAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			// The guard keeps an index outside pageViews from reaching pageViews.get.
			if (arg1 < pageViews.size()) {
				((ViewPager) arg0).removeView(pageViews.get(arg1));
			}
		}

		@Override
		public void finishUpdate(View arg0) {
			arg0.postInvalidate();
		}

		@Override
		public int getCount() {
			return null != pageViews ? pageViews.size() : 0;
		}

		@Override
		public Object instantiateItem(View arg0, final int arg1) {
			// setOnClickListener replaces the PageViewOnClickListener set in initImage. Once a
			// page has been instantiated, a tap only opens the headline, without the setCurView
			// and setCurDotTitle calls.
			pageViews.get(arg1).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ilFragment.clickHeadToInfoDetail(listheadlines.get(arg1));
				}
			});
			((ViewPager) arg0).addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}


}
