/*
 * Lets the user pick one of four investment-experience ranges for the personal-info screen.
 * onCreate marks the range that matches the "personAge" argument in the checked array, and
 * MyAgeAdapter shares that array to draw the rows. Tapping a row moves the single mark and records
 * the choice. Save broadcasts the choice under "PERSON_INVESTAGE_CALLBACK" and, for a new pick,
 * asks the PersonalInfoFragment given by setPersonInfoFragment to update "time_horizon".
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

/**
 * 个人信息 ------ 投资年限选择
 * 
 * 
 */
public class PersonInvestAgeFragment extends BaseFragment implements OnTouchListener{
	
	private ListView rd_age_lv;
	private String age_from_person_info;
	/**
	 * Parallel to ageValue: index i is true when ageValue[i] is the selected range.
	 */
	private boolean[] checked;
	private String[] ageValue;
	
	public PersonInvestAgeFragment(){
		checked = new boolean[4];
		ageValue = new String[]{"1年以下", "1-3年", "3-5年", "5年以上"};
	}
	private MyAgeAdapter myAgeAdapter;
	private PersonalInfoFragment personInfoFragment;

	public void setPersonInfoFragment(PersonalInfoFragment personInfoFragment) {
		this.personInfoFragment = personInfoFragment;
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Consumes every touch on the root view so it does not reach views underneath.
		return true;
	}
	@Override
	protected int getViewId() {
		return R.layout.person_invest_base_check;
	}

	@Override
	public String getFragmentName() {
		return "投资年限";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		// Must not be null, because save calls equals on it. If it matches no label, as with
		// "未设置", no row starts checked.
		age_from_person_info = getArguments().getString("personAge");
		for (int i = 0; i < ageValue.length; i++) {
			if(ageValue[i].equals(age_from_person_info)){
				checked[i] = true;
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Set only by a row tap, so it stays null when the user saves without choosing, and then no
	 * server update is made.
	 */
	String value;//投资年限的实际值

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		final Bundle bd = new Bundle();
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.invest_base_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
			}
		});
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("保存");
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent("PERSON_INVESTAGE_CALLBACK");
				// Without a new pick, an existing range is resent unchanged in the broadcast. An
				// unset one blocks saving with a prompt and keeps the page open.
				if(bd.get("investAge") == null && !age_from_person_info.equals("未设置")){
					bd.putString("investAge", age_from_person_info);
				}else if(bd.get("investAge") == null && age_from_person_info.equals("未设置")){
					tips("您还没有选择投资年限呢？");
					return;
				}
				tips("保存成功");
				mIntent.putExtras(bd);
				mOwnActivity.sendBroadcast(mIntent);
				if(!TextUtils.isEmpty(value)){
					// Maps labels to codes: "1年以下" to "1", "1-3年" to "2", "3-5年" to "3", and
					// anything else, i.e. "5年以上", to "4".
					personInfoFragment.requestUpdatePersonInfo("time_horizon", value
							.equals("1年以下") ? "1" : value.equals("1-3年") ? "2"
							: value.equals("3-5年") ? "3" : "4");
				}
				mOwnActivity.goBack();
			}
		});
		myAgeAdapter=new MyAgeAdapter(checked);
		rd_age_lv = (ListView) view.findViewById(R.id.lv_invest_base);
		rd_age_lv.setAdapter(myAgeAdapter);
		rd_age_lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		rd_age_lv.setItemsCanFocus(true);
		rd_age_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clears every other flag so at most one range is marked. Tapping row 2 leaves
				// {false,false,true,false} and sets value to "3-5年".
				for(int i=0;i<ageValue.length;i++){
					if(position == i){
						checked[position] = true;
					}else{
						checked[i] = false;
					}
				}
				value=ageValue[position];
				bd.putString("investAge", ageValue[position]);
				myAgeAdapter.replace(checked);
				myAgeAdapter.notifyDataSetChanged();
			}
		});
	}
	
	public String getRadioString(View view, int id) {
		String radioAge = "";
		RadioButton rb = (RadioButton) view.findViewById(id);
		radioAge = rb.getText().toString().trim();
		return radioAge;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(false);
	}
	

	class MyAgeAdapter extends BaseAdapter{

		private boolean[] mChecked;
		
		public MyAgeAdapter(){
		}
		
		public MyAgeAdapter(boolean[] checked){
			this.mChecked=checked;
		}
		
		@Override
		public int getCount() {
			// The row count is the four labels, or zero when no flag array was supplied.
			return mChecked==null?0:ageValue.length;
		}
		
		public void replace(boolean[] checked){
			this.mChecked=checked;
		}

		@Override
		public Object getItem(int position) {
			return mChecked[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=null;
			if(view==null){
				// A new row is inflated for the position, labelled from ageValue and checked from
				// the shared flags.
				view=LayoutInflater.from(mOwnActivity).inflate(R.layout.person_check_item, null);
				CheckBox cb_age_item = (CheckBox) view.findViewById(R.id.cb_category_item);
				cb_age_item.setText(ageValue[position]);
				cb_age_item.setChecked((Boolean)getItem(position));
				// Even positions get white and odd ones the day background, so rows 0 and 2 are
				// white and rows 1 and 3 are not.
				if(position == 0 || (position%2 == 0)){
	    			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
	    		}else{
	    			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main_day));
	    		}
			}
			return view;
		}
		
	}
	
}
