package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellalor.jiaoyijie.bean.ReturnValueBean;

import org.junit.Test;

/** The status envelope every screen checks first: retcode 1 is success, else retmsg is shown. */
public class ReturnValueParseTest {

	@Test
	public void envelopeGivesRetcodeAndMessage() {
		ReturnValueBean bean = (ReturnValueBean) new ReturnValueParse()
				.parseJson("{\"retcode\":-2,\"retmsg\":\"登录已过期\",\"data\":{}}");
		assertEquals(-2, bean.getRetcode());
		assertEquals("登录已过期", bean.getRetmsg());
	}

	@Test
	public void malformedBodyGivesNull() {
		assertNull(new ReturnValueParse().parseJson("{\"retcode\":"));
	}
}
