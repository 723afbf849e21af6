/*
 * Serializable, getter-only record of a news article, covering list fields (ids, title, time,
 * image, links, source, summary) and detail fields (author, body, like and collect state). With no
 * setters or constructor arguments, values are filled by reflection-based parsing or
 * deserialization; any field absent from the input stays null or 0.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * A news article: an item of the news list, or the article detail (body, like and collect state).
 */
public class NewsModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int article_id;
	private int category_id;
	private int channel_id;
	private String title;
	private String time;
	private String image_url;
	private String link;
	private String share_link;
	private String source;
	private String summary;
	private String author;
	private String body;
	/**
	 * Flag held as an int rather than a boolean, so an absent value reads as 0; has_like below is
	 * held the same way.
	 */
	private int has_collect;
	private int has_like;
	/**
	 * A count, distinct from the has_like flag above.
	 */
	private int like;

	public int getArticle_id() {
		return article_id;
	}

	public int getCategory_id() {
		return category_id;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getLink() {
		return link;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getSource() {
		return source;
	}

	public String getSummary() {
		return summary;
	}

	public String getAuthor() {
		return author;
	}

	public String getBody() {
		return body;
	}

	public int getHas_collect() {
		return has_collect;
	}

	public int getHas_like() {
		return has_like;
	}

	public int getLike() {
		return like;
	}

}
