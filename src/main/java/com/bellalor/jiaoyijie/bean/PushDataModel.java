/*
 * Data part of a push message: channel, article and category ids, a category title and a more-link
 * URL, all Strings with plain getters and setters. Only the default constructor exists, so every
 * field starts null until a setter fills it.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ：推送数据data信息 
 */
public class PushDataModel
{
	/**频道id*/
	private String channel_id;
	/**
	 * 文章id
	 */
	private String article_id;
	
	/**
	 * 类别id
	 */
	private String category_id;
	/**
	 * 类别标题
	 */
	private String category_title;
	/**
	 * 更多链接
	 */
	private String more_url;
	
	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getArticle_id() {
		return article_id;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getCategory_id(){
        return category_id;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }
    public String getCategory_title(){
        return category_title;
    }

    /**
     * Returns the more-link URL unchanged; nothing here checks that it is well formed.
     */
    public String getMore_url()
	{
		return more_url;
	}

	public void setMore_url(String more_url)
	{
		this.more_url = more_url;
	}
}
