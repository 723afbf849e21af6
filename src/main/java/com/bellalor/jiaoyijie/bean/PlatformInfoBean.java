/*
 * Pairs a list of OpenPlatformBean entries with a service phone number string; both are stored and
 * returned as given by the plain setters and getters, with no copies or checks.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.List;

public class PlatformInfoBean {
	private List<OpenPlatformBean> result_list;
	private String service_phone_num;

    public void setResult_list(List<OpenPlatformBean> result_list) {
        this.result_list = result_list;
    }
    public List<OpenPlatformBean> getResult_list(){
        return result_list;
    }

    public void setService_phone_num(String service_phone_num) {
        this.service_phone_num = service_phone_num;
    }
    public String getService_phone_num(){
        return service_phone_num;
    }
}
