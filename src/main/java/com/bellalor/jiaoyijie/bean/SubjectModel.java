/*
 * Serializable record of one special-subject article: id, title, content, link, share link, image
 * URL, creation time and hit count. Each field has a setter; content alone lacks a getter, so it
 * is stored and serialized but not readable through this class. Apart from image_url, its fields
 * match StreetsCommentModel one for one.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * One article of the special subject, filled by SpecialSubjectParse.
 */
public class SubjectModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A String, not a number, so any comparison or ordering of ids is textual.
	 */
	private String id;
	private String title;
	private String content;
	private String link;
	private String share_link;
	private String image_url;
	private String created_time;
	/**
	 * Reads 0 when never set.
	 */
	private int hit_count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getShare_link() {
		return share_link;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public int getHit_count() {
		return hit_count;
	}

	public void setHit_count(int hit_count) {
		this.hit_count = hit_count;
	}

}
