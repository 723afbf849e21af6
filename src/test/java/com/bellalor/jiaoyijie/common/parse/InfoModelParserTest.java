/*
 * Parses a full news-list reply into InfoModel and checks the page total, the headline's type and
 * link, and the first article's id, title and link. A reply with retcode 0 gives null even though
 * its data object is well formed.
 */
package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellalor.jiaoyijie.bean.InfoModel;
import com.bellalor.jiaoyijie.bean.NewsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news list: paging, headlines and articles from the data object. */
@RunWith(RobolectricTestRunner.class)
public class InfoModelParserTest {

	@Test
	public void dataBecomesPageHeadlinesAndArticles() {
		// retcode is the number 1 here, not a string; headline_list and result_list are separate
		// arrays inside data.
		String body = "{\"retcode\":1,\"retmsg\":\"\",\"data\":{"
				+ "\"page_info\":{\"page_index\":0,\"page_size\":10,\"page_total\":3},"
				+ "\"headline_list\":[{\"article_type\":\"1\",\"article_id\":7,\"title\":\"头条\",\"article_url\":\"http://ad.example\"}],"
				+ "\"result_list\":[{\"article_id\":101,\"title\":\"金价\",\"time\":\"05-01 10:00\",\"link\":\"http://news.example/101\"}]}}";
		InfoModel model = (InfoModel) new InfoModelParser().parseJson(body);
		assertEquals(3, model.getPage_info().getPage_total());
		// article_type stays a string, as it is in the JSON.
		assertEquals("1", model.getHeadline_list().get(0).getArticle_type());
		assertEquals("http://ad.example", model.getHeadline_list().get(0).getArticle_url());
		NewsModel news = model.getResult_list().get(0);
		assertEquals(101, news.getArticle_id());
		assertEquals("金价", news.getTitle());
		assertEquals("http://news.example/101", news.getLink());
	}

	@Test
	public void failingRetcodeGivesNull() {
		// The result list is empty but valid, so the null comes from retcode 0 alone.
		assertNull(new InfoModelParser().parseJson("{\"retcode\":0,\"retmsg\":\"参数错误\",\"data\":{\"result_list\":[]}}"));
	}
}
