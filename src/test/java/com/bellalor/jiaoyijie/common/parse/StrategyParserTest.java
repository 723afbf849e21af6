package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The strategies of 交易发现: a reply without a result list counts as no data. */
@RunWith(RobolectricTestRunner.class)
public class StrategyParserTest {

	@Test
	public void dataWithoutResultListGivesNull() {
		assertNull(new StrategyParser().parseJson(
				"{\"retcode\":\"1\",\"data\":{\"page_info\":{\"page_index\":0,\"page_size\":10,\"page_total\":0}}}"));
	}
}
