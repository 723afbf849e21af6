package com.bellalor.jiaoyijie.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandIns;

/** The way into trading that the trading tests share, on the data that DATA holds. */
final class Trading {

	/** User 7 with two trading accounts (A1001, A2002, the last one used) and one exchange without; gold open, oil closed. */
	static final String DATA = "{'users':[{'userid':7,'access_token':'t7','username':'u7','last_exchange_id':2}],"
			+ "'exchanges':[{'exchange_id':1,'exchange_name':'甲交易所','exchange_short_name':'甲','exchange_logo_url':''},"
			+ "{'exchange_id':2,'exchange_name':'乙交易所','exchange_short_name':'乙','exchange_logo_url':''},"
			+ "{'exchange_id':3,'exchange_name':'丙交易所','exchange_short_name':'丙','exchange_logo_url':''}],"
			+ "'trading_accounts':[{'userid':7,'exchange_id':1,'trading_account':'A1001','password':'pw1001','capital_password':'111111',"
			+ "'phone':'13800000001','trading_status':1,'bank_status':1,'capital':100000,'name':'张三'},"
			+ "{'userid':7,'exchange_id':2,'trading_account':'A2002','password':'pw2002','capital_password':'222222',"
			+ "'phone':'13800000002','trading_status':1,'bank_status':1,'bank_code':'ICBC','bank_account':'6222000011112222',"
			+ "'capital':10000,'name':'张三','identity':'11010519491231002X'}],"
			+ "'banks':[{'bid':5,'bankCode':'ICBC','bankName':'工商银行','shortName':'工行','bankLogo':'','bankStatus':1,'exchangeId':2,"
			+ "'inMoney':'100-50000','inMoneyTips':'','inTime':'00:00-23:59','inTimeTips':'','outMoney':'100-50000',"
			+ "'outMoneyTips':'','outTime':'00:00-23:59','outTimeTips':''}],"
			+ "'commodities':[{'code':'AU','name':'黄金','quote':'XAUUSD','mul':100,'open_state':1,'can_trade':1,'min_unit':1,"
			+ "'contract_unit':1,'spread':2,'spread_max':50,'min_lots':1,'max_lots':100,'max_positions':50,'fee':0.001,'fee_mode':1,"
			+ "'margin':0.1,'margin_mode':1,'stop_loss_spread':5,'profit_spread':5,'limit_spread':10},"
			+ "{'code':'OIL','name':'原油','quote':'CLv1','mul':100,'open_state':0,'can_trade':1,'min_unit':0.01,'contract_unit':100,"
			+ "'spread':0.05,'spread_max':50,'min_lots':1,'max_lots':20,'max_positions':50,'fee':5,'fee_mode':0,'margin':6,"
			+ "'margin_mode':0,'stop_loss_spread':5,'profit_spread':5,'limit_spread':10}],"
			+ "'quotes':[" + quote("XAUUSD", 200000) + "," + quote("XAGUSD", 20000) + "," + quote("CLv1", 6000) + ","
			+ quote("USD", 100000) + "]}";

	private static String quote(String code, long last) {
		return "{'code':'" + code + "','name':'" + code + "','open':" + last + ",'high':" + last + ",'low':" + last + ",'last':"
				+ last + ",'pclose':" + last + ",'volume':1}";
	}

	private Trading() {
	}

