/*
 * Wraps a list of MemberInfoModel entries under the single field data. The list is stored and
 * returned as the same reference, and getData returns null until setData or the list constructor
 * supplies one.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class  UserListBean implements Serializable {

	/**
	 * 用户列表实体
	 * */
	private static final long serialVersionUID = -7018297293001121608L;
	
	private List<MemberInfoModel> data;

	
	public UserListBean(){
		
	}
	
	@Override
	public String toString() {
		return "UserListBean [data=" + data + "]";
	}
	
	public UserListBean(List<MemberInfoModel> data) {
		super();
		this.data = data;
	}

	public List<MemberInfoModel> getData() {
		return data;
	}

	public void setData(List<MemberInfoModel> data) {
		this.data = data;
	}
}
