package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.picker.wheel.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each profile edit reaches the store and shows after a reload; the bound phone shows masked and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[{'userid':1,'phone':'13800000001',"
			+ "'password':'secret1','nick_name':'小明','access_token':'tok1','gender':'1'}]"));

	@Test
	public void editsReachTheStoreAndShowAfterAReload() {
		MainActivity main = startOnMine("1");
		PersonalInfoFragment info = open(main);
		int screens = main.getSupportFragmentManager().getFragments().size();
		row(main, info, 5).performClick();
		idle();
		assertEquals(screens, main.getSupportFragmentManager().getFragments().size());

		row(main, info, 2).performClick();
		PersonNameFragment name = top(main, PersonNameFragment.class);
		type(name, R.id.et_person_name, "大明");
		click(name, R.id.layout_right);
		waitFor(() -> stored("1", "nick_name").equals("大明"), "nick_name");

		row(main, info, 3).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rb_two_second).performClick();
		waitFor(() -> stored("1", "gender").equals("2"), "gender");

		row(main, info, 4).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wheel_location_province)).setCurrentItem(1);
		picker.findViewById(R.id.btn_location_save).performClick();
		waitFor(() -> !stored("1", "city").isEmpty(), "city");

		row(main, info, 6).performClick();
		PersonEmailFragment email = top(main, PersonEmailFragment.class);
		type(email, R.id.et_person_email, "ming@example");
		click(email, R.id.layout_right);
		assertEquals("邮箱格式不正确", toast());
		row(main, info, 6).performClick();
		email = top(main, PersonEmailFragment.class);
		type(email, R.id.et_person_email, "ming@example.com");
		click(email, R.id.layout_right);
		waitFor(() -> stored("1", "email").equals("ming@example.com"), "email");

		row(main, info, 8).performClick();
		PersonInvestAgeFragment age = top(main, PersonInvestAgeFragment.class);
		((ListView) view(age, R.id.lv_invest_base)).performItemClick(null, 2, 2);
		click(age, R.id.layout_right);
		waitFor(() -> stored("1", "time_horizon").equals("3"), "time_horizon");

		row(main, info, 9).performClick();
		PersonInvestZoneFragment zone = top(main, PersonInvestZoneFragment.class);
		layout(main);
		ListView zones = (ListView) view(zone, R.id.lv_invest_base);
		zones.getChildAt(0).findViewById(R.id.cb_category_item).performClick();
		zones.getChildAt(2).findViewById(R.id.cb_category_item).performClick();
		click(zone, R.id.layout_right);
		waitFor(() -> stored("1", "interested_in").equals("股票,基金"), "interested_in");

		click(info, R.id.layout_left);
		info = open(main);
		String[] shown = { "大明", "女", stored("1", "city"), "138****0001", "ming@example.com", "", "3-5年", "股票,基金" };
		for (int i = 0; i < shown.length; i++)
			if (!shown[i].isEmpty())
				assertEquals(shown[i], text(main, info, i + 2));
	}

	/** Opens the profile from the avatar on 我的 and waits for it to be filled. */
	private static PersonalInfoFragment open(final MainActivity main) {
		personal(main).headView.findViewById(R.id.iv_person_user_head).performClick();
		final PersonalInfoFragment info = top(main, PersonalInfoFragment.class);
		waitFor(() -> text(main, info, 5).equals("138****0001"), "profile");
		assertFalse(row(main, info, 5).findViewById(R.id.iv_person_item).isShown());
		return info;
	}

	private static View row(MainActivity main, PersonalInfoFragment info, int position) {
		layout(main);
		return ((ListView) view(info, R.id.person_lv)).getChildAt(position).findViewById(R.id.rl_person_item2);
	}

	private static String text(MainActivity main, PersonalInfoFragment info, int position) {
		return ((TextView) row(main, info, position).findViewById(R.id.tv_person_item2)).getText().toString();
	}
}
