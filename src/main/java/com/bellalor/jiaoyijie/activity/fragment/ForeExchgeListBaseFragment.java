/*
 * Shows live foreign-exchange quotes in a list or grid and keeps them current through a socket
 * subscription. autoRefresh subscribes to the codes in plateCodeList0, and replies come back
 * through onUpdateUI to mSubHandler. There, quote messages go through toFill, which writes the
 * first batch to the local SQL cache and passes every batch to fillData, which replaces the
 * adapter's rows. The socket is closed when the fragment stops, is hidden or loses its view, and
 * the subscription is sent again when it starts or is shown. Subclasses supply initMenuCacheData
 * and updateView, which run through loadCacheData's worker thread and mHandler's MSG_INIT_VIEW.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.refresh.iRefresher;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.net.socketkeepalive.ISocketException;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.DataUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * Implements iRefresher so that refresh() sends the quote subscription again. The setModeStyle
 * string picks the presentation: "2" uses the grid, "1" the full list row, and "3" or empty the
 * concise list row.
 */
public abstract class ForeExchgeListBaseFragment extends BaseFragment implements iRefresher {

	private static final boolean Debug = true;
	protected ListView mListView;
	protected GridView mGridView;
	protected final static int MSG_INIT_VIEW = 1;
	protected Map<String, List<String>> codeList = new HashMap<String, List<String>>();
	/**
	 * mHandler compares this with the header seqNo of MSG_FORE_DATA messages. A message with any
	 * other seqNo is parsed but not shown.
	 */
	protected int mSocketSeqId = 110;
	public static boolean isFreePage;
	private final static String TAG = ForeExchgeListBaseFragment.class
			.getSimpleName();
	private static final int MSG_FORE_DATA = 0;
	protected ForeExchgeListAdapter mForeExchgeListAdapter;
	protected List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> mCache;
	/**
	 * Holds the most recent parsed quote list. Both handlers write it on their Looper's thread.
	 */
	private List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> listRD;
	protected View foreign_layout = null;
	protected View marketTitle = null;

	/**
	 * Counts quote batches written to the SQL cache. toFill writes only while this is zero or
	 * below, so each fragment instance stores only its first batch.
	 */
	protected int conut = 0;
	/**
	 * getNewData sets this to the very list passed to fillData, not a copy of it.
	 */
	protected List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> nPlate;
	/**
	 * autoRefresh subscribes to these codes. While the array is null or empty, nothing is sent.
	 */
	protected String[] plateCodeList0;
	protected int index = 0;
	/**
	 * Started on a row whenever its price changes. It is loaded once, in onCreateView.
	 */
	private Animation mAnimation;
	protected int clickCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		loadAnimation();
		// fillData, the adapter and getView all call equals on this string, so it has to be set
		// before the first quote arrives.
		setModeStyle = (String) getSetMoreDate("1", "setmodestyle");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * load animationRes
	 */
	private void loadAnimation() {
		if (mAnimation == null) {
			mAnimation = AnimationUtils.loadAnimation(mOwnActivity,
					R.anim.fore_background_up_anim);
		}
	}

	@Override
	public void onDestroyView() {
		// Cleared first, so a loadCacheData thread that has not yet checked the flag skips
		// initData.
		isAlive = false;
		super.onDestroyView();
		// Closes the socket so that no more quotes are delivered to a fragment whose view is gone.
		mSocketRequest.closeSocket();
		stopRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Back from onStop, which closed the socket: a shown list subscribes again.
		if (!isHidden()) {
			autoRefresh();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// onStart subscribes again; showing the list or a refresh does too, through autoRefresh.
		if (mSocketRequest != null) {
			mSocketRequest.closeSocket();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Static, so every instance of every subclass shares this one flag. onHiddenChanged and
	 * onResume write it.
	 */
	private static boolean bIsFragHidden = false;

	@Override
	public void onResume() {
		super.onResume();
		bIsFragHidden = false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		bIsFragHidden = hidden;
		// A hidden tab stops receiving quotes. Showing it again sends the subscription through
		// autoRefresh.
		if (hidden) {
			if (mSocketRequest != null) {
				mSocketRequest.closeSocket();
			}
		} else {
			autoRefresh();
		}
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Marks the fragment live again so that loadCacheData's thread will run initData.
		isAlive = true;

	}

	/**
	 * read local cache data
	 */
	protected void loadCacheData() {
		// run a new thread to do the work
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Checked on the worker thread, so a view destroyed before the thread runs skips
				// the cache load.
				if (isAlive) {
					initData();
				}
			}
		}, "foreLoadCache").start();
	}

