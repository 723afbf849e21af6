package com.bellalor.jiaoyijie.activity.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.util.ScreenManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the live and chat tests share: a clean start, a signed-in user, and waiting for answers. */
final class LiveRun {

	/** What every start of MainActivity asks of the servers: the version file and the home page's four quotes. */
	static final String START = "'version':{'versoncode':'1'},'quotes':[" + quote("XAUUSD") + "," + quote("XAGUSD") + ","
			+ quote("CLv1") + "," + quote("USD") + "]";

	private static String quote(String code) {
		return "{'code':'" + code + "','name':'" + code + "','open':100,'high':110,'low':90,'last':105,'pclose':100,'volume':1}";
	}

	private LiveRun() {
	}

	/** The statics that the app keeps between screens, as on a fresh start; signed in when userid > 0. */
	static void start(int userid, String token, String invitedUserType) {
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mRelationCustomBean = null;
		ScreenManager.clearStack();
		JiaoYiJieApplication.userListBean = null;
		MainActivity.roomListBean = null;
		MainActivity.total_unread = 0;
		MainActivity.currentChatingUserId = "";
		MainActivity.mChatClient = null;
		LiveActivity.mGroupClient = null;
		BaseFragment.mUserInfoBean = null;
		if (userid > 0) {
			UserInfoBean user = new UserInfoBean();
			user.setUserid(userid);
			user.setAccess_token(token);
			user.setInvited_user_type(invitedUserType);
			BaseFragment.mUserInfoBean = user;
		}
	}

	/** Runs the main looper in small steps until the condition holds (answers come from other threads). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		StandInRule.until(condition::getAsBoolean);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The list's own adapter, under the headers and footers that DropRefreshListView adds. */
	static ListAdapter items(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	static int count(ListView list) {
		return items(list) == null ? 0 : items(list).getCount();
	}
}
