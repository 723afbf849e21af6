/*
 * Holds one serializable headline with its type, id, links, title and image URL. It is read-only
 * through getters, and no setters exist.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * A headline of the news list. article_type "0" is an article, "1" an advert (article_url).
 */
public class HeadLineBeam implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text, so it must be compared with "0" or "1" as strings, not as numbers.
	 */
	private String article_type;
	private int article_id;
	private String link;
	private String share_link;
	private String article_url;
	private String title;
	private String headline_image_url;

	public String getArticle_type() {
		return article_type;
	}

	public int getArticle_id() {
		return article_id;
	}

	public String getLink() {
		return link;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getArticle_url() {
		return article_url;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadline_image_url() {
		return headline_image_url;
	}

}
