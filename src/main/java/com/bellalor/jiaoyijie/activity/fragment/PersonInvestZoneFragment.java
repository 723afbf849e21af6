/*
 * Lets the user tick any number of eight investment fields. The "personZone" argument is matched
 * against the labels to pre-tick rows in the checked array, which MyAgeAdapter shares, and each
 * row's checkbox writes its state back into that array. Save joins the ticked labels with commas
 * and sends them to the PersonalInfoFragment given by setInfoFragment as "interested_in". It also
 * broadcasts them under "PERSON_INVESTZONE_CALLBACK".
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

/**
 * 个人信息 ------ 投资领域选择
 * 
 * 
 */
public class PersonInvestZoneFragment extends BaseFragment implements OnTouchListener{
	
	private String zone;
	private PersonalInfoFragment personalInfoFragment;
	private ListView lv_invest_base;
	private String[] zoneValue;
	/**
	 * Parallel to zoneValue. The adapter holds this same array, so the ticks made in rows are what
	 * save reads.
	 */
	private boolean[] checked;
	private String upperZone,baseZone;
	
	public PersonInvestZoneFragment(){
		zoneValue = new String[]{"股票", "期货", "基金", "债券", "外汇", "房地产", "大宗商品", "银行理财"};
		checked = new boolean[8];
	}
	
	public void setInfoFragment(PersonalInfoFragment personalInfoFragment){
		this.personalInfoFragment = personalInfoFragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Consumes every touch on the root view so it does not pass to views underneath.
		return true;
	}
	@Override
	protected int getViewId() {
		return R.layout.person_invest_base_check;
	}

	@Override
	public String getFragmentName() {
		return "投资领域";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		zone = getArguments().getString("personZone");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.invest_base_top);
		top.setVisibility(View.VISIBLE);
		final Bundle bd = new Bundle();
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();//返回页面
			}
		});
		
		right = top.findViewById(R.id.layout_right);//保存按钮
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");
		lv_invest_base = (ListView) view.findViewById(R.id.lv_invest_base);
		// The ListView's own choice state is never read; the selections live in checked.
		lv_invest_base.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		MyAgeAdapter myAgeAdapter = new MyAgeAdapter(checked);
		lv_invest_base.setAdapter(myAgeAdapter);
		lv_invest_base.setItemsCanFocus(true);
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i=0;i<checked.length;i++){
					if(checked[i]){
						baseZone += zoneValue[i] + ",";
					}
				}
				// Example: ticking 股票 and 基金 builds "null股票,基金,", which becomes "股票,基金". If
				// nothing was ticked, baseZone is still null and an empty value is stored instead.
				if(baseZone != null){
					// drop the leading "null" left by the first concatenation and the trailing comma
					upperZone = baseZone.substring(4,baseZone.length()-1);
					Log.i("WorkZone", upperZone);
					bd.putString("investZone", upperZone);
					personalInfoFragment.requestUpdatePersonInfo("interested_in", upperZone);
				}else{
					bd.putString("investZone", "");
				}
				Intent mIntent = new Intent("PERSON_INVESTZONE_CALLBACK");
				// An empty value keeps the page open with a prompt. The broadcast and return
				// happen only when at least one field was joined.
				if(bd.get("investZone").equals("")){
					tips("您还没有选择投资领域呢？");
				}else{
					tips("保存成功");
					mIntent.putExtras(bd);
					mOwnActivity.sendBroadcast(mIntent);
					mOwnActivity.goBack();
				}
			}
		});
		// Matching is by substring, so a stored "股票,基金" ticks rows 0 and 2. This runs after the
		// adapter is attached but writes into the array the adapter shares, so the first draw
		// shows the ticks. It requires a non-null argument.
		if(!"未设置".equals(zone)){
			for(int i=0;i<zoneValue.length;i++){
				if(zone.contains(zoneValue[i])){
					checked[i] = true;
				}
			}
		}
		
	}
		
	class MyAgeAdapter extends BaseAdapter{

		private final boolean[] mChecked;

		public MyAgeAdapter(boolean[] checked) {
			this.mChecked = checked;
		}

		@Override
		public int getCount() {
			// Eight rows, one per label.
			return zoneValue == null ? 0 : zoneValue.length;
		}

		@Override
		public Object getItem(int position) {
			return  mChecked[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			// Rows are recycled through convertView, so on every call the listener is rebound and
			// the tick state refilled for the current position.
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater layoutInflater = (LayoutInflater) mOwnActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.person_check_item, null);
				viewHolder.cb_category_item = (CheckBox) convertView.findViewById(R.id.cb_category_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.cb_category_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checkbox has already toggled when onClick runs, so its new state is
					// copied into the shared array.
					CheckBox cb = (CheckBox) v;
					if (cb.isChecked()) {
						mChecked[position] = true;
					} else {
						mChecked[position] = false;
						 
					}
				}

			});
			fillItemBackground(convertView, position);
			fillForeExchgeData(viewHolder, zoneValue, position);
			return convertView;
		}

		/**
		 * 把数据填充到item中
		 * 
		 * @param viewHolder
		 * @param zoneModel
		 * @param position
		 */
		public void fillForeExchgeData(ViewHolder viewHolder, String[] zoneModel, int position) {
			// Both branches set the state explicitly, which clears a tick left over from the row's
			// previous position.
			viewHolder.cb_category_item.setText(zoneModel[position]);
			if (mChecked[position]) {
				viewHolder.cb_category_item.setChecked(true);
			} else {
				viewHolder.cb_category_item.setChecked(false);
			}
		}

	}
	

	/**
	 * 把ListView每一项的背景色填充
	 * @param convertView
	 * @param position
	 */
	public void fillItemBackground(View convertView, int position) {
		// Even positions are white and odd ones use the day background, so rows 0, 2, 4 and 6 are
		// white.
		if(position == 0 || (position%2 == 0)){
			convertView.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
		}else{
			convertView.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main_day));
		}
	}
	
	class ViewHolder {
		private CheckBox cb_category_item;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(false);
	}

}
