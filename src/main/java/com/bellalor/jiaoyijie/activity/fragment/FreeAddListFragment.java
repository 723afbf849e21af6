/*
 * Shows every quote code as a checkbox row, with a row of market tabs above it to filter the list,
 * so the user can pick favourites. When the adapter is built, it reads the codes already flagged
 * as favourites from the local database and ticks them. Tick changes are kept in `cbCodeMap` under
 * each code. Pressing the right-hand confirm text writes the differences to the local cache, posts
 * the full ticked set to the server as task 114, tells the previous list to refresh, and leaves
 * the page.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.JsonParserContent;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.db.ForeSQLHelper;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增自选列表
 */
public class FreeAddListFragment extends BaseFragment implements View.OnTouchListener {
	
	private JsonParserContent parser;
	private ForeSQLHelper helper;
	private RadioGroup rg_AddFree;
	/**
	 * 要显示的列表数据
	 */
	private List<ForeExchgeModel> codeList = new ArrayList<ForeExchgeModel>();

	/**
	 * A working copy of the shared code list; later duplicates of a code are removed from it in
	 * place.
	 */
	private List<ForeExchgeModel> allListCode = new ArrayList<ForeExchgeModel>();
	/**
	 * Holds the first occurrence of each code, in list order; this is the data behind the "所有"
	 * tab.
	 */
	private List<ForeExchgeModel> allListCode1 = new ArrayList<ForeExchgeModel>();
	public List<List<ForeExchgeModel>> codeAllList = new ArrayList<List<ForeExchgeModel>>();
	/** 品种归类 */
	private Map<String, List<ForeExchgeModel>> codeListType = new HashMap<String, List<ForeExchgeModel>>();
	/**
	 * Maps each code to the model that carries its current tick state, so a code shown in several
	 * tabs keeps one state.
	 */
	private Map<String, ForeExchgeModel> cbCodeMap = new HashMap<String, ForeExchgeModel>();
	
	private Map<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> mapRealData = new HashMap<String, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();
	
	private List<ForeSqlModel> sqlData = new ArrayList<ForeSqlModel>();
	
	/**
	 * The codes that were favourites in the database when the adapter was built; on save they are
	 * compared with the new ticks to decide between insert, update and un-flag.
	 */
	private List<String> freeCodeList = new ArrayList<String>();
	private StringBuffer sbFree = new StringBuffer();
	/** 行情是否第一次同步 */
	private boolean mbHasSynchronous = false;
	
