/*
 * Carries one advertised article: its headline image URL, numeric article id, article link, title
 * and creation time, each as a plain field with a getter and setter. The creation time stays a
 * String and is never parsed here. Instances appear in the list held by the advert result bean.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class AdvertiseModel implements Serializable {
	/**
	 * The fixed serialVersionUID lets Java serialization match saved or passed instances to this
	 * class; keep it unless the fields change incompatibly.
	 */
	private static final long serialVersionUID = 5330675833401818259L;

    private String article_url;

	public String getArticle_url() {
		return article_url;
	}

	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}

	/** 图片 **/
	private String headline_image_url;
	/** 文章id **/
	private int article_id;
	/** 标题 **/
	private String title;
	/** 创建时间 **/
	private String created_time;

	public String getHeadline_image_url() {
		return headline_image_url;
	}

	public void setHeadline_image_url(String headline_image_url) {
		this.headline_image_url = headline_image_url;
	}

	/**
	 * @Explain 获取 文章id
	 *
	 * @return int
	 */
	public int getArticle_id() {
		return article_id;
	}

	/**
	 * @Explain 设置 文章id
	 *
	 * @param article_id
	 *            int
	 */
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}

	/**
	 * @Explain 获取 标题
	 *
	 * @return String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @Explain 设置 标题
	 *
	 * @param title
	 *            String
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @Explain 获取 创建时间
	 *
	 * @return String
	 */
	public String getCreated_time() {
		return created_time;
	}

	/**
	 * @Explain 设置 创建时间
	 *
	 * @param created_time
	 *            String
	 */
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public AdvertiseModel() {
		super();
	}

	/**
	 * Arguments run image URL, id, article URL, title, then time, so swapping the image and
	 * article URL strings still compiles but fills the wrong fields.
	 */
	public AdvertiseModel(String headline_image_url, int article_id,String article_url,
			String title, String created_time) {
		super();
		this.headline_image_url = headline_image_url;
		this.article_id = article_id;
        this.article_url = article_url;
		this.title = title;
		this.created_time = created_time;
	}

	@Override
	public String toString() {
		// Prints the article URL after the id, following the constructor order rather than the
		// field order.
		return "AdvertiseModel [headline_image_url=" + headline_image_url
				+ ", article_id=" + article_id + ", article_url=" + article_url + ", title="
				+ title + ", created_time=" + created_time + "]";

	}

}
