/*
 * Runs a search screen over the shared code list mAllCodeListModel. On each edit it removes
 * repeated codes from that list, keeps the entries whose name, name pinyin or code matches the
 * typed text, and copies the matches into the adapter's list. Tapping a result builds a quote
 * record from its code and name and pushes a detail fragment over this one on the back stack. Each
 * row's icon switches that code's isFree flag in the application's SQL helper, inserting a row if
 * none exists. A switch sets isFreeChanged, and onDestroyView then messages the two free-list
 * handlers and shows the tab host again.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.HanziTOPinyin;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ForeExchgeSearch extends BaseFragment implements View.OnTouchListener
{

	private EditText et_search;
	private ListView lv_search;
	private ForeExchgeSearchAdapter mAdapter;
	/**
	 * Replaced with a new list on every non-empty edit; the adapter keeps the first list it was
	 * given, so matches are copied into that list instead.
	 */
	private List<ForeExchgeModel> sList;
	private ImageView iv_search_clear_edit;
	/**
	 * Set by any tap on a row's icon and read only in onDestroyView, so the handlers are messaged
	 * at most once per view and only after a change.
	 */
	private boolean isFreeChanged = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The tab host stays hidden while this screen shows; onHiddenChanged hides it again after
		// a return from the detail fragment, and onDestroyView shows it.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view)
	{
		super.initView(id, view);
		// The root view takes every touch, since onTouch returns true, so touches are not passed
		// on to views behind this fragment.
		view.setOnTouchListener(this);

		// The back control sits inside the top bar; onClick handles its layout_left id by calling
		// goBack.
		left = view.findViewById(R.id.foreexch_search_top).findViewById(
				R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		et_search = (EditText) view.findViewById(R.id.et_search);
		lv_search = (ListView) view.findViewById(R.id.lv_search);

		sList = new ArrayList<ForeExchgeModel>();
		// The adapter holds a reference to this initial list object for its whole life.
		mAdapter = new ForeExchgeSearchAdapter(mOwnActivity, sList);

		et_search.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count)
			{
				String code = s.toString();
				if (!TextUtils.isEmpty(code))
				{
					if (iv_search_clear_edit.getVisibility() != View.VISIBLE)
					{
						iv_search_clear_edit.setVisibility(View.VISIBLE);
					}
					
					sList = new ArrayList<ForeExchgeModel>();
					// This is the shared list itself, not a copy, so the removals below shorten
					// mAllCodeListModel for later searches too.
					List<ForeExchgeModel> list = mAllCodeListModel;
					
					//取出重复的code值
					int len = list.size();  
					// Keeps the first entry for each code. After a removal, j-- rechecks the entry
					// that moved into slot j and len-- follows the smaller size. For codes
					// [A,B,A,A], i=0 removes the A at index 2, rechecks index 2, removes the next
					// A, and leaves [A,B]. An empty list gives len-1 = -1, so no pass runs.
					for(int i = 0;i < len - 1; i++){  
						ForeExchgeModel temp = (ForeExchgeModel) list.get(i);  
						for(int j = i + 1; j < len; j++){  
							ForeExchgeModel temp1 = (ForeExchgeModel) list.get(j);  
							if(temp.getCode().equals(temp1.getCode())){   
								list.remove(j); 
								j--;  
								len--;
							}
						}
					}
					
					for (ForeExchgeModel model : list)
					{
						// Null entries and entries with an empty code are never offered as
						// results.
						if(model == null || TextUtils.isEmpty(model.getCode())){
							continue;
						}
						// An entry matches if the pinyin of its name contains the text, if its
						// name contains it, or if its code contains it with case ignored. The text
						// "usd" therefore matches a code "USDCNY".
						if (HanziTOPinyin.toPinYin(model.getChtName()).contains(code)
								|| model.getChtName().contains(code)
								|| model.getCode().toUpperCase().indexOf(code.toUpperCase())!= -1)
						{
							sList.add(model);
						}
					}
					// Copies into the adapter's own list rather than handing it sList, because the
					// adapter still refers to the list it was built with.
					mAdapter.getList().clear();
					mAdapter.getList().addAll(sList);
					mAdapter.notifyDataSetChanged();
				} else
				{
					// Empty text hides the clear icon and leaves an empty result list.
					iv_search_clear_edit.setVisibility(View.INVISIBLE);
					mAdapter.getList().clear();
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		lv_search.setAdapter(mAdapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id)
			{
				ForeExchgeModel fExchgeModel = (ForeExchgeModel) lv_search
						.getAdapter().getItem(position);
				// The detail fragment gets a quote record that has only the code and name set. The
				// name is also passed under the argument key "foreEx".
				RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder = RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder();
				builder.setStockCode(fExchgeModel.getCode());
				builder.setChsName(fExchgeModel.getChtName());
				ForeExchgeDetailFragment foreDetail = new ForeExchgeDetailFragment();

				if (builder.build() != null)
				{
					foreDetail.setModel(builder.build());
				}

				Bundle bundle = new Bundle();
				bundle.putString("foreEx", fExchgeModel.getChtName());
				foreDetail.setArguments(bundle);
				FragmentManager fragmentManager = mOwnActivity
						.getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager
						.beginTransaction();
				// The detail is added over realtabcontent rather than replacing this fragment,
				// which is only hidden. addToBackStack lets Back undo the transaction, and
				// commitAllowingStateLoss does not throw when the state is already saved.
				transaction.add(R.id.realtabcontent, foreDetail);
				transaction.hide(ForeExchgeSearch.this);
				transaction.show(foreDetail);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();

				// Emptying the field runs onTextChanged's empty branch, so the results and the
				// clear icon are gone when the user comes back.
				et_search.setText("");
				hideInputMethod();

			}
		});

		iv_search_clear_edit = (ImageView) view.findViewById(R.id.iv_search_clear_edit);
		// The clear icon starts hidden, and its clicks go to this fragment's onClick.
		iv_search_clear_edit.setVisibility(View.INVISIBLE);
		iv_search_clear_edit.setOnClickListener(this);
	}

	@Override
	protected int getViewId()
	{
		return R.layout.jyj_search_list;
	}

	@Override
	public String getFragmentName()
	{
		return "搜索";
	}

	class ForeExchgeSearchAdapter extends BaseAdapter
	{
		private Context context;

		private List<ForeExchgeModel> list;

		public ForeExchgeSearchAdapter(Context context,
				List<ForeExchgeModel> list)
		{
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount()
		{
			// A null list shows as zero rows instead of throwing.
			return list == null ? 0 : list.size();
		}

		@Override
		public ForeExchgeModel getItem(int position)
		{
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		public List<ForeExchgeModel> getList()
		{
			return list;
		}

		public void fillForeExchgeData(ViewHolder viewHolder,
				ForeExchgeModel modelReal, int position)
		{

		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent)
		{
			final ForeExchgeModel model = list.get(position);
			ViewHolder viewHolder;
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.jyj_search_item, null);

				viewHolder
						.setTv_SearchItem((TextView) convertView
								.findViewById(R.id.tv_search_code));
				viewHolder
						.setTv_search_code_en((TextView) convertView
								.findViewById(R.id.tv_search_code_en));
				viewHolder.setIv_search_isfree((ImageView) convertView
						.findViewById(R.id.iv_search_isfree));
				convertView.setTag(viewHolder);

			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.getTv_SearchItem().setText(model.getChtName());
			viewHolder.getTv_search_code_en().setText(model.getCode());
			// Each bind looks up the stored row for the code. Only a row whose isFree is "YES"
			// shows the tick icon, and a missing row shows the add icon.
			ForeSqlModel sqlModel = JiaoYiJieApplication.fSqlHelper
					.selectOneData(model.getCode());
			if (sqlModel != null && sqlModel.getIsFree().equals("YES"))
			{
				viewHolder.getIv_search_isfree().setImageResource(
						R.drawable.rounded_tick_icon_day);
			} else
			{
				viewHolder.getIv_search_isfree().setImageResource(
						R.drawable.rounded_add_icon_day);
			}

			// A fresh listener is set on every bind, so a recycled row always acts on the model it
			// currently shows.
			final ViewHolder holder = viewHolder;
			viewHolder.getIv_search_isfree().setOnClickListener(
					new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (!isFreeChanged)
							{
								isFreeChanged = true;
							}
							// Reads the stored state again at click time, so repeated taps
							// alternate between adding and removing.
							ForeSqlModel sqlM = JiaoYiJieApplication.fSqlHelper
									.selectOneData(model.getCode());
							if (sqlM != null && sqlM.getIsFree().equals("YES"))
							{
								ContentValues mContentValues = new ContentValues();
								mContentValues.put("isFree", "NO");
								// Updates every stored row whose stackCode equals this code.
								JiaoYiJieApplication.fSqlHelper.updateCache(
										mContentValues,
										"stackCode=?",
										new String[]
										{ model.getCode() });
								holder.getIv_search_isfree().setImageResource(
										R.drawable.rounded_add_icon_day);
								Toast.makeText(getActivity(), "已取消自选",
										Toast.LENGTH_SHORT).show();
							} else
							{
								// An existing row is updated in place. A new row is inserted only
								// when no row exists, so the code is never stored twice.
								if (sqlM != null)
								{
									ContentValues mContentValues = new ContentValues();
									mContentValues.put("isFree", "YES");
									JiaoYiJieApplication.fSqlHelper
											.updateCache(
													mContentValues,
													"stackCode=?",
													new String[]
													{ model.getCode() });
								} else
								{
									// The new row has zero placeholders for every price and time,
									// the current system time as insertTime, and isFree set to
									// "YES".
									ForeSqlModel sqlMode = new ForeSqlModel();
									sqlMode.setChsName(model.getChtName());
									sqlMode.setHeighestTime("0");
									sqlMode.setHighestPrice("0");
									sqlMode.setInsertTime(DataUtil
											.getSystemTime());
									sqlMode.setIsFree("YES");
									sqlMode.setLastPrice("0");
									sqlMode.setLastTime("0");
									sqlMode.setLowestPrice("0");
									sqlMode.setLowestTime("0");
									sqlMode.setOpenPrice("0");
									sqlMode.setOpenTime("0");
									sqlMode.setPclosePrice("0");
									sqlMode.setPcloseTime("0");
									sqlMode.setStackCode(model.getCode());
									JiaoYiJieApplication.fSqlHelper
											.insertData(sqlMode);
								}
								holder.getIv_search_isfree().setImageResource(
										R.drawable.rounded_tick_icon_day);
								Toast.makeText(getActivity(), "已添加到自选行情",
										Toast.LENGTH_SHORT).show();
							}
						}
					});

			return convertView;
		}

		class ViewHolder
		{

			private TextView tv_search_code_en;

			public TextView getTv_search_code_en()
			{
				return tv_search_code_en;
			}

			public void setTv_search_code_en(
					TextView tv_search_code_en)
			{
				this.tv_search_code_en = tv_search_code_en;
			}

			private TextView tv_SearchItem;
			private ImageView iv_search_isfree;

			public ImageView getIv_search_isfree()
			{
				return iv_search_isfree;
			}

			public void setIv_search_isfree(ImageView iv_search_isfree)
			{
				this.iv_search_isfree = iv_search_isfree;
			}

			public TextView getTv_SearchItem()
			{
				return tv_SearchItem;
			}

			public void setTv_SearchItem(TextView tv_SearchItem)
			{
				this.tv_SearchItem = tv_SearchItem;
			}

		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data)
	{
		super.onUpdateUI(taskId, data);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Closes the soft keyboard when the screen loses focus, including when the detail fragment
		// covers it.
		hideInputMethod();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.layout_left:
				mOwnActivity.goBack();
				break;
			case R.id.iv_search_clear_edit:
				// Clearing happens only when Utils.notEmpty accepts the trimmed text. Emptying the
				// field then runs the empty branch of the text watcher.
				if (Utils.notEmpty(et_search.getText().toString().trim()))
				{
					et_search.setText("");
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		if (!hidden)
		{
			// Hides the tab host again when the screen reappears, for example after the detail is
			// popped off the back stack.
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
		// Without any change, neither handler is sent a message. Each non-null handler is sent an
		// empty message with what set to 0.
		if (isFreeChanged)
		{
			if (mFreeAddHandler != null)
			{
				mFreeAddHandler.sendEmptyMessage(0);
			}
			if (mFreeTabHandler != null)
			{
				mFreeTabHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
