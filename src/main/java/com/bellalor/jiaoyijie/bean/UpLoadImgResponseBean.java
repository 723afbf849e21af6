/*
 * Holds the reply to an image upload: a retcode, a retmsg and the img_name the upload was stored
 * under. It can be filled field by field after the no-argument constructor or all at once through
 * the three-argument one. Nothing here ties retcode to whether img_name is set.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class UpLoadImgResponseBean implements Serializable{

	/**
	 * 图片上传 返回的信息实体
	 * */
	private static final long serialVersionUID = 8539032423823936351L;
	
    /**
     * 返回code
     * */
    private int retcode;
    
    /**
     * 返回消息
     * */
    private String retmsg;
    
    /**
     * 上传后的图片名称
     * */
    private String img_name;

	public int getRetcode() {
		return retcode;
	}
	
	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}
	
	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getImg_name() {
		return img_name;
	}

	public void setImg_name(String img_name) {
		this.img_name = img_name;
	}
	
	/**
	 * Takes the fields as given, in the order retcode, retmsg, img_name.
	 */
	public UpLoadImgResponseBean(int retcode, String retmsg, String img_name) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.img_name = img_name;
	}
	
	public UpLoadImgResponseBean(){
		
	}
	
	@Override
	public String toString() {
		return "UpLoadImgResponseBean [retcode=" + retcode + ", retmsg=" + retmsg + ", img_name=" + img_name + "]";
	}
}
