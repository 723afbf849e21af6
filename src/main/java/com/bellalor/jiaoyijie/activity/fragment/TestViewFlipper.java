/*
 * Shows a guide-image pager: one inflated item per entry in drawables goes into a WGViewFlipper,
 * and horizontal flings move between pages. Touches arrive through a listener registered with the
 * hosting MainActivity, which hands them to a GestureDetector that calls back into this fragment.
 * Of the gesture callbacks, only onFling acts. A page-change callback swaps the indicator images
 * in mViewGroup.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.common.view.WGViewFlipper;
import com.bellalor.jiaoyijie.util.Utils;

public class TestViewFlipper extends BaseFragment implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Array order sets page order in the flipper.
	 */
	private int[] drawables = new int[] { R.drawable.pic_guide_one,
			R.drawable.pic_guide_two, R.drawable.pic_guide_three };
	private WGViewFlipper flipper;
	private ViewGroup mViewGroup;

	private Animation inAnimation;
	private Animation outAnimation;

	MainActivity.MyOnTouchListener myOnTouchListener;

	private GestureDetector detector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	protected void initView(int layoutResourseId, View mainView) {
		super.initView(layoutResourseId, mainView);
		mainView.setOnTouchListener(this);
		flipper = (WGViewFlipper) mainView.findViewById(R.id.viewFlipper_test);

		mViewGroup = (ViewGroup) mainView.findViewById(R.id.viewGroup_test);

		// The detector reports gestures to this fragment's OnGestureListener methods.
		detector = new GestureDetector(this);

		inAnimation = AnimationUtils.loadAnimation(mOwnActivity,
				R.anim.in_left_right);

		outAnimation = AnimationUtils.loadAnimation(mOwnActivity,
				R.anim.out_left_right);

		initViewFlipper();

		// The child at the new index gets the current indicator image and the others get the plain
		// one.
		flipper.setOnScrollPagerChangedListener(new WGViewFlipper.OnScrollPagerChangedListener() {

			@Override
			public void onScrollPagerChanged(int index) {

				for (int i = 0; i < 2; i++) {
					if (index == i) {
						((ImageView) mViewGroup.getChildAt(i))
								.setImageResource(R.drawable.indicator_curent_day);
					} else {
						((ImageView) mViewGroup.getChildAt(i))
								.setImageResource(R.drawable.indicator_other_day);
					}
				}
			}

		});

		
		
		// Motion events reach the detector through this activity-level listener rather than the
		// root view's touch listener, which only consumes them.
		myOnTouchListener = new MainActivity.MyOnTouchListener() {

			@Override
			public boolean onTouch(MotionEvent ev) {
				return detector.onTouchEvent(ev);
			}
		};

		mOwnActivity.registerMyOnTouchListener(myOnTouchListener);
	}

	private void initViewFlipper() {
		LayoutInflater inflater = LayoutInflater.from(mOwnActivity);

		// Each item is inflated with a null parent and added in array order, so page index matches
		// drawable index.
		for (int drawable : drawables) {
			View item = inflater.inflate(R.layout.jyj_guide_item, null);
			ImageView img_guide = (ImageView) item.findViewById(R.id.img_guide);
			Utils.setGuidImageDrawable(img_guide, drawable, mOwnActivity);
			flipper.addView(item);
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.test_viewflipper;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;

	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		boolean result = false;
		// e1 is where the gesture began and e2 where it ended. For example, going from x 400 to x
		// 200 gives 200, which is over 120, so the flipper shows the next page. A rightward swipe
		// of more than 120 shows the previous page, and anything within ±120 returns false.
		if (e1.getX() - e2.getX() > 120) {

			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			flipper.showNext();
			result = true;
		}

		else if (e1.getX() - e2.getX() < -120) {

			flipper.setInAnimation(inAnimation);
			flipper.setOutAnimation(outAnimation);
			flipper.showPrevious();
			result = true;
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes touches on the root view so they stop here.
		return true;
	}

}
