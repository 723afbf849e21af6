/*
 * Lists one row per exchange in allExchange, so the user can log in, change passwords or open an
 * account there. initView copies each exchange into parallel arrays, where index i describes
 * exchange i. AccountAdapter renders rows from those arrays, and MyListener uses a row's position
 * to read the same arrays when a row is tapped. Each tap pushes a new fragment onto
 * R.id.realtabcontent: this screen is hidden and the change is added to the back stack. The tab
 * host stays hidden while this screen or one of its children is visible.
 */
package com.bellalor.jiaoyijie.transaction;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.util.ScreenManager;

/**
 * Implementing onTouch and returning true on the root view consumes every touch. This keeps taps
 * from falling through to views laid out beneath this fragment in the shared container.
 */
public class TransactionAccountManagement extends BaseFragment implements View.OnTouchListener{
	
	private ListView lv_traction_account_management;
	/**
	 * Exchange names: the row count comes from this array's length. All six arrays share one index
	 * per exchange and are rebuilt only in initView.
	 */
	private String[] lv_pop_transaction_exchange_list_data;
	private  String[]  lv_pop_transaction_exchange_account;
	private  String[]  lv_pop_transaction_exchange_telephone;
	private  int[] lv_pop_transaction_exchange_id;
	/**
	 * Both status arrays are written only for exchanges whose trading status is nonzero. For
	 * status 0 the entries keep Java's default of 0.
	 */
	private  int[] lv_pop_transaction_exchange_status ;
	private  int[] lv_pop_transaction_bank_status;
	/**
	 * This transaction is replaced on every click, both by MyListener and by onClick. It is only
	 * committed in branches that push a new fragment.
	 */
	private FragmentTransaction transaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The tab host is hidden before the view exists. onDestroyView turns it back on, and
		// onHiddenChanged hides it again whenever this screen reappears.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void initView(int id ,View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		//标题栏
		//初始化标题栏
		View top = view.findViewById(R.id.traction_account_management_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		//交易账户列表
		lv_traction_account_management = (ListView)view.findViewById(R.id.lv_traction_account_management);
		//遍历出所有的交易所
		if(allExchange!=null){
			lv_pop_transaction_exchange_list_data = new String[allExchange.size()];
			lv_pop_transaction_exchange_account = new String[allExchange.size()];
			lv_pop_transaction_exchange_telephone = new String[allExchange.size()];
			lv_pop_transaction_exchange_id = new int[allExchange.size()];
			lv_pop_transaction_exchange_status = new int[allExchange.size()];
			lv_pop_transaction_bank_status = new int[allExchange.size()];
			for(int i=0;i<allExchange.size();i++){
				// Trading status 0 clears the account and telephone to "". For example, an
				// exchange with status 0 ends up with account "", and getView then shows its
				// open-account row instead of the management rows.
				if(allExchange.get(i).getTrading_status()==0){
					lv_pop_transaction_exchange_telephone[i]="";
					lv_pop_transaction_exchange_account[i]="";
				}else{
					lv_pop_transaction_exchange_telephone[i]=allExchange.get(i).getTelephone();
					lv_pop_transaction_exchange_account[i]=allExchange.get(i).getTrading_account();
					lv_pop_transaction_exchange_status[i]=allExchange.get(i).getTrading_status();
					lv_pop_transaction_bank_status[i]=allExchange.get(i).getBank_status();
				}
				// The name and id are filled for every exchange regardless of status, so every row
				// has a title and the change-password screen always gets an id.
				lv_pop_transaction_exchange_list_data[i] = allExchange.get(i).getExchange_name();
				lv_pop_transaction_exchange_id[i] = allExchange.get(i).getExchange_id();
			}
		}
		// The adapter reads the arrays as they stand after the loop. Nothing here calls
		// notifyDataSetChanged, so the list reflects allExchange only as it was when initView ran.
		AccountAdapter accountAdapter = new AccountAdapter();
		lv_traction_account_management.setAdapter(accountAdapter);
		// Whole-row clicks do nothing. All actions come from the click listeners set on child
		// views in getView.
		lv_traction_account_management.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null data is dropped. Anything else is wrapped in a Message keyed by taskId and handed
		// to mHandler.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * The no-argument Handler is bound to the looper of the thread that creates this fragment, so
	 * handleMessage runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};
	@Override
	protected int getViewId() {
		return R.layout.transaction_account_management;
	}

	@Override
	public String getFragmentName() {
		return "交易账户管理";
	}
	
	/**
	 * Caches a row's child views in the row's tag, so a recycled convertView skips the
	 * findViewById calls.
	 */
	private final  class viewHolder{
		private LinearLayout ll_account_management;
		public TextView mTvExchange;
		public TextView mTvUsername;
		public RelativeLayout rl_account_username;
		public RelativeLayout rl_account_pwd_change;
		private RelativeLayout rl_open_account;
		public Button btn_open_account;
		public TextView tv_open_account;
		
	}
	