	/**
	 * fill cache data
	 */
	private void initData() {
		// Uses the same monitor as the synchronized fillData, refreshData and clear, so cache
		// loading and adapter updates never interleave. The view update is posted to mHandler
		// because this code runs on the worker thread.
		synchronized (this) {
			initMenuCacheData();
			Message msg = Message.obtain();
			msg.what = MSG_INIT_VIEW;
			mHandler.sendMessage(msg); // reflash ui
		}
	}

	/**
	 * update data
	 * 
	 * @param netData
	 */
	private void getNewData(
			List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> netData) {

		nPlate = netData;

	}

	/**
	 * Bound to the Looper of the thread that creates the fragment. MSG_FORE_DATA filters by
	 * sequence number, and MSG_INIT_VIEW hands the message to the subclass's updateView.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FORE_DATA:
				MessageData msgData = (MessageData) msg.obj;
				listRD = mForeExchgeService.parseRealTimeQuoteData(msgData);
				// Example: with mSocketSeqId at its initial 110, a message whose seqNo is 111 is
				// parsed into listRD, but the list on screen stays unchanged.
				if (ForeExchgeListBaseFragment.this.mSocketSeqId == msgData
						.getHeader().getSeqNo()) {
					fillData(listRD);
					getNewData(listRD);
				}
				break;
			case MSG_INIT_VIEW:
				updateView(msg);
				break;
			}
		}
	};

	protected abstract void initMenuCacheData();

	protected abstract void updateView(Message msg);

	/**
	 * Created along with the fragment and reused by every subscription. closeSocket in onStop,
	 * onHiddenChanged and onDestroyView ends the current one.
	 */
	protected ForeExchgSocket mSocketRequest = new ForeExchgService();

	/**
	 * Guards loadCacheData's worker. It is set again in initView and cleared in onDestroyView.
	 */
	private boolean isAlive = true;

	/**
	 * request real time data
	 */
	public void autoRefresh() {

		// Sends whatever plateCodeList0 holds at the moment of the call.
		subScribeFree(plateCodeList0);

	}

