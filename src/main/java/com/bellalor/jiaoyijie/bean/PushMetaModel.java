/*
 * Metadata of a push message: a feed type string and an integer importance, which stays 0 when
 * never set.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ：推送meta数据信息 
 */
public class PushMetaModel
{
	/**
	 * 类别
	 */
	private String feed_type;
	/**
	 * 重要程度
	 */
	private int importance;
	
    public void setImportance(int importance) {
        this.importance = importance;
    }
    public int getImportance(){
        return importance;
    }

    public void setFeed_type(String feed_type) {
        this.feed_type = feed_type;
    }
    public String getFeed_type(){
        return feed_type;
    }
}