	private class AccountAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return lv_pop_transaction_exchange_list_data == null ? 0 : lv_pop_transaction_exchange_list_data.length;
		}
		@Override
		public Object getItem(int position) {
			// Rows are drawn straight from the arrays by position, so no item object or id is
			// supplied.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder = null;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = LayoutInflater
					.from(getActivity())
					.inflate(R.layout.item_transaction_account_management_list, null);
				holder.ll_account_management = (LinearLayout) convertView.findViewById(R.id.ll_account_management);
				holder.mTvExchange = (TextView) convertView.findViewById(R.id.tv_account_pwd_change_left);
				holder.mTvUsername = (TextView) convertView.findViewById(R.id.tv_account_username_right);
			    holder.rl_account_username = (RelativeLayout) convertView.findViewById(R.id.rl_account_username);
			    holder.rl_account_pwd_change = (RelativeLayout) convertView.findViewById(R.id.rl_account_pwd_change);
				holder.rl_open_account = (RelativeLayout) convertView.findViewById(R.id.rl_open_account);
				holder.btn_open_account =(Button) convertView.findViewById(R.id.btn_open_account);
				holder.tv_open_account =(TextView) convertView.findViewById(R.id.tv_open_account);
				convertView.setTag(holder);
			}else{
				holder = (viewHolder) convertView.getTag();
			}
			//复用的行需要绑定当前位置
		    holder.rl_account_username.setOnClickListener(new MyListener(position));
		    holder.rl_account_pwd_change.setOnClickListener(new MyListener(position));
			holder.btn_open_account.setOnClickListener(new MyListener(position));
			// An empty account string marks an exchange with no trading account. Such a row shows
			// only the open-account block; otherwise only the account-management block is shown.
			// Both visibilities are set every time, because a recycled row may carry the other
			// state.
			if(lv_pop_transaction_exchange_account[position].equals("")){
				holder.ll_account_management.setVisibility(View.GONE);
				holder.rl_open_account.setVisibility(View.VISIBLE);
			}else{
				holder.rl_open_account.setVisibility(View.GONE);
				holder.ll_account_management.setVisibility(View.VISIBLE);
			}
			holder.mTvExchange.setText(lv_pop_transaction_exchange_list_data[position]);
			holder.mTvUsername.setText(lv_pop_transaction_exchange_account[position]);
			// The exchange name is also written into the open-account block, so either layout
			// shows which exchange the row belongs to.
			holder.tv_open_account.setText(lv_pop_transaction_exchange_list_data[position]);
			return convertView;
		}
	}
	/**
	 * Captures the row position when the listener is created. onClick then chooses an action by
	 * the tapped view's id and reads the parallel arrays at that position.
	 */
	private class MyListener  implements View.OnClickListener{
		int mPosition; 
        public MyListener(int inPosition){ 
        	mPosition = inPosition;
        }
		@Override
		public void onClick(View v) {
			transaction = mOwnActivity
					.getSupportFragmentManager()
					.beginTransaction();
			switch (v.getId()) {
			case R.id.rl_account_username:
				//登录交易账户
				if(TransactionAccountManager.getInstance().checkAccountLogin(lv_pop_transaction_exchange_account[mPosition])){
					ScreenManager.backToMain();
					ScreenManager.removeAllFragment();
					mOwnActivity.toTransaction(3);
				}else{
					TransactionLoginFragment loginFragment = new TransactionLoginFragment();
					Bundle bundle = new Bundle() ;
					bundle.putString("param_exchange", lv_pop_transaction_exchange_list_data[mPosition]) ;
					bundle.putBoolean("param_is_need_to_capital", true) ;
					bundle.putInt("param_need_to_capital", 3) ;
					loginFragment.setArguments(bundle);
					// Adding on top and hiding this screen, rather than replacing it, together
					// with the back-stack entry, lets Back return to this list with its state
					// intact. commitAllowingStateLoss lets the commit go through even after the
					// activity has saved its state.
					transaction.add(R.id.realtabcontent, loginFragment);
					transaction.hide(TransactionAccountManagement.this);
					transaction.show(loginFragment);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
				break;
			case R.id.rl_account_pwd_change:
				//修改密码
				TransactionAccountManagementChangePwd changePwdFrag = new TransactionAccountManagementChangePwd(lv_pop_transaction_exchange_list_data[mPosition],lv_pop_transaction_exchange_account[mPosition],lv_pop_transaction_exchange_telephone[mPosition],lv_pop_transaction_exchange_id[mPosition]);
				transaction.add(R.id.realtabcontent, changePwdFrag);
				transaction.hide(TransactionAccountManagement.this);
				transaction.show(changePwdFrag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
				
				break;
			case R.id.btn_open_account:
				//快速开户
				TransactionRapidlyOpenAccountFragment rapidlyOpenAccountFrag = new TransactionRapidlyOpenAccountFragment(lv_pop_transaction_exchange_list_data[mPosition]);
				transaction.add(R.id.realtabcontent, rapidlyOpenAccountFrag);
				transaction.hide(TransactionAccountManagement.this);
				transaction.show(rapidlyOpenAccountFrag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
				break;
			}  
		}
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A transaction is begun here too, but only the back button is handled: it calls goBack.
		// Every other id falls through after super.onClick.
		transaction = mOwnActivity
				.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When a child fragment is popped, its onDestroyView shows the tab host. This screen then
		// becomes visible again and hides the tab host once more.
		if(!hidden){
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab host that onCreateView hid, once this screen's view is torn down.
		mOwnActivity.setTabHostVisible(true);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
