/*
 * Holds one logged-in user's profile: the access token, numeric user ID, login name, nickname,
 * avatar address, user type, rank, role, inviter type and the user's own invite code. Every field
 * is set through a setter or the ten-argument constructor and read back unchanged. The class adds
 * no checks or defaults, so a bean from the no-argument constructor has null strings and 0 in each
 * int.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

	/**
	 * 用户信息实体
	 * */
	private static final long serialVersionUID = -3242815225669561820L;
	
	/**
	 * 登录Token
	 * */
	private  String access_token;
		
	/**
	 * 用户ID
	 * */
	private  int  userid;
	
	/**
	 * 用户登录账户
	 * */
	private   String username;
	
	/**
	 * 昵称
	 * */
	private  String nick_name;
	
	/**
	 * 用户头像
	 * */
	private String avatar_url;
	
	
	/**
	 * 用户类型
	 * */
	private  int user_type;
	
	/**
	 * 名次
	 * */
	private  int rank;
	
	/**
	 * 角色
	 * */
	private  int role;
	
	/**
	 * 邀请人类型
	 * */
	private String invited_user_type;
	
	/**
	 * 用户邀请码
	 * */
	private String self_invited_code;
	
	public String getAvatar_url() {
		return avatar_url;
	}
	
	public String getSelf_invited_code() {
		return self_invited_code;
	}

	public void setSelf_invited_code(String self_invited_code) {
		this.self_invited_code = self_invited_code;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}



	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getInvited_user_type() {
		return invited_user_type;
	}

	/**
	 * invited_user_type is a String while user_type is an int, so the two type values cannot be
	 * compared directly.
	 */
	public void setInvited_user_type(String invited_user_type) {
		this.invited_user_type = invited_user_type;
	}

	/**
	 * Parameters follow field declaration order. Neighbouring parameters share types (username,
	 * nick_name and avatar_url are all String; user_type, rank and role are all int), so passing
	 * them in the wrong order still compiles.
	 */
	public UserInfoBean(String access_token, int userid, String username, String nick_name, String avatar_url,
			int user_type, int rank, int role, String invited_user_type, String self_invited_code) {
		super();
		this.access_token = access_token;
		this.userid = userid;
		this.username = username;
		this.nick_name = nick_name;
		this.avatar_url = avatar_url;
		this.user_type = user_type;
		this.rank = rank;
		this.role = role;
		this.invited_user_type = invited_user_type;
		this.self_invited_code = self_invited_code;
	}

	public UserInfoBean(){
		
	}
	
	@Override
	public String toString() {
		// Lists all ten fields in constructor order, with null strings shown as "null".
		return "UserInfoBean [access_token=" + access_token + ", userid=" + userid + ", username=" + username
				+ ", nick_name=" + nick_name + ", avatar_url=" + avatar_url + ", user_type=" + user_type + ", rank="
				+ rank + ", role=" + role + ", invited_user_type=" + invited_user_type + ", self_invited_code="
				+ self_invited_code + "]";
	}

}