	/** MainActivity with user 7 logged in to the app and no trading account logged in. */
	static MainActivity start() {
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		ScreenManager.clearStack();
		TransactionAccountManager.getInstance().clearAccounts();
		BaseFragment.isAutoGoCapital = false;
		BaseFragment.isNeedToCapital = -1;
		try { // the exchange switcher is kept for the first trading screen built; this test builds its own
			java.lang.reflect.Field menu = com.bellalor.jiaoyijie.transaction.view.TransactionPopMenu.class.getDeclaredField("popMenu");
			menu.setAccessible(true);
			menu.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		UserInfoBean user = new UserInfoBean();
		user.setUserid(7);
		user.setAccess_token("t7");
		BaseFragment.mUserInfoBean = user;
		MainActivity main = StandInRule.open(MainActivity.class);
		idle(500);
		return main;
	}

	/** The capital route to the trading login, then a login with this password: the trading screen. */
	static TransactionFragment login(MainActivity main, String password) {
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://gojyjtradingfund");
		TransactionLoginFragment login = await(main, TransactionLoginFragment.class);
		((EditText) login.getView().findViewById(R.id.edt_transaction_pwd)).setText(password);
		login.getView().findViewById(R.id.btn_transaction_login).performClick();
		final TransactionFragment trading = await(main, TransactionFragment.class);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return TransactionAccountManager.getInstance().getCurrentAccout().getMapNewestPriceBeans().size() == 2;
			}
		});
		idle(300); // the capital route turns to the capital page 200 ms after the login
		return trading;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper in small steps until the condition holds. */
	static void until(Callable<Boolean> condition) {
		StandInRule.until(condition);
	}

	/** The first added, visible fragment of this type, once there is one. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T await(final MainActivity main, final Class<T> type) {
		final Fragment[] found = new Fragment[1];
		until(new Callable<Boolean>() {
			public Boolean call() {
				for (Fragment f : main.getSupportFragmentManager().getFragments())
					if (type.isInstance(f) && f.isVisible())
						found[0] = f;
				return found[0] != null;
			}
		});
		return (T) found[0];
	}

	/** The message of the latest dialog (TransactionConfirmDialog), "" when there is none. */
	static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.dialog_message);
		return message == null ? "" : message.getText().toString();
	}

	static String dialogTitle() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
	}

	static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	/** The page of the trading screen (or of its positions page) of this type. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(Fragment parent, Class<T> type) {
		if (parent.getChildFragmentManager().getFragments() == null)
			return null;
		for (Fragment f : parent.getChildFragmentManager().getFragments())
			if (type.isInstance(f) && f.getView() != null)
				return (T) f;
		return null;
	}

	/** Turns to the 买入 page and waits for it to show gold's buy price, 2002. */
	static TransactionBuyFragment buyPage(MainActivity main, TransactionFragment trading) {
		main.findViewById(R.id.rg_transaction_buy).performClick();
		final TransactionBuyFragment buy = page(trading, TransactionBuyFragment.class);
		until(() -> "2002".equals(text(buy, R.id.tv_buy_new_price_label)));
		return buy;
	}

	/** Types the text into the value editor (TransactionValueModifierView) with this id. */
	static void type(Fragment f, int id, String text) {
		ViewGroup editor = (ViewGroup) ((ViewGroup) f.getView().findViewById(id)).getChildAt(0);
		((EditText) editor.getChildAt(1)).setText(text);
	}

	/** Presses the confirm dialog's button. */
	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	/** The view with this id in the latest popup window. */
	static View popup(int id) {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** The trading screen's positions page opened on its inner page (0 positions, 1 limit orders, 2 deals, 3 entrusts). */
	static <T extends Fragment> T positionsPage(MainActivity main, TransactionFragment trading, int page, Class<T> type) {
		main.findViewById(R.id.rg_transaction_position).performClick();
		final TransactionPositionFragment positions = page(trading, TransactionPositionFragment.class);
		until(() -> positions.getView() != null);
		((android.widget.RadioGroup) positions.getView().findViewById(R.id.jyj_transaction_position_radiogroup)).getChildAt(page)
				.performClick();
		until(() -> page(positions, type) != null);
		return page(positions, type);
	}

	/** The rows of a list, without its header and footer views. */
	static int rows(android.widget.ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The text of a view in the row at this position (header views not counted). */
	static String rowText(android.widget.ListView list, int row, int id) {
		View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** yyyy-MM-dd of the day this many days back. */
	static String day(int back) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
				.format(new java.util.Date(System.currentTimeMillis() - back * 86400000L));
	}

	/** Picks the row of the latest popup list (the exchange switcher, the commodity choice). */
	static void pickFromPopup(int row) {
		pickFromPopup(R.id.menu_list, row);
	}

	static void pickFromPopup(int listId, int row) {
		android.widget.ListView list = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(listId);
		list.performItemClick(list.getChildCount() > row ? list.getChildAt(row) : null, row, row);
	}

	static com.google.gson.JsonObject account(String id) {
		return StandIns.store.find("trading_accounts", "trading_account", id);
	}
}
