/*
 * Plain data holder for one trading platform entry: an integer usable flag, an image URL, an
 * integer id, a name and a nested list of OpenFacilitatorBean members. Each field is read and
 * written only through its paired getter and setter, with no checks, so any string or list set
 * here is stored exactly as given and may be null.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * 类描述 ： 开户平台件信息
 */
public class OpenPlatformBean
{
	private int trade_platform_usable;
	private String trade_platform_image_url;
	private int trade_platform_id;
	private String trade_platform_name;
	/**
	 * Holds the caller's list reference itself, so later changes the caller makes to that list
	 * show through getMemberData.
	 */
	private List<OpenFacilitatorBean> memberData;
	
	public void setTrade_platform_usable(int trade_platform_usable) {
        this.trade_platform_usable = trade_platform_usable;
    }
	public int getTrade_platform_usable(){
        return trade_platform_usable;
    }

    public void setTrade_platform_image_url(String trade_platform_image_url) {
        this.trade_platform_image_url = trade_platform_image_url;
    }
    public String getTrade_platform_image_url(){
        return trade_platform_image_url;
    }

    public void setTrade_platform_id(int trade_platform_id) {
        this.trade_platform_id = trade_platform_id;
    }
    public int getTrade_platform_id(){
        return trade_platform_id;
    }

    public void setTrade_platform_name(String trade_platform_name) {
        this.trade_platform_name = trade_platform_name;
    }
    public String getTrade_platform_name(){
        return trade_platform_name;
    }

    public void setMemberData(List<OpenFacilitatorBean> memberData) {
        this.memberData = memberData;
    }
    public List<OpenFacilitatorBean> getMemberData(){
        return memberData;
    }
}
