package com.bellalor.jiaoyijie.activity.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** Drives the account screens in the tests: the app started on 我的, fragments, fields, waiting for answers. */
public final class Accounts {

	private Accounts() {
	}

	/** The run's data: these members, with the four quotes that the home page, open first, shows. */
	static String data(String members) {
		StringBuilder quotes = new StringBuilder();
		for (String code : new String[] { "XAUUSD", "XAGUSD", "CLv1", "USD" })
			quotes.append(quotes.length() == 0 ? "" : ",").append("{'code':'").append(code)
					.append("','name':'").append(code).append("','open':100,'high':100,'low':100,'last':100,'pclose':100,'volume':1}");
		return "{'quotes':[" + quotes + "]," + members + "}";
	}

	/** MainActivity on the 我的 tab, with the user of the store (null: nobody) signed in as the app keeps it. */
	static MainActivity startOnMine(String userid) {
		// The fragments keep the first MainActivity and user they see; each test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		MainActivity.total_unread = 0;
		ScreenManager.clearStack();
		if (userid != null) {
			JsonObject u = StandIns.store.find("users", "userid", userid);
			BaseFragment.mUserInfoBean = new UserInfoBean(u.get("access_token").getAsString(), u.get("userid").getAsInt(),
					u.get("phone").getAsString(), u.get("nick_name").getAsString(), "", 0, 0, 0,
					u.has("invited_user_type") ? u.get("invited_user_type").getAsString() : "0",
					u.has("self_invited_code") ? u.get("self_invited_code").getAsString() : "");
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		idle();
		return main;
	}

	static PersonalFragment personal(MainActivity main) {
		return (PersonalFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
	}

	/** The last added fragment of this class, waiting for it to come. */
	static <T extends Fragment> T top(final MainActivity main, final Class<T> type) {
		final Object[] found = new Object[1];
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
				for (Fragment f : fragments)
					if (type.isInstance(f) && f.getView() != null)
						found[0] = f;
				return found[0] != null;
			}
		}, type.getSimpleName());
		return type.cast(found[0]);
	}

	static void type(Fragment f, int id, String text) {
		((TextView) f.getView().findViewById(id)).setText(text);
	}

	static void click(Fragment f, int id) {
		f.getView().findViewById(id).performClick();
		idle();
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Waits until the toast says this, the answer of the stand-in having arrived. */
	static void waitForToast(final String text) {
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return ShadowToast.showedToast(text);
			}
		}, "toast " + text);
	}

	/** Idles the main looper in small steps, the stand-ins answering on their threads, until the condition holds. */
	static void waitFor(BooleanSupplier condition, String what) {
		StandInRule.until(condition::getAsBoolean, what);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The user as the stand-in keeps it. */
	static String stored(String userid, String field) {
		synchronized (StandIns.store) {
			JsonObject u = StandIns.store.find("users", "userid", userid);
			return u.has(field) ? u.get(field).getAsString() : "";
		}
	}

	/** The SMS code the stand-in sent to this phone, as the user reads it. */
	static String smsCode(String phone) {
		synchronized (StandIns.store) {
			JsonObject sms = StandIns.store.find("sms_codes", "mobile", phone);
			return sms == null ? "" : sms.get("code").getAsString();
		}
	}

	/** A picture file on the card, as the camera or gallery leaves one. */
	static File picture(String name, int color) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Lays the window out tall enough for whole lists, so their rows and footers exist. */
	static void layout(MainActivity main) {
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 3000);
	}

	/** The host's gallery: a picked picture comes back as a content URI whose _data column is its file. */
	public static class Gallery extends ContentProvider {
		static final String AUTHORITY = "test.gallery";

		public static Uri uri(File file) {
			Robolectric.setupContentProvider(Gallery.class, AUTHORITY);
			return Uri.parse("content://" + AUTHORITY + file.getPath());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static View view(Fragment f, int id) {
		return f.getView().findViewById(id);
	}
}
