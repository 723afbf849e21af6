/*
 * Lets the user pick an exchange and start opening an account on it. initView copies each
 * exchange's name and id from BaseFragment.noOpen into two parallel arrays. It picks the first
 * selected index by matching the name given to the constructor. Tapping the exchange row opens a
 * popup list that changes that index and the label. The open-account button passes the id and name
 * at that index to TransactionOpenAccountBasicInfo, which is shown while this fragment is hidden.
 * The tab host stays hidden while this view exists.
 */
package com.bellalor.jiaoyijie.transaction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

public class TransactionRapidlyOpenAccountFragment extends BaseFragment implements View.OnTouchListener{
	/**
	 * Parallel to the id array: the same index refers to the same noOpen entry. Both are filled in
	 * initView and read by the adapter and by the open-account button.
	 */
	private String[] lv_pop_transaction_exchange_list_data;
	private int[] lv_pop_transaction_exchange_id;
	private ListView lv_pop_transaction_exchange_list;//弹出框容器
	/**
	 * Index into both arrays, shared by initView, the popup's item click, the adapter's highlight
	 * and the open-account button.
	 */
	private int positionExchangeList = 0;//选中的交易所位置
	private FragmentTransaction transaction;
	
	private PopupWindow window;//弹出框
	private TextView tv_transction_rapidly_open_account_exchange_detail;//展示交易所名称
	private RelativeLayout rl_transction_rapidly_open_account_exchange;//选择交易所按钮
	private Button btn_transaction_login_rapidly_open_account;
	
	/**
	 * An empty string means no preset exchange, so the selection stays at index 0.
	 */
	private String exchangeName = "";//传过来的交易所名称
	public TransactionRapidlyOpenAccountFragment() {
	}
	/**
	 * 指定默认选中的交易所名称
	 */
	public TransactionRapidlyOpenAccountFragment(String exchange) {
		this.exchangeName = exchange;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hides the tab host for this screen; onDestroyView shows it again and onHiddenChanged
		// hides it again when this fragment reappears.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	

	@Override
	protected void initView(int viewId, View ownerview) {
		super.initView(viewId, ownerview);
		// onTouch returns true, so the root consumes touches on empty areas instead of passing
		// them to views beneath it.
		ownerview.setOnTouchListener(this);
		View top = ownerview.findViewById(R.id.traction_rapidly_open_account_top);
		top.setVisibility(View.VISIBLE);
		
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		tv_transction_rapidly_open_account_exchange_detail = (TextView) ownerview.findViewById(R.id.tv_transction_rapidly_open_account_exchange_detail);
		
		rl_transction_rapidly_open_account_exchange = (RelativeLayout) ownerview.findViewById(R.id.rl_transction_rapidly_open_account_exchange);
		rl_transction_rapidly_open_account_exchange.setOnClickListener(this);
		
		btn_transaction_login_rapidly_open_account = (Button) ownerview.findViewById(R.id.btn_transaction_login_rapidly_open_account);
		btn_transaction_login_rapidly_open_account.setOnClickListener(this);
		

		lv_pop_transaction_exchange_list_data = new String[BaseFragment.noOpen.size()];
		lv_pop_transaction_exchange_id = new int[BaseFragment.noOpen.size()];
		
		for (int i = 0; i < BaseFragment.noOpen.size(); i++) {
			String name = BaseFragment.noOpen.get(i).getExchange_name();
			// If several names match, the last one wins. For example, exchangeName "B" with names
			// [A, B, C] gives position 1.
			if (!exchangeName.equals("") && name.equals(exchangeName) ) {
				positionExchangeList = i; // 当收到交易所转过来的时候，默认展示该交易所
			}
			lv_pop_transaction_exchange_list_data[i] = BaseFragment.noOpen.get(i).getExchange_name();
			lv_pop_transaction_exchange_id[i] = BaseFragment.noOpen.get(i).getExchange_id();
		}
		
		// Without a match this shows the entry at index 0.
		tv_transction_rapidly_open_account_exchange_detail.setText(lv_pop_transaction_exchange_list_data[positionExchangeList]);
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int state = msg.what;
		}
	};
	
