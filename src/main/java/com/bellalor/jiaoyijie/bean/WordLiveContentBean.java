/*
 * Carries one batch of text-live messages: latest_live_id, a direction string for their order, and
 * result_list of WordLiveContentModel entries. It declares no constructor or toString, so a new
 * instance holds 0, null and null until the setters run.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class WordLiveContentBean implements Serializable {


    /**
     *  文字直播信息
     */
    private static final long serialVersionUID = -5361860469264776465L;
    
    /**
     * 最新实时直播ID
     * */
    private int  latest_live_id;
    
    /**
     * 排列方向
     * */
    private String direction;
    
    /**
     * 实时直播信息 结果集
     * */
    private List<WordLiveContentModel> result_list;    
    
	public void setResult_list(List<WordLiveContentModel> result_list) {
		this.result_list = result_list;
	}
	
	public List<WordLiveContentModel> getResult_list() {
		return result_list;
	}
	
	public void setLatest_live_id(int latest_live_id) {
		this.latest_live_id = latest_live_id;
	}
	
	public int getLatest_live_id() {
		return latest_live_id;
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	public String getDirection() {
		return direction;
	}
}