	/** 列表适配器 */
	private FreeAddListAdapter mfreeAddListAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// The tab host stays hidden while this page is open and is shown again in onDestroyView.
		mOwnActivity.setTabHostVisible(false);
		//初始化代码列表
		if (mAllCodeListModel == null || mAllCodeListModel.isEmpty()) {
			// The code list is loaded only when the shared copy is missing or empty, and `mTypes`
			// and `mMarkets` are derived from it afterwards, so this call must come first.
			getCodeList(mOwnActivity);
		}
		//品种初始化
		if (mTypes == null) {
			mTypes = ForeExchgeListFilter.getCodeMarketsCode(mAllCodeListModel);
		}
		//市场初始化
		if (mMarkets == null) {
			mMarkets = ForeExchgeListFilter.getCodeMarkets(mAllCodeListModel);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int id, View view) {
		
		super.initView(id, view);
		// Because onTouch returns true, touches on the page's own root view are consumed here.
		view.setOnTouchListener(this);
		if (id == R.layout.wg_free_add_list && view != null) {
			ListView lv_FreeAddlist = (ListView)view.findViewById(R.id.free_add_list_view);
			
			left.setVisibility(View.VISIBLE);
			right.setVisibility(View.VISIBLE);
			
			mRightText = (TextView) right.findViewById(R.id.text_right);
			//把向下的图标去掉
			mRightText.setCompoundDrawables(null, null, null, null);
			mRightText.setText(getResources().getString(R.string.top_right_confirm));
			//修改字体的颜色
			mRightText.setTextColor(mOwnActivity.getResources().getColor(R.color.white));
			mRightText.setOnClickListener(freeAddOnClickListener);
			
			//初始化所有
			allListCode = new ArrayList<ForeExchgeModel>();
			// The shared list is copied first, so the removals below never shrink
			// `mAllCodeListModel`.
			allListCode.addAll(mAllCodeListModel);
			//数组去重  
	        int len = allListCode.size();  
	        // Each element is compared with every later one and later matches are removed, with j
	        // and len stepped back to match. For codes A,B,A,C: i=0 removes index 2 and len
	        // becomes 3, so `allListCode1` ends up A,B,C.
	        for(int i = 0; i < len; i++){  
	            ForeExchgeModel temp = allListCode.get(i);  
	            allListCode1.add(temp);
	            for(int j = i + 1; j < len; j++) {  
	                ForeExchgeModel temp1 = allListCode.get(j);  
	                if(temp.getCode().equals(temp1.getCode())) {  
	                    allListCode.remove(j);  
	                    j--;  
	                    len--;//去重一次后，数组的长度要减1  
	                }  
	            }  
	        } 
			// The adapter gets its own copy, so clearing its list on a tab change never empties
			// `allListCode1`.
			mfreeAddListAdapter = new FreeAddListAdapter(getActivity(),new ArrayList<ForeExchgeModel>(allListCode1));
			lv_FreeAddlist.setAdapter(mfreeAddListAdapter);
			lv_FreeAddlist.setItemsCanFocus(false);
			lv_FreeAddlist.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			
			//归类
			codeListType = ForeExchgeListFilter.groupCodeListTypeReSet(mAllCodeListModel);
			
			rg_AddFree = (RadioGroup) view.findViewById(R.id.rg_add_free);
			
			// One more button than there are markets: id 0 is the "所有" tab, and ids 1..n follow
			// the markets in order, so each checkedId equals the button's index.
			for (int i = 0; i <= mMarkets.size(); i++) {
				RadioButton ri = new RadioButton(mOwnActivity);
				ri.setId(i);
				ri.setBackgroundResource(R.drawable.tab_selector_day);
				ri.setButtonDrawable(android.R.color.transparent);
				ri.setGravity(Gravity.CENTER);
				if (i == 0) {
					ri.setText("所有");
					ri.setTextColor(getResources().getColor(R.color.white));
				} else {
					ri.setText(mMarkets.get(i - 1));
					ri.setTextColor(getResources().getColor(R.color.word_day));
				}
				ri.setTextSize(14);
				ri.setPadding(Utils.dip2px(mOwnActivity, 10), 0,
						Utils.dip2px(mOwnActivity, 10), 0);
				ri.setSingleLine();
				rg_AddFree.addView(ri, i);
			}
			
			// The first tab is checked before the listener is attached, so the initial selection
			// does not trigger a reload.
			rg_AddFree.check(0);
			rg_AddFree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// 刷新列表数据
					if (checkedId == 0) {
						codeList = allListCode1;
					} else {
						// The list shown for a tab is looked up through `mTypes` at checkedId
						// minus one. With three markets, checkedId 2 uses `mTypes.get(1)`.
						codeList = codeListType.get(mTypes.get(checkedId - 1));
					}
					//修改字体的颜色
					for (int i = 0; i < group.getChildCount(); i++) {
						RadioButton rb = (RadioButton)group.getChildAt(i);
						if (i == checkedId) {
							rb.setTextColor(getResources().getColor(R.color.white));
						} else {
							rb.setTextColor(getResources().getColor(R.color.word_day));
						}
					}
					//更新列表数据
					mfreeAddListAdapter.getList().clear();
					mfreeAddListAdapter.getList().addAll(codeList);
					mfreeAddListAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		switch (taskId) {
        case 114:
            // 了解返回的值是否正常
		    BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean valueBean = data == null ? null : (ReturnValueBean) jsonParser.parseJson((String) data);
            // An error text appears only when the response parses and its retcode is not 1; a null
            // response is ignored.
            if (valueBean != null && valueBean.getRetcode() != 1) {
                tips(valueBean.getRetmsg().toString());
            }
            break;

		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.wg_free_add_list;
	}

	
	@Override
	public String getFragmentName() {
		return "自选行情";
	}
	View.OnClickListener freeAddOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.text_right) {
				//保存自选
				List<ForeExchgeModel> fEData = new ArrayList<ForeExchgeModel>();//保存后台修改的自选字段的集合
				// With no entries in the map, the click does nothing and the page stays open.
				if (cbCodeMap.size() > 0) {
					
					for (Map.Entry<String, ForeExchgeModel> entry : cbCodeMap.entrySet()) { 
						ForeExchgeModel freeM = entry.getValue();
						// Codes that are null, empty or the text "null" are skipped for both the
						// cache and the upload.
						if (freeM.getCode() != null && !freeM.getCode().equals("")&& !freeM.getCode().equals("null")) {
							if (freeM.isCbState()) {
								fEData.add(freeM);
								//选中状态
								if (!freeCodeList.contains(freeM.getCode())) {
									//修改缓存自选数据状态
									//根据Code去查找当前value,看是否存在
									List<ForeSqlModel> temp = JiaoYiJieApplication.fSqlHelper.selectByCode("stackCode", freeM.getCode());
									//当前集合为空
									if (temp == null || temp.isEmpty()) {
										//添加一条新记录
										ForeSqlModel foreSqlModel = new ForeSqlModel();
										// If there is no cached row for the code, a new favourite
										// row is inserted with every price and time set to "0",
										// ready to be filled by later quote data.
										foreSqlModel.setStackCode(freeM.getCode());
										foreSqlModel.setIsFree("YES");
										foreSqlModel.setInsertTime(DataUtil.getSystemTime());
										foreSqlModel.setChsName(freeM.getChtName());
										//开盘、最新、最高、最低、昨收价及时间初始化
										foreSqlModel.setOpenPrice("0");
										foreSqlModel.setOpenTime("0");
										foreSqlModel.setLastPrice("0");
										foreSqlModel.setLastTime("0");
										foreSqlModel.setHighestPrice("0");
										foreSqlModel.setHeighestTime("0");
										foreSqlModel.setLowestPrice("0");
										foreSqlModel.setLowestTime("0");
										foreSqlModel.setPclosePrice("0");
										foreSqlModel.setPcloseTime("0");
										JiaoYiJieApplication.fSqlHelper.insertData(foreSqlModel);
									} else {
										//已有记录，改为自选
										ContentValues values = new ContentValues();
										// An existing row is re-flagged as a favourite, and its
										// insert time is refreshed.
										values.put("isFree", "YES");
										values.put("insertTime", DataUtil.getSystemTime());
										JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{freeM.getCode()});
									}
								}
							} else {
								//如果原来是选中状态，现在没选中的情况下
								//修改缓存自选数据状态
								if (freeCodeList.contains(freeM.getCode())) {
									// This branch runs only for codes that were favourites when
									// the page opened; a code never flagged is not written.
									ContentValues values = new ContentValues();
									values.put("isFree", "NO");
									JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{freeM.getCode()});
								}
							}
						}
					}
					//修改自选数据到服务器 以逗号分隔传到服务器
					if (mUserInfoBean != null) {
						// The upload carries every ticked code, not only the changes, and it is
						// sent only when a user is signed in.
						String[] codes = new String[fEData.size()];
						for (int i = 0; i < fEData.size(); i++) {
							codes[i] = fEData.get(i).getCode();
						}
						httpRequestSyncFreeUpdate(Utils.codeArrayToString(codes));
					}
					//修改自选后，通知前个ListView刷新数据
					if (mFreeTabHandler != null) {
						// Message 0 tells the previous favourites list to reload its data.
						mFreeTabHandler.sendEmptyMessage(0);
					}
					mOwnActivity.goBack();
				}
			}
		}
	};
	
	/**
	 * 请求网络数据——同步自选
	 */
	private void httpRequestSyncFreeUpdate(String codes){
		// Posts the joined code list as the user's FavoriteCode property; the reply comes back
		// through onUpdateUI under task id 114.
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("property_type", "1");
		params.add("property_name", "FavoriteCode");
		params.add("property_value", codes);
		httpPostRequest("https://api.quotes.example/api_v20/AdminUser/save_custom_property", 114, params);
	}
	public class FreeAddListAdapter extends BaseAdapter {
		/**
		 * 数据源行情列表
		 */
		private List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>();
		private HashMap<Integer, View> map = new HashMap<Integer, View>();
		private HashMap<Integer, View> mapOperate = new HashMap<Integer, View>();
		private Context context;

		public FreeAddListAdapter(Context context, List<ForeExchgeModel> list1) {
			this.context = context;
			this.list = new ArrayList<ForeExchgeModel>();
			// The empty list made just above is replaced, so the adapter works on the caller's
			// list object.
			this.list = list1;
			init();
		}
		private void init() {
			// Loads the favourite rows from the database, then sets each row model's tick state
			// and registers it in `cbCodeMap`, which the save step reads later.
			sqlData = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
			for (int i = 0; i < sqlData.size(); i++) {
				freeCodeList.add(sqlData.get(i).getStackCode());
			}
			for (ForeExchgeModel radfreeModel : list) {
				if (freeCodeList.contains(radfreeModel.getCode())) {
					radfreeModel.setCbState(true);
					cbCodeMap.put(radfreeModel.getCode(), radfreeModel);
				} else {
					radfreeModel.setCbState(false);
					cbCodeMap.put(radfreeModel.getCode(), radfreeModel);
				}
			}
		}
		@Override
		public int getCount() {
			return this.list == null ? 0 : this.list.size();
		}
		@Override
		public ForeExchgeModel getItem(int arg0) {
			return this.list == null ? null : this.list.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		public List<ForeExchgeModel> getList() {
			return list;
		}

		public void fillForeExchgeData(ViewHolder viewHolder, ForeExchgeModel modelReal, int position) {
			if (modelReal.getChtName() != null && !modelReal.getChtName().equals("")) {
				// The label is a tab, the name, a space and the code; when there is no name, only
				// the code is shown.
				viewHolder.cb_freeItem.setText("\t"+modelReal.getChtName() + " "+modelReal.getCode());
				ForeExchgeModel modelRealOne = new ForeExchgeModel();
				// The tick comes from `cbCodeMap` by code, not from the row model, so a recycled
				// view shows the state of the code it is now bound to.
				modelRealOne = cbCodeMap.get(modelReal.getCode());
				//自选列表多选框是否选中
				if (modelRealOne != null) {
					if (modelRealOne.isCbState()) {
						//选中
						viewHolder.cb_freeItem.setChecked(true);
					} else {
						viewHolder.cb_freeItem.setChecked(false);
					}
				}
			} else {
				viewHolder.cb_freeItem.setText("\t" + modelReal.getCode());
				ForeExchgeModel modelRealEmpty = cbCodeMap.get(modelReal.getCode());
				// A code missing from the map is shown unticked.
				viewHolder.cb_freeItem.setChecked(modelRealEmpty != null && modelRealEmpty.isCbState());
			}
		}

		/**
		 * 表格控制
		 */
		class ViewHolder {
			private CheckBox cb_freeItem;
		}

		@Override
		public View getView(int position, View covertView, ViewGroup parentView) {
			final ForeExchgeModel model = list.get(position);
			ViewHolder viewHolder;
			if (covertView == null) {
				viewHolder = new ViewHolder();
				covertView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.wg_free_item, null);
				viewHolder.cb_freeItem = (CheckBox) covertView.findViewById(R.id.free_read_ok);
				covertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) covertView.getTag();
			}
			
			// The listener is attached again on every bind because views are recycled, so that it
			// captures this position's model and not the one from an earlier binding.
			viewHolder.cb_freeItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox)v;
					//设置数据源中选中的状态
					if (cb.isChecked()) {
						//checkbox被选中
						model.setCbState(true);
						
						// The entry is removed and then put back under the same key, which leaves
						// `cbCodeMap` pointing at this row's model with its new state.
						cbCodeMap.remove(model.getCode());
						cbCodeMap.put(model.getCode(), model);
						
					} else {
						model.setCbState(false);
						//checkbox未选中
						cbCodeMap.remove(model.getCode());
						cbCodeMap.put(model.getCode(), model);
					}
					
					
				}
			});
			
			// The background is painted before the data is filled in, and every row gets the same
			// colour whatever its position.
			fillItemBackground(covertView, position);
			fillForeExchgeData(viewHolder, model,position);
			return covertView;
		}

		/**
		 * @Description: 背景颜色的填充
		 * @param view
		 *            当前view
		 * @param position
		 *            当前list位置
		 */
		public void fillItemBackground(View view, int position) {
			// 更新背景颜色
			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main_day));
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks every touch as handled by this listener.
		return true;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The left header button leaves the page without saving.
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}
}
