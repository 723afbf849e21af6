/*
 * Serializable description of one software entry: id, name, description, image URL, start URL,
 * package name and Android download URL, all Strings. Fields are declared interleaved with their
 * accessors, but each setter and getter touches only its own field. The seven-argument constructor
 * assigns them in that same order.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 类描述 ：软件信息 
 */
public class SoftModel implements Serializable
{
	/**
	 * Serialization version; altering it breaks reading of earlier serialized SoftModel instances.
	 */
	private static final long serialVersionUID = 268831112976932916L;

	private String software_id;

    public void setSoftware_id(String software_id) {
        this.software_id = software_id;
    }
    public String getSoftware_id(){
        return software_id;
    }


    /*** 软件名称*/
	private String software_name;
	   public void setSoftware_name(String software_name) {
	        this.software_name = software_name;
	    }
	    public String getSoftware_name(){
	        return software_name;
	    }
	/**
	 * 描述
	 */
	private String software_desc;
	
    public void setSoftware_desc(String software_desc) {
        this.software_desc = software_desc;
    }
    public String getSoftware_desc(){
        return software_desc;
    }

    public void setSoftware_img_url(String software_img_url) {
        this.software_img_url = software_img_url;
    }
    public String getSoftware_img_url(){
        return software_img_url;
    }
	/**
	 * Declared after its accessors; Java resolves field references regardless of declaration
	 * order, so this placement does not change behaviour.
	 */
	private String software_img_url;

    public void setSoftware_start_url(String software_start_url) {
        this.software_start_url = software_start_url;
    }
    public String getSoftware_start_url(){
        return software_start_url;
    }
	private String software_start_url;

    public void setSoftware_pkg_name(String software_pkg_name) {
        this.software_pkg_name = software_pkg_name;
    }
    public String getSoftware_pkg_name(){
        return software_pkg_name;
    }
	private String software_pkg_name;

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }
    public String getAndroid_download_url(){
        return android_download_url;
    }
	private String android_download_url;

    /**
     * All seven parameters are Strings, so passing them out of order compiles and stores values in
     * the wrong fields. It has no explicit super() call, which Java inserts anyway.
     */
    public SoftModel(String software_id, String software_name, String software_desc, String software_img_url, String software_start_url, String software_pkg_name, String android_download_url) {
        this.software_id = software_id;
        this.software_name = software_name;
        this.software_desc = software_desc;
        this.software_img_url = software_img_url;
        this.software_start_url = software_start_url;
        this.software_pkg_name = software_pkg_name;
        this.android_download_url = android_download_url;
    }

    public SoftModel() {
        super();
    }

    @Override
    public String toString() {
        // Lists all seven fields, printing null for any left unset.
        return "SoftModel [software_id=" + software_id + ", software_name=" + software_name + ", software_desc=" + software_desc + ", software_img_url=" + software_img_url + ", software_start_url=" + software_start_url + ", software_pkg_name=" + software_pkg_name + ", android_download_url=" + android_download_url + "]";
    }
}