	/**
	 * subscribe free data codestring
	 * 
	 * @param codeArray
	 *            subscribe quote data array
	 */
	public void subScribeFree(final String[] codeArray) {
		// A null or empty array sends nothing and registers no reconnect listener, so any listener
		// set by an earlier call stays in place.
		if (codeArray != null && codeArray.length > 0) {
			// The id 1019 used here and in the subscribe request is the only task id that
			// onUpdateUI accepts.
			mSocketRequest.setArgs(this, 1019);
			mSocketRequest.send(mSocketRequest.subScribeRealTimeQuoteData(
					codeArray, 1019));
			// After a reconnect, the same code array is sent again on the new session, so the
			// subscription outlives a dropped connection. Each call registers a listener bound to
			// its own array.
			mSocketRequest.setOnSocketListener(new ISocketException() {
				@Override
				public void reConnect(IoSession session) {
					mSocketRequest.send(session,
							mSocketRequest.subScribeRealTimeQuoteData(
									codeArray, 1019));
				}
			});
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Other task ids are ignored. The data is handed to mSubHandler so that parsing and view
		// updates run on that handler's thread, not the caller's.
		if (1019 == taskId) {
			Message msg = Message.obtain();
			msg.what = MSG_FORE_DATA;
			msg.obj = data;
			mSubHandler.sendMessage(msg); // reflash ui
		}
	}

	/**
	 * Routes socket messages by header msgId: 2001 goes to toFill, 7013 to recvBackInfo, and any
	 * other id is dropped.
	 */
	private Handler mSubHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == MSG_FORE_DATA) {
				// Objects that are not MessageData are ignored.
				if (msg.obj instanceof MessageData) {
					MessageData msgData = (MessageData) msg.obj;
					if (msgData == null)
						return;
					int nMsgId = msgData.getHeader().getMsgId();
					switch (nMsgId) {
					case 2001:
						toFill(msgData);
						break;
					case 7013:
						recvBackInfo(msgData);
						break;

					default:
						break;
					}
				}

			}
		}
	};

	/**
	 * 
	 * @param msgData
	 *            accept data
	 */
	private void toFill(MessageData msgData) {
		listRD = mSocketRequest.parseRealTimeQuoteData(msgData);
		// Example: the first 2001 message with three quotes upserts three rows and raises conut to
		// 1. Later messages skip the database and only refresh the list.
		if (conut <= 0) {

			for (int i = 0; i < listRD.size(); i++) {
				// The cache is keyed by stock code. An existing row has its ten price and time
				// columns overwritten and keeps its name, free flag and insert time. A new row
				// also stores getChsName, isFree "NO" and the current system time.
				if (JiaoYiJieApplication.fSqlHelper.selectOneData(listRD.get(i)
						.getStockCode()) != null) {
					// 更新
					ContentValues values = new ContentValues();
					values.put("openPrice",
							String.valueOf(listRD.get(i).getOpenPrice()));
					values.put("openTime",
							String.valueOf(listRD.get(i).getOpenTime()));
					values.put("lastPrice",
							String.valueOf(listRD.get(i).getLastPrice()));
					values.put("lastTime",
							String.valueOf(listRD.get(i).getLastTime()));
					values.put("highestPrice",
							String.valueOf(listRD.get(i).getHighestPrice()));
					values.put("heighestTime",
							String.valueOf(listRD.get(i).getHeighestTime()));
					values.put("lowestPrice",
							String.valueOf(listRD.get(i).getLowestPrice()));
					values.put("lowestTime",
							String.valueOf(listRD.get(i).getLowestTime()));
					values.put("pclosePrice",
							String.valueOf(listRD.get(i).getPclosePrice()));
					values.put("pcloseTime",
							String.valueOf(listRD.get(i).getPcloseTime()));
					// Rows are matched on the stackCode column, using the quote's stock code.
					JiaoYiJieApplication.fSqlHelper.updateCache(values,
							"stackCode=?",
							new String[] { listRD.get(i).getStockCode() });
				} else {
					// 插入新的数据
					ForeSqlModel sqlModel = new ForeSqlModel();
					sqlModel.setStackCode(listRD.get(i).getStockCode());
					sqlModel.setIsFree("NO");
					sqlModel.setInsertTime(DataUtil.getSystemTime());
					sqlModel.setChsName(listRD.get(i).getChsName());
					sqlModel.setOpenPrice(String.valueOf(listRD.get(i)
							.getOpenPrice()));
					sqlModel.setOpenTime(String.valueOf(listRD.get(i)
							.getOpenTime()));
					sqlModel.setLastPrice(String.valueOf(listRD.get(i)
							.getLastPrice()));
					sqlModel.setLastTime(String.valueOf(listRD.get(i)
							.getLastTime()));
					sqlModel.setHighestPrice(String.valueOf(listRD.get(i)
							.getHighestPrice()));
					sqlModel.setHeighestTime(String.valueOf(listRD.get(i)
							.getHeighestTime()));
					sqlModel.setLowestPrice(String.valueOf(listRD.get(i)
							.getLowestPrice()));
					sqlModel.setLowestTime(String.valueOf(listRD.get(i)
							.getLowestTime()));
					sqlModel.setPclosePrice(String.valueOf(listRD.get(i)
							.getPclosePrice()));
					sqlModel.setPcloseTime(String.valueOf(listRD.get(i)
							.getPcloseTime()));
					JiaoYiJieApplication.fSqlHelper.insertData(sqlModel);
				}
			}
			conut++;
		}
		// Runs for every batch, the first included, after any cache write.
		fillData(listRD);
		getNewData(listRD);
	}

	/**
	 * if backinfo is -1 ,that will send to request again
	 * 
	 * @param msgData
	 *            backinfo
	 */
	public void recvBackInfo(MessageData msgData) {
		PubSub.NewsSubscribe s = mSocketRequest.parseSubscribeMsg(msgData);
		// Starts at 0, so if decoding the action bytes throws before the status code is read, no
		// resubscription happens.
		int statuCode = 0;
		try {
			/* 返回的行为 */
			String mAction = s.getActionBytes().toString("gbk");
			/* 返回频道list */
			List<String> mList = s.getChannelList();
			/* 返回的状态码 */
			statuCode = s.getStatusCode();
			/* 返回的错误信息 */
			String mError = s.getErrorMsgBytes().toString("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A status of -1 resends the subscription through autoRefresh. It uses plateCodeList0 as
		// it is now, not the codes first sent.
		if (statuCode == -1) {
			// resent quest
			autoRefresh();
		}

	}

	/**
	 * When an adapter already exists, its list is cleared and refilled with the new batch, so the
	 * screen shows only the latest quotes. When none exists yet, this call only builds one. It
	 * attaches the adapter and a click handler to the grid in mode "2", or to the list in any
	 * other mode.
	 */
	public synchronized void fillData(
			List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> list) {
		if (mForeExchgeListAdapter != null) {
			mForeExchgeListAdapter.getList().clear();
			mForeExchgeListAdapter.getList().addAll(list);
			mForeExchgeListAdapter.notifyDataSetChanged();
		} else {
			if (setModeStyle.equals("2")) {
				mGridView.setVisibility(View.VISIBLE);
				mForeExchgeListAdapter = new ForeExchgeListAdapter(
						getActivity(), LayoutInflater.from(getActivity()));
				mGridView.setAdapter(mForeExchgeListAdapter);

				mGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Reads the item back from the attached adapter at the clicked
								// position. A null item opens nothing.
								RealTimeQuoteData.RealTimeQuoteDataResponse.RealData modelItme = (RealTimeQuoteData.RealTimeQuoteDataResponse.RealData) mGridView
										.getAdapter().getItem(position);
								if (modelItme != null) {
									toForeExchgeDetailView(modelItme);
								}
							}
						});
			} else {
				mListView.setVisibility(View.VISIBLE);
				mForeExchgeListAdapter = new ForeExchgeListAdapter(
						getActivity(), LayoutInflater.from(getActivity()));
				mListView.setAdapter(mForeExchgeListAdapter);

				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								RealTimeQuoteData.RealTimeQuoteDataResponse.RealData modelItme = (RealTimeQuoteData.RealTimeQuoteDataResponse.RealData) mListView
										.getAdapter().getItem(position);
								if (modelItme != null) {
									toForeExchgeDetailView(modelItme);
								}
							}
						});
			}
		}
	}

	/**
	 * This method, clear, isEmpty and getData all dereference the adapter, so they need fillData
	 * to have created it first.
	 */
	public synchronized void refreshData() {
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	public synchronized void clear() {
		mForeExchgeListAdapter.getList().clear();
		mForeExchgeListAdapter.notifyDataSetChanged();
	}

	public boolean isEmpty() {
		return mForeExchgeListAdapter.getList().isEmpty();
	}

	/**
	 * Returns the adapter's own list. Changes made by the caller appear after the next
	 * notifyDataSetChanged.
	 */
	public List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> getData() {
		return mForeExchgeListAdapter.getList();
	}

	protected void toForeExchgeDetailView(
			RealTimeQuoteData.RealTimeQuoteDataResponse.RealData fem) {
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		ForeExchgeDetailFragment frag = new ForeExchgeDetailFragment();
		if (fem != null) {
			frag.setModel(fem);
		}
		// The detail fragment is added over the container and the tab fragment is hidden, not
		// replaced. The back-stack entry lets Back remove the detail and show the tab again.
		// commitAllowingStateLoss commits even after the activity has saved its state, and the
		// change is then left out of that saved state.
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(ForeExchgeTabFragment.instance);
		transaction.show(frag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Builds one row per quote. The layout and the colouring of the price change depend on
	 * setModeStyle.
	 */
	public class ForeExchgeListAdapter extends BaseAdapter {

		private List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> list = new ArrayList<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();
		private LayoutInflater mInflater;
		private Drawable upDrawable;
		private Drawable downDrawable;

		public ForeExchgeListAdapter(Context context, LayoutInflater inflater) {
			mInflater = inflater;
			init();
		}

		/**
		 * The rise and fall drawables are chosen once per adapter: grid icons in mode "2", list
		 * icons otherwise.
		 */
		public void init() {
			if (setModeStyle.equals("2")) {
				upDrawable = getResources().getDrawable(
						R.drawable.wg_rise_up);
				downDrawable = getResources().getDrawable(
						R.drawable.wg_drop_down);
			} else {
				upDrawable = getResources().getDrawable(
						R.drawable.wg_market_list_price_up);
				downDrawable = getResources().getDrawable(
						R.drawable.wg_market_list_price_down);
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public RealData getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public List<RealData> getList() {
			return list;
		}

		class ViewHolder {
			private TextView tvChtname;
			private TextView tvOpen;
			private TextView tvClose;
			private TextView tvCloseTime;
			private TextView tvPCloseTime;
			private TextView tvHigh;
			private TextView tvHighTime;
			private TextView tvLow;
			private TextView tvLowTime;
			private TextView tvPClose;
			private ImageView ivclose;
			private ImageView ivDivider;
			private RelativeLayout rlItem;
		}

		/**
		 * In grid mode "2", the image view gets the arrow and the text gets the matching colour.
		 * Otherwise only the text view is styled. An oldPrice of -1 first resets the style, and
		 * the comparison below then sets it again. For example, with oldPrice -1 and newPrice
		 * 1.25, the rise branch runs.
		 */
		public void getUpsDownsDrawable(final Double newPrice,
				final Double oldPrice, final ImageView iv_Close,
				final TextView tv_Close) {
			if (setModeStyle.equals("2")) {
				if (oldPrice == -1) {
					iv_Close.setImageDrawable(null);
					tv_Close.setTextColor(getResources().getColor(
							R.color.word_day));
				}
				if (newPrice > oldPrice) {
					iv_Close.setImageDrawable(upDrawable);
					tv_Close.setTextColor(Color.parseColor("#ed5253"));
				} else if (newPrice < oldPrice) {
					iv_Close.setImageDrawable(downDrawable);
					tv_Close.setTextColor(Color.parseColor("#5dcf5d"));
				} else {
					if (iv_Close != null) {
						iv_Close.setImageDrawable(null);
					}
					tv_Close.setTextColor(getResources().getColor(
							R.color.word_day));
				}
			} else {
				Resources res = getResources();
				if (oldPrice == -1) {
					tv_Close.setBackgroundDrawable(null);
					tv_Close.setTextColor(getResources().getColor(
							R.color.white));
				}
				// Mode "3" or empty gets a coloured background with no arrow. Other modes also put
				// an arrow icon to the left of the price.
				if (setModeStyle.equals("3") || setModeStyle.equals("")) {
					if (newPrice > oldPrice) {
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setTextColor(getResources().getColor(
								R.color.white));
						tv_Close.setBackgroundDrawable(mOwnActivity
								.getResources().getDrawable(
										R.drawable.rect_circle_cornor_bg_foreexch_red));
					} else if (newPrice < oldPrice) {
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setBackgroundDrawable(mOwnActivity
								.getResources()
								.getDrawable(
										R.drawable.rect_circle_cornor_bg_foreexch_green));
						tv_Close.setTextColor(getResources().getColor(
								R.color.white));
					} else {
						tv_Close.setBackgroundDrawable(null);
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setTextColor(getResources().getColor(
								R.color.word_day));
					}
				} else {
					if (newPrice > oldPrice) {
						Drawable img_off = res
								.getDrawable(R.drawable.foreexchge_new_rise_up_day);
						// setCompoundDrawables draws nothing without bounds, so the bounds are set
						// to the drawable's minimum size.
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						tv_Close.setCompoundDrawables(img_off, null, null, null);
						tv_Close.setTextColor(getResources().getColor(
								R.color.white));
						tv_Close.setBackgroundDrawable(mOwnActivity
								.getResources().getDrawable(
										R.drawable.rect_circle_cornor_bg_foreexch_red));
					} else if (newPrice < oldPrice) {
						Drawable img_off = res
								.getDrawable(R.drawable.foreexchge_new_drop_down_day);
						img_off.setBounds(0, 0, img_off.getMinimumWidth(),
								img_off.getMinimumHeight());
						tv_Close.setCompoundDrawables(img_off, null, null, null);
						tv_Close.setBackgroundDrawable(mOwnActivity
								.getResources()
								.getDrawable(
										R.drawable.rect_circle_cornor_bg_foreexch_green));
						tv_Close.setTextColor(getResources().getColor(
								R.color.white));
					} else {
						tv_Close.setBackgroundDrawable(null);
						tv_Close.setCompoundDrawables(null, null, null, null);
						tv_Close.setTextColor(getResources().getColor(
								R.color.word_day));
					}
				}
			}

		}

		/**
		 * Uses the adapter's rise and fall drawables as the text background, and leaves the text
		 * white in every case.
		 */
		public void getUpsDownsDrawable(final Double newPrice,
				final Double oldPrice, final TextView tvClose) {
			if (oldPrice == -1) {
				tvClose.setBackgroundDrawable(null);
				tvClose.setTextColor(getResources().getColor(R.color.white));
			}
			if (newPrice > oldPrice) {
				tvClose.setBackgroundDrawable(upDrawable);
				tvClose.setTextColor(getResources().getColor(R.color.white));
			} else if (newPrice < oldPrice) {
				tvClose.setBackgroundDrawable(downDrawable);
				tvClose.setTextColor(getResources().getColor(R.color.white));
			} else {
				tvClose.setBackgroundDrawable(null);
				tvClose.setTextColor(getResources().getColor(R.color.white));
			}
		}

		/**
		 * A rise or fall tints the row, plays the shared animation and restores white one second
		 * later. An unchanged price sets white at once.
		 */
		public void getUpsDownsDrawable(final Double newPrice,
				final Double oldPrice, final RelativeLayout rl_item) {
			if (newPrice > oldPrice) {
				rl_item.setBackgroundColor(Color.rgb(255, 218, 218));
				rl_item.startAnimation(mAnimation);
				// This new Handler binds to the calling thread's Looper, the one getView runs on.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else if (newPrice < oldPrice) {
				rl_item.setBackgroundColor(Color.rgb(210, 255, 203));
				rl_item.startAnimation(mAnimation);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else {
				rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		}

		/**
		 * Fills one row: it looks up the instrument's scale and name, formats the prices, colours
		 * the change and flashes the row when the price moved since the last bind of this view.
		 */
		public void fillForeExchgeData(final ViewHolder viewHolder,
				RealData modelItme, int position) {
			String code = modelItme.getStockCode();
			if (code == null || code.equals("")) {
				return;
			}

			// Defaults for a code whose entry gives no multiplier or decimals: divide by 10000 and
			// show 2 places.
			int devideNumber = 10000;
			int dec = 2;
			String sTitle = null;
			boolean bFind = false;

			String format = "0.00";
			// The loop does not stop at the first match, so if several entries share a code, the
			// last one's multiplier, decimals and name win. Integer.valueOf throws
			// NumberFormatException on text that is not a number.
			for (int i = 0; i < mAllCodeListModel.size(); i++) {
				if (code.equals(mAllCodeListModel.get(i).getCode())) {
					bFind = true;
					if (mAllCodeListModel.get(i).getMul() != null) {
						devideNumber = Integer.valueOf(mAllCodeListModel.get(i)
								.getMul());
					}
					if (mAllCodeListModel.get(i).getDec() != null) {
						dec = Integer
								.valueOf(mAllCodeListModel.get(i).getDec());
					}

					// getName_zh is preferred, then getChtName. If both are null, the GBK-decoded
					// quote name is used below.
					if (mAllCodeListModel.get(i).getName_zh() != null) {
						sTitle = mAllCodeListModel.get(i).getName_zh();
					} else if (mAllCodeListModel.get(i).getChtName() != null) {
						sTitle = mAllCodeListModel.get(i).getChtName();
					}

				}
			}
			// A code missing from mAllCodeListModel leaves the row untouched, still showing
			// whatever the view held before.
			if (!bFind) {
				return;
			}
			// dec from 0 to 5 gives that many decimal places, so dec 4 gives "0.0000". Any other
			// value keeps "0.00".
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

			// If decoding fails, sTitle stays null.
			if (sTitle == null) {
				try {
					sTitle = new String(modelItme.getChsNameBytes().toString(
							"gbk"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// The formatted text is parsed back into a double, so the change is computed on the
			// rounded prices.
			double close = Double.valueOf(DataUtil.formatLong(
					modelItme.getLastPrice(), format, devideNumber));
			double pClose = Double.valueOf(DataUtil.formatLong(
					modelItme.getPclosePrice(), format, devideNumber));

			// Example: close 1.2345 and pClose 1.2400 give an offClose of about 0.0055. In value
			// mode with pattern "0.0000", that is shown as "-0.0055".
			double offClose = Math.abs(close - pClose);

			DecimalFormat df = new DecimalFormat(format);
			// tvClose's tag carries the previous close from one bind of this view to the next. On
			// the first bind the tag is null, so closeTag equals close and nothing flashes. Later
			// binds read the old value into closeTag and store the new one. Example: tag 1.2340
			// and new close 1.2345 flash the row as a rise.
			Double closeTag = (Double) viewHolder.tvClose.getTag();
			if (closeTag == null) {
				closeTag = close;
				viewHolder.tvClose.setTag(closeTag);
			} else {
				viewHolder.tvClose.setTag(close);
			}
			if (setModeStyle.equals("3") || setModeStyle.equals("")) {
				viewHolder.tvChtname.setText(sTitle);
				viewHolder.tvClose.setText(DataUtil.formatLong(
						modelItme.getLastPrice(), format, devideNumber));
				// A change of exactly zero falls to the else branch and shows "+" in the rise
				// colours. getPercentData receives the absolute change and the previous close, and
				// the sign is prefixed here.
				if (close - pClose < 0) {
					viewHolder.tvClose
							.setTextColor(Color.rgb(68, 205, 54));
					if (ForeExchgeTabFragment.percentageOrValue.equals("percentage")) {
						viewHolder.tvPClose.setText("-"
								+ DataUtil.getPercentData(
										String.valueOf(offClose),
										String.valueOf(pClose)));
					} else if (ForeExchgeTabFragment.percentageOrValue.equals("value")) {
						viewHolder.tvPClose.setText("-" + df.format(offClose));
					}
					viewHolder.tvPClose
							.setBackgroundDrawable(mOwnActivity
									.getResources()
									.getDrawable(
											R.drawable.rect_circle_cornor_bg_foreexch_green));
					viewHolder.tvPClose.setTextColor(mOwnActivity
							.getResources().getColor(R.color.white));

				} else {
					viewHolder.tvClose.setTextColor(Color.rgb(237, 82, 83));
					if (ForeExchgeTabFragment.percentageOrValue.equals("percentage")) {
						viewHolder.tvPClose.setText("+"
								+ DataUtil.getPercentData(
										String.valueOf(offClose),
										String.valueOf(pClose)));
					} else if (ForeExchgeTabFragment.percentageOrValue.equals("value")) {
						viewHolder.tvPClose.setText("+" + df.format(offClose));
					}
					viewHolder.tvPClose
							.setBackgroundDrawable(mOwnActivity
									.getResources()
									.getDrawable(
											R.drawable.rect_circle_cornor_bg_foreexch_red));
					viewHolder.tvPClose.setTextColor(mOwnActivity
							.getResources().getColor(R.color.white));
				}
				// tapping the change toggles between percentage and value display
				viewHolder.tvPClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ForeExchgeTabFragment.percentageOrValue.equals("percentage")) {
							ForeExchgeTabFragment.percentageOrValue = "value";
						} else if (ForeExchgeTabFragment.percentageOrValue.equals("value")) {
							ForeExchgeTabFragment.percentageOrValue = "percentage";
						}
						ForeExchgeTabFragment.setPercentageOrValue(ForeExchgeTabFragment.percentageOrValue);
						notifyDataSetChanged();
					}
				});
				// Compares against closeTag, the previous close shown on this view, not against
				// pClose.
				getUpsDownsDrawable(Double.valueOf(close), closeTag,
						viewHolder.rlItem);
			} else {
				viewHolder.tvChtname.setText(sTitle);
				// Only mode "1" can reach this resize, because an empty mode takes the branch
				// above. A title of six or more characters drops to 8 sp.
				if (setModeStyle.equals("1") || setModeStyle.equals("")) {
					int titleLength = sTitle.length();
					if (titleLength > 5) {
						viewHolder.tvChtname.setTextSize(8);
					} else {
						viewHolder.tvChtname.setTextSize(12);
					}
				}
				viewHolder.tvClose.setText(DataUtil.formatLong(
						modelItme.getLastPrice(), format, devideNumber));
				// In mode "1", tvPClose shows the absolute change and tvPCloseTime the percentage.
				// Other modes show the open price and the previous close, each with its text
				// label.
				if (setModeStyle.equals("1")) {
					viewHolder.tvOpen.setText(DataUtil.formatLong(
							modelItme.getOpenPrice(), format, devideNumber));
					if (close - pClose < 0) {
						viewHolder.tvPClose.setText("-" + df.format(offClose));
						viewHolder.tvPCloseTime.setText("-"
								+ DataUtil.getPercentData(
										String.valueOf(offClose),
										String.valueOf(pClose)));
						viewHolder.tvPClose
								.setBackgroundDrawable(mOwnActivity
										.getResources()
										.getDrawable(
												R.drawable.rect_circle_cornor_bg_foreexch_green));
						viewHolder.tvPClose.setTextColor(mOwnActivity
								.getResources().getColor(R.color.white));
						viewHolder.tvPCloseTime.setTextColor(Color
								.parseColor("#1A9C00"));
					} else {
						viewHolder.tvPClose.setText("+" + df.format(offClose));
						viewHolder.tvPCloseTime.setText("+"
								+ DataUtil.getPercentData(
										String.valueOf(offClose),
										String.valueOf(pClose)));
						viewHolder.tvPClose
								.setBackgroundDrawable(mOwnActivity
										.getResources()
										.getDrawable(
												R.drawable.rect_circle_cornor_bg_foreexch_red));
						viewHolder.tvPClose.setTextColor(mOwnActivity
								.getResources().getColor(R.color.white));
						viewHolder.tvPCloseTime.setTextColor(Color
								.parseColor("#ed5253"));
					}
					// The image view is passed as null. With mode "1", the method takes its
					// non-grid branch, which never reads the image view.
					getUpsDownsDrawable(Double.valueOf(close), closeTag, null,
							viewHolder.tvClose);
				} else {
					viewHolder
							.tvOpen.setText("开:"
									+ DataUtil.formatLong(
											modelItme.getOpenPrice(), format,
											devideNumber));
					viewHolder.tvPClose
							.setText("收:"
									+ DataUtil.formatLong(
											modelItme.getPclosePrice(), format,
											devideNumber));
					getUpsDownsDrawable(Double.valueOf(close), closeTag,
							viewHolder.ivclose, viewHolder.tvClose);
				}

				// The last, high and low times all pass through DataUtil.getTimeOfDate.
				viewHolder.tvCloseTime.setText(DataUtil.getTimeOfDate(modelItme
						.getLastTime()));
				// Longer price text gets a smaller font through scaleText.
				scaleText(
						viewHolder.tvHigh,
						DataUtil.formatLong(modelItme.getHighestPrice(),
								format, devideNumber));
				viewHolder.tvHighTime.setText(DataUtil.getTimeOfDate(modelItme
						.getHeighestTime()));
				scaleText(
						viewHolder.tvLow,
						DataUtil.formatLong(modelItme.getLowestPrice(), format,
								devideNumber));
				viewHolder.tvLowTime.setText(DataUtil.getTimeOfDate(modelItme
						.getLowestTime()));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder viewHolder;
			// The layout and the holder's fields are fixed when the view is first inflated. A
			// recycled view keeps the layout of the mode that was in force then.
			if (null == convertView) {
				viewHolder = new ViewHolder();
				if (setModeStyle.equals("3") || setModeStyle.equals("")) {
					// 简洁模式
					convertView = mInflater.inflate(
							R.layout.wg_market_concision_item, null);
					viewHolder.tvChtname = (TextView) convertView
							.findViewById(R.id.tv_chtname);
					viewHolder.tvClose = (TextView) convertView
							.findViewById(R.id.tv_close);
					viewHolder.tvPClose = (TextView) convertView
							.findViewById(R.id.tv_pclose);
					viewHolder.ivDivider = (ImageView) convertView
							.findViewById(R.id.iv_foreexch_concision_divider);
					viewHolder.rlItem = (RelativeLayout) convertView
							.findViewById(R.id.rl_foreexchge_concision_item);
					// The divider is hidden on the last row, decided only when the view is
					// inflated.
					if (position == list.size() - 1) {
						viewHolder.ivDivider.setVisibility(View.GONE);
					} else {
						viewHolder.ivDivider.setVisibility(View.VISIBLE);
					}
				} else {
					// 普通模式
					if (setModeStyle.equals("1")) {
						convertView = mInflater.inflate(R.layout.wg_market_item,
								null);
						viewHolder.ivDivider = (ImageView) convertView
								.findViewById(R.id.iv_foreexch_market_divider);
						if (position == list.size() - 1) {
							viewHolder.ivDivider.setVisibility(View.GONE);
						} else {
							viewHolder.ivDivider.setVisibility(View.VISIBLE);
						}
					} else if (setModeStyle.equals("2")) {
						convertView = mInflater.inflate(
								R.layout.wg_grid_foreexchge_list_item, null);
						viewHolder.ivclose = (ImageView) convertView
								.findViewById(R.id.iv_close);
					}
					// Modes "1" and "2" look up the same view ids in their own layouts.
					viewHolder.tvPCloseTime = (TextView) convertView
							.findViewById(R.id.tv_pclose_time);
					viewHolder.tvChtname = (TextView) convertView
							.findViewById(R.id.tv_chtname);
					viewHolder.tvOpen = (TextView) convertView
							.findViewById(R.id.tv_open);
					viewHolder.tvClose = (TextView) convertView
							.findViewById(R.id.tv_close);
					viewHolder.tvCloseTime = (TextView) convertView
							.findViewById(R.id.tv_close_time);
					viewHolder.tvHigh = (TextView) convertView
							.findViewById(R.id.tv_high);
					viewHolder.tvHighTime = (TextView) convertView
							.findViewById(R.id.tv_high_time);
					viewHolder.tvLow = (TextView) convertView
							.findViewById(R.id.tv_low);
					viewHolder.tvLowTime = (TextView) convertView
							.findViewById(R.id.tv_low_time);
					viewHolder.tvPClose = (TextView) convertView
							.findViewById(R.id.tv_pclose);
				}
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			RealData realData = list.get(position);
			if (realData != null) {
				fillForeExchgeData(viewHolder, realData, position);
			}
			// Grid mode "2" keeps the background from its layout. The list modes are reset to
			// white.
			if (setModeStyle.equals("1") || setModeStyle.equals("3")
					|| setModeStyle.equals("")) {
				fillItemBackground(convertView, position);
			}
			return convertView;
		}

		private void fillItemBackground(View view, int position) {
			view.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.white));
		}
	}

	/**
	 * textSize
	 * 
	 * @param tv
	 */
	private void scaleText(TextView tv, String tex) {
		if (tex == null || tv == null) {
			return;
		}
		switch (tex.length()) {
		case 1:
			tv.setTextSize(18);
			break;
		case 2:
			tv.setTextSize(17);
			break;
		case 3:
			tv.setTextSize(16);
			break;
		case 4:
			tv.setTextSize(15);
			break;
		case 5:
			tv.setTextSize(14);
			break;
		case 6:
			tv.setTextSize(13);
			break;
		case 7:
			tv.setTextSize(12);
			break;
		case 8:
			tv.setTextSize(10);
			break;
		}
		tv.setText(tex);

	}

	@Override
	public void refresh() {
		// A manual refresh sends the same subscription that showing the tab sends.
		autoRefresh();
	}
}
