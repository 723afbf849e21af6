/*
 * Shows the user's favourite forex codes as a grid of live quotes, with a trailing cell that opens
 * the add-favourite screen. Codes come either from a server download (task 115, used after a login
 * broadcast) or from the local SQL cache. Either path ends in initData on a worker thread, which
 * builds RealData rows from the cache and posts them to mHandler. On the main thread the rows fill
 * the adapter, and the codes are subscribed on the shared socket. Socket pushes (task 113) come
 * back through mHandler, redraw the grid and are written to the cache once per subscription.
 * codeArray, sqlListMap and userInfoBean are shared between these threads, and most methods that
 * touch them synchronize on the fragment.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.PersonalProperty;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.PersonalPropertyParse;
import com.bellalor.jiaoyijie.common.view.UnableScrollGridView;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.net.socketkeepalive.ISocketException;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.session.IoSession;

@SuppressWarnings({"rawtypes", "unchecked", "static-access"})
public class HomeFreeFrag extends BaseFragment {
	// Message codes handled by mHandler: a socket push, rows ready to show, no favourites, and one
	// code with no case in the handler.
	private final static int MSG_ONUPDATE = 2560;
	private final static int MSG_INIT_VIEW = 2561;
	private final static int MSG_NO_FREE = 2562;
	private final static int MSG_REQ_DATA = 2563;
	// Static, so every instance shares one socket and the reconnect listener set last in
	// subScribeFree.
	public static ForeExchgSocket mSocketRequest = new ForeExchgService();
	static List<RealData> dateList = null;
	// Codes currently shown and subscribed, kept in display order; null or empty means there are
	// no favourites, and subScribeFree then clears the grid.
	private static String[] codeArray = null;
	// Becomes true after the first initData run and is never reset here.
	public static boolean isPageLoaded = false;
	// Close price last drawn at each grid position, compared with the next close to flash the cell
	// up or down; its length follows the adapter list size.
	private Double[] clossTags;
	private List<ForeSqlModel> sqlListMap = null;
	private List<String> freeCodeList = null;
	private UnableScrollGridView mGridView;
	private ForeExchgeListAdapter mForeExchgeListAdapter;
	private List<RealData> list = null;
	private String freeData = "";
	// Number of quote pushes written to the cache since the last subscribe; only the first push
	// (0) is stored.
	private int conut = 0;
	// True when this fragment closed the socket itself, so the reconnect listener must not
	// subscribe again.
	private boolean closeSocketBySelf = false;
	// Non-null only after a login broadcast; while set, initView downloads favourites and initData
	// keeps the downloaded codeArray instead of rebuilding it from the cache.
	private UserInfoBean userInfoBean;
	private Animation mAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy; both use the same activity, so the receiver
		// lives from create to destroy.
		registerBroadCastReceiver();
	}

	@Override
	public void onDestroy() {
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		loadAnimation();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Replaced on each resume; a message with what 0 drops the logged-in state and rebuilds
		// the grid from the cache.
		mFreeTabHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (!closeSocketBySelf) {
						// Set before closing, so the reconnect listener does not subscribe again.
						closeSocketBySelf = true;
					}
					mSocketRequest.closeSocket();
					if (userInfoBean != null) {
						userInfoBean = null;
					}
					// Clears the old item views before the cached rows are loaded and drawn.
					mGridView.removeAllViewsInLayout();
					loadCacheData();
					break;
				}
			};
		};
		super.onResume();
	}

	/**
	 * 加载动画
	 */
	private void loadAnimation() {
		mAnimation = AnimationUtils.loadAnimation(mOwnActivity,
				R.anim.fore_background_up_anim);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data != null) {
			// 115 is the favourites download sent by httpRequestSyncFreeDownload; 113 is the
			// socket task id set in subScribeFree.
			if (taskId == 115) {
				BaseJsonParser jsonParser = new PersonalPropertyParse();
				PersonalProperty property = (PersonalProperty) jsonParser
						.parseJson((String) data);
				synchronized (this) {
				if (property != null) {
					String code = property.getProperty_value();
					if (Utils.notEmpty(code)) {
						if (code.contains(",")) {
							// Example: "EURUSD,USDJPY" gives two codes, and a value with no comma
							// gives a one-element array.
							codeArray = code.split(",");
						} else {
							codeArray = new String[] { code };
						}
						List<ForeExchgeModel> downloadCode = new ArrayList<ForeExchgeModel>();
						for (int i = 0; i < codeArray.length; i++) {
							// Keeps only codes known to mAllCodeListModel, in download order, so
							// downloadCode.get(i) matches codeArray[i] when the sizes agree.
							for (int j = 0; j < mAllCodeListModel.size(); j++) {
								if (codeArray[i].equals(mAllCodeListModel.get(j)
										.getCode())) {
									downloadCode.add(mAllCodeListModel.get(j));
									break;
								}
							}
						}
						// Example: three codes downloaded but only two known gives null, the cache
						// is left unchanged, and initData below then finds no codes.
						if (downloadCode.size() != codeArray.length) {
							codeArray = null;
						}
						if (codeArray != null) {
							// Cleared so that initData rebuilds codeArray from the rows written
							// below, which drops any code the cache cannot match.
							userInfoBean = null;
							sqlListMap = JiaoYiJieApplication.fSqlHelper
									.selectFreeCode();
							if (sqlListMap != null && !sqlListMap.isEmpty()) {
								// Clears the favourite flag on every cached row first, so only the
								// downloaded codes are marked YES afterwards.
								for (int i = 0; i < sqlListMap.size(); i++) {
									ContentValues valuesOut = new ContentValues();
									valuesOut.put("isFree", "NO");
									JiaoYiJieApplication.fSqlHelper
											.updateCache(valuesOut,
													"stackCode=?",
													new String[] { sqlListMap
															.get(i)
															.getStackCode() });
								}
								sqlListMap = null;
							}

							for (int i = 0; i < codeArray.length; i++) {
								// An existing row keeps its cached prices and is only flagged and
								// given a new order; an unknown code gets a new row.
								if (JiaoYiJieApplication.fSqlHelper
										.selectOneData(codeArray[i]) != null) {
									ContentValues values = new ContentValues();
									values.put("isFree", "YES");
									// The row's insertTime keeps the download's order, also
									// within one millisecond.
									values.put("insertTime",
											String.valueOf(System.currentTimeMillis() + i));
									JiaoYiJieApplication.fSqlHelper
											.updateCache(values,
													"stackCode=?",
													new String[] { codeArray[i] });
								} else {
									// A new row stores "0" for every price and time, so initData
									// can parse it with Long.valueOf before the first quote
									// arrives.
									ForeSqlModel foreSqlModel = new ForeSqlModel();
									foreSqlModel.setStackCode(codeArray[i]);
									foreSqlModel.setIsFree("YES");
									foreSqlModel.setInsertTime(String
											.valueOf(System.currentTimeMillis() + i));
									foreSqlModel.setChsName(downloadCode.get(i)
											.getChtName());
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
									JiaoYiJieApplication.fSqlHelper
											.insertData(foreSqlModel);
								}
							}
						}
					} else {
						codeArray = null;
					}
				} else {
					codeArray = null;
				}
				}
				// The cache is read off the main thread; initData posts its result back through
				// mHandler.
				new Thread(new Runnable() {

					@Override
					public void run() {
						initData();
					}
				}).start();
			} else if (taskId == 113) {
				// Socket data is handed to mHandler so that the grid is only changed on the
				// handler's thread.
				Message msg = Message.obtain();
				msg.what = MSG_ONUPDATE;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}

		}
	}

	@Override
	protected void initView(int id, View view) {
		initForeWidget(view);
		// After a login broadcast the favourites are downloaded; otherwise they come straight from
		// the cache.
		if (userInfoBean != null) {
			httpRequestSyncFreeDownload();
		} else {
			loadCacheData();
		}
	}

	private void initForeWidget(View view) {
		mGridView = (UnableScrollGridView) view.findViewById(R.id.grid_fore);
		// The adapter starts with a null list, so the grid first shows only the add cell.
		mForeExchgeListAdapter = new ForeExchgeListAdapter(mOwnActivity);
		mGridView.setAdapter(mForeExchgeListAdapter);
	}

	/**
	 * 异步加载数据
	 */
	private void loadCacheData() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				initData();
			}
		}, "freeLoadCache").start();
	}

	/**
	 * 处理从缓存获取的今开 最新 最高 最低 昨收数据
	 */
	public synchronized void initData() {
		sqlListMap = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
		// With no login pending, codeArray is rebuilt from the cached favourite rows, in the order
		// selectFreeCode returns them.
		if (userInfoBean == null) {
			freeCodeList = new ArrayList<String>();
			if (sqlListMap != null && !sqlListMap.isEmpty()) {
				for (int i = 0; i < sqlListMap.size(); i++) {
					freeCodeList.add(sqlListMap.get(i).getStackCode());
				}
				// Rows whose code is no longer in mAllCodeListModel are deleted from SQL and from
				// both lists; i-- revisits the index. Example: [A,B,C] with B unknown removes B at
				// i=1, and the next pass checks C at i=1.
				for (int i = 0; i < freeCodeList.size(); i++) {
					String code = freeCodeList.get(i);
					if (!ForeExchgeListFilter.isCodeExist(mAllCodeListModel, code)) {
						JiaoYiJieApplication.fSqlHelper.deleteData(
								"stackCode=?", new String[] { code });
						sqlListMap.remove(i);
						freeCodeList.remove(i);
						i--;
					}
				}
				int listCount = freeCodeList.size();
				codeArray = new String[listCount];
				for (int i = 0; i < listCount; i++) {
					codeArray[i] = freeCodeList.get(i);
				}
			} else {
				codeArray = null;
			}
		}
		// Row i of sqlListMap is read for index i of codeArray, so the two are taken to be the
		// same length and in the same order.
		if (codeArray != null && codeArray.length > 0) {
			dateList = new ArrayList<RealData>();
			for (int i = 0; i < codeArray.length; i++) {
				RealData.Builder builder = RealData.newBuilder();
				builder.setStockCode(sqlListMap.get(i).getStackCode());
				builder.setChsName(sqlListMap.get(i).getChsName());
				// Cached values are strings, so a value that is not a whole number would throw
				// NumberFormatException here.
				builder.setOpenPrice(Long.valueOf(sqlListMap.get(i)
						.getOpenPrice()));
				builder.setOpenTime(Long.valueOf(sqlListMap.get(i)
						.getOpenTime()));
				builder.setLastPrice(Long.valueOf(sqlListMap.get(i)
						.getLastPrice()));
				builder.setLastTime(Long.valueOf(sqlListMap.get(i)
						.getLastTime()));
				builder.setHighestPrice(Long.valueOf(sqlListMap.get(i)
						.getHighestPrice()));
				builder.setHeighestTime(Long.valueOf(sqlListMap.get(i)
						.getHeighestTime()));
				builder.setLowestPrice(Long.valueOf(sqlListMap.get(i)
						.getLowestPrice()));
				builder.setLowestTime(Long.valueOf(sqlListMap.get(i)
						.getLowestTime()));
				builder.setPclosePrice(Long.valueOf(sqlListMap.get(i)
						.getPclosePrice()));
				builder.setPcloseTime(Long.valueOf(sqlListMap.get(i)
						.getPcloseTime()));
				dateList.add(builder.build());
			}
		} else {
			dateList = null;
		}
		// Posted rather than drawn directly, because initData runs on a worker thread; arg1
		// carries the row count, with 0 for none.
		Message msg = Message.obtain();
		msg.what = MSG_INIT_VIEW;
		if (dateList != null && dateList.size() > 0) {
			msg.arg1 = dateList.size();
		} else {
			msg.arg1 = 0;
		}
		msg.obj = dateList;
		mHandler.sendMessage(msg);
		if (!isPageLoaded) {
			isPageLoaded = true;
		}
	}

	/**
	 * 请求自选原数据
	 */
	private void httpRequestSyncFreeDownload() {
		// Uses the base class mUserInfoBean, which the login broadcast has set, for the user id
		// and token.
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("property_type", "1");
		params.add("property_name", "FavoriteCode");
		// Task id 115 routes the response to the download branch of onUpdateUI.
		httpRequest("http://api.example/api_v20/AdminUser/download_custom_property", 115,
				params);
	}

	@Override
	protected int getViewId() {
		return R.layout.home_free_grid;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	private void updateView(Message msg) {
		List<RealData> nList = (List<RealData>) msg.obj;
		String tName = Thread.currentThread().getName();
		// Shows the cached prices first, then subscribes so that live pushes replace them.
		fillData(nList);
		subScribeFree();
	}

	/**
	 * 订阅报价
	 */
	public synchronized void subScribeFree() {
		// Closes any earlier session and resets the flags, so the first push after this subscribe
		// is written to the cache again.
		if (codeArray != null && codeArray.length > 0) {
			mSocketRequest.closeSocket();
			closeSocketBySelf = false;
			conut = 0;
			mSocketRequest.setArgs(this, 113);
			mSocketRequest.send(mSocketRequest
					.subScribeRealTimeQuoteData(codeArray, 113));
			// On an automatic reconnect the same codes are sent on the new session, unless the
			// fragment closed the socket itself.
			mSocketRequest.setOnSocketListener(new ISocketException() {

				@Override
				public void reConnect(IoSession session) {
					if (!closeSocketBySelf) {
						mSocketRequest.send(session, mSocketRequest
								.subScribeRealTimeQuoteData(codeArray, 113));
					}
				}
			});
		} else {
			// No codes: the handler clears the adapter, leaving only the add cell.
			mHandler.sendEmptyMessage(MSG_NO_FREE);
		}
	}

	public void recvBackInfo(MessageData msgData) {
		PubSub.NewsSubscribe s = mSocketRequest.parseSubscribeMsg(msgData);
		String action = null;
		int statuCode = 0;
		String errorMsg = null;
		try {
			// Action and error text are decoded as GBK; only the status code is acted on.
			action = s.getActionBytes().toString("gbk");
			s.getChannelList();
			statuCode = s.getStatusCode();
			errorMsg = s.getErrorMsgBytes().toString("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (statuCode == -1) { // 如果订阅异常了，就重新订阅
			subScribeFree();
		}
	}

	private synchronized void toFill(MessageData msgData) {
		try {
			// A push that cannot be parsed is dropped, and the grid keeps its last data.
			list = mForeExchgeService.parseRealTimeQuoteData(msgData);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Only the first push after a subscribe is stored, so the cache holds a recent snapshot
		// without a write on every tick; the push list must hold at least codeArray.length
		// entries.
		if (conut <= 0) {
			for (int i = 0; i < codeArray.length; i++) {
				ContentValues valuesIn = new ContentValues();
				RealData rData = list.get(i);
				valuesIn.put("openPrice", String.valueOf(rData.getOpenPrice()));
				valuesIn.put("openTime", String.valueOf(rData.getOpenTime()));
				valuesIn.put("lastPrice", String.valueOf(rData.getLastPrice()));
				valuesIn.put("lastTime", String.valueOf(rData.getLastTime()));
				valuesIn.put("highestPrice",
						String.valueOf(rData.getHighestPrice()));
				valuesIn.put("heighestTime",
						String.valueOf(rData.getHeighestTime()));
				valuesIn.put("lowestPrice",
						String.valueOf(rData.getLowestPrice()));
				valuesIn.put("lowestTime", String.valueOf(rData.getLowestTime()));
				valuesIn.put("pclosePrice",
						String.valueOf(rData.getPclosePrice()));
				valuesIn.put("pcloseTime", String.valueOf(rData.getPcloseTime()));
				JiaoYiJieApplication.fSqlHelper.updateCache(valuesIn,
						"stackCode=?",
						new String[] { rData.getStockCode() });
			}
			conut++;
		}
		// Every push redraws the grid, whether or not it was stored.
		fillData(list);
	}

	public synchronized void fillData(List<RealData> list) {
		mForeExchgeListAdapter.replaceAll(list);
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	public synchronized void clear() {
		// A null list makes getCount return 1, so only the add cell stays visible.
		mForeExchgeListAdapter.replaceAll(null);
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	private void toFreeAddlView() {
		// Stacks the add screen over the root fragment and adds it to the back stack, so back
		// shows the grid again; commitAllowingStateLoss lets this commit even after the activity
		// state is saved.
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		FreeAddNewFrag frag = new FreeAddNewFrag();
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(mRootFrag);
		transaction.show(frag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	private void toForeExchgeDetailView(RealData fem) {
		// A null item does nothing; otherwise the detail screen opens with that quote in the same
		// way.
		if (fem != null) {
			FragmentTransaction transaction = mOwnActivity
					.getSupportFragmentManager().beginTransaction();
			ForeExchgeDetailFragment frag = new ForeExchgeDetailFragment();
			frag.setModel(fem);
			transaction.add(R.id.realtabcontent, frag);
			transaction.hide(mRootFrag);
			transaction.show(frag);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * 外汇见涨跌视图Adapter
	 */
	public class ForeExchgeListAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private List<RealData> mList = null;

		public ForeExchgeListAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		class ViewHolder {
			private RelativeLayout rl_item;
			private TextView tv_chs;
			private TextView tv_close;
			private TextView tv_change_value;
			private TextView tv_change_percent;
		}

		/**
		 * The extra count is the trailing add cell. clossTags is created or resized to the list
		 * size here, before getView runs, which drops every stored close whenever the number of
		 * favourites changes.
		 */
		@Override
		public int getCount() {
			if (clossTags == null) { // 第一次进来 申明 给定大小 模板
				if (mList != null) {
					clossTags = new Double[mList.size()];
				}
			} else {
				if (mList != null) {
					if (clossTags.length != mList.size()) { // 如果不满足数据长度
															// 重新赋值
						clossTags = null;
						clossTags = new Double[mList.size()];
					}
				} else {
					clossTags = null;
				}
			}
			return mList == null ? 1 : mList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for the add cell at position mList.size() and when there is no list.
			return mList == null ? null
					: (position == mList.size() ? null : mList.get(position));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<RealData> getList() {
			return mList;
		}

		public void replaceAll(List<RealData> list) {
			// The rows are copied into the adapter's own list, so later changes to the caller's
			// list do not reach the grid.
			if (list != null) {
				if (mList == null) {
					mList = new ArrayList<RealData>();
					mList.addAll(list);
				} else {
					mList.clear();
					mList.addAll(list);
				}
			} else {
				mList = null;
			}
		}

		public void getUpsDownsDrawable(final Double newPrice,
				Double oldPrice,final RelativeLayout rl_item) {
			// A rise tints the cell one color and a fall another; both run mAnimation and go back
			// to white after 1000 ms, and an equal price just sets white.
			if (newPrice > oldPrice) {
				rl_item.setBackgroundColor(Color.rgb(255, 218, 218));
				rl_item.startAnimation(mAnimation);
				// Handler() is bound to the looper of the calling thread, which is the getView
				// thread here.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else if (newPrice < oldPrice) {
				rl_item.setBackgroundColor(Color.rgb(210, 255, 203));
				rl_item.startAnimation(mAnimation);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else {
				rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		}

		private void fillForeexchgeData(ViewHolder viewHolder,
				final RealData realData, final int position) {
			// Defaults used when the code's model has no multiplier or decimal count.
			int devideNumber = 10000;
			int dec = 2;
			String format = "0.00";
			String sTitle = null;
			String code = realData.getStockCode();
			if (Utils.notEmpty(code)) { // 如果代码为空 不添加显示
				boolean bFind = false;
				// The loop does not stop at a match, so if a code were listed twice the last match
				// would win.
				for (int i = 0; i < mAllCodeListModel.size(); i++) {
					if (code.equals(mAllCodeListModel.get(i).getCode())) {
						bFind = true;
						if (mAllCodeListModel.get(i).getMul() != null) {
							devideNumber = Integer.valueOf(mAllCodeListModel
									.get(i).getMul());
						}
						if (mAllCodeListModel.get(i).getDec() != null) {
							dec = Integer
									.valueOf(mAllCodeListModel.get(i).getDec());
						}
						if (mAllCodeListModel.get(i).getName_zh() != null) {
							sTitle = mAllCodeListModel.get(i).getName_zh();
						} else if (mAllCodeListModel.get(i).getChtName() != null) {
							sTitle = mAllCodeListModel.get(i).getChtName();
						}
					}
				}
				// A code missing from mAllCodeListModel leaves the inflated item unfilled.
				if (!bFind) {
					return;
				}
				// Picks a DecimalFormat pattern with dec decimals; a value outside 0 to 5 keeps
				// "0.00".
				switch (dec) {
				case 0:
					format = "0";
					break;
				case 1:
					format = "0.0";
					break;
				case 2:
					format = "0.00";
					break;
				case 3:
					format = "0.000";
					break;
				case 4:
					format = "0.0000";
					break;
				case 5:
					format = "0.00000";
					break;

				default:
					break;
				}
				if (sTitle == null) {
					// Falls back to the name carried in the quote, decoded as GBK, when the code
					// model has no name.
					try {
						sTitle = new String(realData.getChsNameBytes()
								.toString("gbk"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				double close = Double.valueOf(DataUtil.formatLong(
						realData.getLastPrice(), format, devideNumber));
				double pClose = Double.valueOf(DataUtil.formatLong(
						realData.getPclosePrice(), format, devideNumber));
				// Example: close 1.20 and previous close 1.25 give an offClose of 0.05, shown as
				// "-0.05," under the "0.00" pattern, with the fall colors.
				double offClose = Math.abs(close - pClose);
				DecimalFormat df = new DecimalFormat(format);
				Double closeTag = null;
				// A first draw, or a stored 0, saves close and compares it with itself (no flash);
				// later draws compare with the saved value and then store the new close.
				if (clossTags[position] == null || clossTags[position] == 0) {
					closeTag = close;
					clossTags[position] = closeTag;
				} else {
					closeTag = clossTags[position];
					clossTags[position] = close;
				}
				viewHolder.tv_chs.setText(sTitle);
				viewHolder.tv_close.setText(DataUtil.formatLong(
						realData.getLastPrice(), format, devideNumber));
				// An unchanged price takes the "+" branch and the rise colors.
				if (close - pClose < 0) {
					viewHolder.tv_change_value.setText("-" + df.format(offClose)
							+ ",");
					viewHolder.tv_change_percent.setText("-"
							+ DataUtil.getPercentData(String.valueOf(offClose),
									String.valueOf(pClose)));
					viewHolder.tv_close.setTextColor(-11020989);
					viewHolder.tv_change_value.setTextColor(-11020989);
					viewHolder.tv_change_percent
							.setTextColor(-11020989);
				} else {
					viewHolder.tv_change_value.setText("+"
							+ df.format(offClose) + ",");
					viewHolder.tv_change_percent.setText("+"
							+ DataUtil.getPercentData(String.valueOf(offClose),
									String.valueOf(pClose)));
					viewHolder.tv_close.setTextColor(-632487);
					viewHolder.tv_change_value.setTextColor(-632487);
					viewHolder.tv_change_percent.setTextColor(-632487);
				}
				viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toForeExchgeDetailView(realData);
					}
				});
				getUpsDownsDrawable(close, closeTag, viewHolder.rl_item);
			}
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = null;
			// Positions past the data, or any position when the list is null, draw the add cell.
			if (mList == null || position >= mList.size()) {
				view = mInflater.inflate(R.layout.free_grid_view_add, null);
				ImageView imgv = (ImageView) view
						.findViewById(R.id.iv_free_add);
				imgv.setColorFilter(-1052689);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toFreeAddlView();
					}
				});
			} else {
				// Each call inflates a new view and ignores convertView, so no view state carries
				// over; clossTags holds the only state kept between draws.
				final ViewHolder viewHolder = new ViewHolder();
				view = mInflater.inflate(R.layout.fore_home_grid_item, null);
				viewHolder.rl_item = (RelativeLayout) view
						.findViewById(R.id.rl_home_fore_grid_item);
				viewHolder.tv_chs = (TextView) view
						.findViewById(R.id.tv_home_fore_grid_chs);
				viewHolder.tv_close = (TextView) view
						.findViewById(R.id.tv_home_fore_grid_last_price);
				viewHolder.tv_change_value = (TextView) view
						.findViewById(R.id.tv_home_fore_grid_change_value);
				viewHolder.tv_change_percent = (TextView) view
						.findViewById(R.id.tv_home_fore_grid_change_percent);
				RealData model = mList.get(position);
				fillForeexchgeData(viewHolder, model, position);
			}
			return view;
		}
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the login callback action is registered, in registerBroadCastReceiver.
			if (intent.getAction().equals("PERSON_LOFIN_CALLBACK")) {
				if (userInfoBean == null) {
					userInfoBean = mUserInfoBean;
				}
				// Set before closing, so the reconnect listener does not subscribe again while the
				// download is running.
				if (!closeSocketBySelf) {
					closeSocketBySelf = true;
				}
				mSocketRequest.closeSocket();
				int childVount = mGridView.getChildCount();
				// Removes every item view but the last one, which is the add cell.
				if (childVount > 1) {
					mGridView.removeViews(0, childVount - 1);
				}
				httpRequestSyncFreeDownload();
			}
		}
	};

	// Built when the fragment object is created, so it runs on that thread's looper; worker
	// threads post here to reach the views.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ONUPDATE:
				if (msg.obj instanceof MessageData) {
					MessageData msgData = (MessageData) msg.obj;
					if (msgData != null) {
						int nMsgId = msgData.getHeader().getMsgId();
						switch (nMsgId) {
						// Header id 2001 is handled as quote data by toFill, and 7013 as a
						// subscription reply by recvBackInfo; other ids are ignored.
						case 2001:
							toFill(msgData);
							break;
						case 7013:
							int seqNo = msgData.getHeader().getSeqNo();
							recvBackInfo(msgData);
							break;
						default:
							break;
						}
					}
				}
				break;
			case MSG_INIT_VIEW:
				updateView(msg);
				break;
			case MSG_NO_FREE:
				clear();
				break;
			}
		};
	};

	private void registerBroadCastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("PERSON_LOFIN_CALLBACK");
		mOwnActivity.registerReceiver(mBroadcastReceiver, filter);
	}

}
