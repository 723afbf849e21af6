/*
 * Parses the customer list, whose data is a JSON array of member objects, into UserListBean. A
 * second test shows that one entry lacking a key makes the whole parse give null rather than a
 * shorter list.
 */
package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellalor.jiaoyijie.bean.MemberInfoModel;
import com.bellalor.jiaoyijie.bean.UserListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer list of the chat and my-users pages. */
@RunWith(RobolectricTestRunner.class)
public class UserListBeanParserTest {

	/**
	 * Every key the member bean reads is present, spelled as the getters expect.
	 */
	private static final String USER = "{\"addtime\":\"2016-05-01\",\"user_id\":\"42\",\"username\":\"13800000000\","
			+ "\"nick_name\":\"小王\",\"mark\":\"老客户\",\"avatar_url\":\"http://img.example/a.png\",\"moblie\":\"13800000000\"}";

	@Test
	public void dataArrayBecomesMembers() {
		UserListBean list = (UserListBean) new UserListBeanParser()
				.parseJson("{\"retcode\":1,\"retmsg\":\"\",\"data\":[" + USER + "]}");
		assertEquals(1, list.getData().size());
		MemberInfoModel m = list.getData().get(0);
		assertEquals("42", m.getUser_id());
		assertEquals("小王", m.getNick_name());
		assertEquals("老客户", m.getMark());
		assertEquals("13800000000", m.getMoblie());
	}

	@Test
	public void entryMissingAKeyDropsTheWholeList() {
		// The leading comma is removed with the key so the JSON stays valid and only the key is
		// missing.
		String noMobile = USER.replace(",\"moblie\":\"13800000000\"", "");
		// The first entry is complete, yet the result is still null.
		assertNull(new UserListBeanParser().parseJson("{\"retcode\":1,\"data\":[" + USER + "," + noMobile + "]}"));
	}
}
