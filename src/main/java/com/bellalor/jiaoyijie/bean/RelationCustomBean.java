/*
 * Serializable record of one linked customer: nickname, avatar URL and real name as Strings, plus
 * two int user ids, belong_invited_userid and self_invited_userid. It can be built empty and
 * filled through setters, or filled in one step by the five-argument constructor; toString lists
 * all five fields.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 类描述 ：归属客户信息 
 */
public class RelationCustomBean implements Serializable
{
	/**
	 * Serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 2124382375366170711L;
	private String custom_nick_name;
	private String custom_avatar_url;
	private String custom_true_name;
	/**
	 * Int ids default to 0 when unset, so within this class a 0 cannot be told apart from a
	 * missing id.
	 */
	private int belong_invited_userid;
	private int self_invited_userid;
	
	
    public RelationCustomBean()
	{
		super();
	}

	/**
	 * The two int ids sit next to each other in the parameter list, so swapping them compiles and
	 * silently stores each in the other field.
	 */
	public RelationCustomBean(String custom_nick_name, String custom_avatar_url, String custom_true_name,
			int belong_invited_userid, int self_invited_userid)
	{
		super();
		this.custom_nick_name = custom_nick_name;
		this.custom_avatar_url = custom_avatar_url;
		this.custom_true_name = custom_true_name;
		this.belong_invited_userid = belong_invited_userid;
		this.self_invited_userid = self_invited_userid;
	}

	public String getCustom_nick_name()
	{
		return custom_nick_name;
	}

	public void setCustom_nick_name(String custom_nick_name)
	{
		this.custom_nick_name = custom_nick_name;
	}

	public String getCustom_avatar_url()
	{
		return custom_avatar_url;
	}

	public void setCustom_avatar_url(String custom_avatar_url)
	{
		this.custom_avatar_url = custom_avatar_url;
	}

	public String getCustom_true_name()
	{
		return custom_true_name;
	}

	public void setCustom_true_name(String custom_true_name)
	{
		this.custom_true_name = custom_true_name;
	}

	public int getBelong_invited_userid()
	{
		return belong_invited_userid;
	}

	public void setBelong_invited_userid(int belong_invited_userid)
	{
		this.belong_invited_userid = belong_invited_userid;
	}

	public int getSelf_invited_userid()
	{
		return self_invited_userid;
	}

	public void setSelf_invited_userid(int self_invited_userid)
	{
		this.self_invited_userid = self_invited_userid;
	}

	@Override
	public String toString()
	{
		return "RelationCustomBean [custom_nick_name=" + custom_nick_name + ", custom_avatar_url=" + custom_avatar_url
				+ ", custom_true_name=" + custom_true_name + ", belong_invited_userid=" + belong_invited_userid
				+ ", self_invited_userid=" + self_invited_userid + "]";
	}
}