	@Override
	public void onUpdateUI(int state, Object value) {
		// Only non-null values are forwarded, with the state in what and the value in obj.
		if (value != null) {
			Message msg = Message.obtain();		
			msg.what = state;
			msg.obj = value;
			mHandler.sendMessage(msg);	
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.transaction_rapidly_open_account;
	}

	@Override
	public String getFragmentName() {
		return "一分钟急速开户";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new transaction is begun on every click, but only the open-account branch commits it.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_transction_rapidly_open_account_exchange:
			showPopwindow();
			break;
		case R.id.btn_transaction_login_rapidly_open_account:
			// Uses the current index, so the id and name always come from the same noOpen entry.
			TransactionOpenAccountBasicInfo openAccountBasicInfo = new TransactionOpenAccountBasicInfo(lv_pop_transaction_exchange_id[positionExchangeList],lv_pop_transaction_exchange_list_data[positionExchangeList]);
			transaction.add(R.id.realtabcontent, openAccountBasicInfo);
			transaction.hide(this);
			transaction.show(openAccountBasicInfo);
			// With the back stack entry, pressing back removes the new fragment and shows this one
			// again.
			transaction.addToBackStack(null);
			// Commits even if the activity has already saved its state, instead of throwing.
			transaction.commitAllowingStateLoss();
			break;
		

		default:
			break;
		}
	
	}
	
	/**
	 * 弹出popWindow
	 */
	protected void showPopwindow() {
		// The popup and its list are rebuilt on every open, so they always reflect the current
		// arrays and selection.
		LayoutInflater i0 = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View view1 = i0.inflate(R.layout.pop_transaction_account, null);
		// 取得popupwindow的view
		window = new PopupWindow(view1,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable with a background drawable lets the popup close on an outside touch or
		// on back.
		window.setFocusable(true);
		// 背景半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		window.setBackgroundDrawable(dw);
		
		// Anchored directly below the exchange row, with no offset.
		window.showAsDropDown(rl_transction_rapidly_open_account_exchange, 0, 0 );
		
		lv_pop_transaction_exchange_list = (ListView) view1.findViewById(R.id.lv_pop_transaction_column);

		transactionBuyFragmentAdapter myAdapter = new transactionBuyFragmentAdapter();
		lv_pop_transaction_exchange_list.setAdapter(myAdapter);
		lv_pop_transaction_exchange_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the choice in the shared index that the open-account button reads later.
				positionExchangeList = position;
				tv_transction_rapidly_open_account_exchange_detail.setText(lv_pop_transaction_exchange_list_data[positionExchangeList]);
				window.dismiss();
			}
		});

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				System.out.println("popWindow消失");
			}
		});
	}
	
	private static class viewHolder {
		public TextView mTextView;
	}

	/**
	 * Lists every exchange name and highlights the one at positionExchangeList.
	 */
	private class transactionBuyFragmentAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return lv_pop_transaction_exchange_list_data.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Reuses recycled rows and inflates and tags a holder only for new rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_transaction_account_listview,null);
				holder = new viewHolder();
				holder.mTextView = (TextView) convertView.findViewById(R.id.tv_item_pop_transaction_account);
				convertView.setTag(holder);
			}

			holder = (viewHolder) convertView.getTag();

			holder.mTextView.setText(lv_pop_transaction_exchange_list_data[position]);
			// Both colours are set on each call, because a recycled row may still carry the
			// previous row's highlight.
			if (position == positionExchangeList) {
				holder.mTextView.setBackgroundColor(getResources().getColor(R.color.transaction_login_pop_select));
			} else {
				holder.mTextView.setBackgroundColor(getResources().getColor(R.color.white));
			}
			return convertView;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when this fragment is shown again after TransactionOpenAccountBasicInfo is popped.
		if (!hidden) 
			mOwnActivity.setTabHostVisible(false);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab host that onCreateView hid.
		mOwnActivity.setTabHostVisible(true);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch keeps taps on this screen from reaching fragments underneath.
		return true;
	}
	
}
