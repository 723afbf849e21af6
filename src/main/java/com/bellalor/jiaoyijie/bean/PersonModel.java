/*
 * Serializable record of one user's profile, with every attribute kept as a String, the counts and
 * the authenticated flag included. It can be built empty and filled through setters, or filled in
 * one step by the 22-argument constructor, whose parameter order matches the field declarations.
 * No method checks or converts a value, and toString concatenates all 22 fields in declaration
 * order.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 类描述 ：用户信息列表 
 */
public class PersonModel implements Serializable
{
	/**
	 * Fixed serialization version: Java serialization compares it when reading back a stored or
	 * transferred PersonModel, so changing it makes earlier serialized forms fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5785199758182055154L;
	/**昵称*/
	private String nick_name;
	/**
	 * 性别
	 */
	private String gender;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 投资周期
	 */
	private String time_horizon;
	/**
	 * 投资品种
	 */
	private String interested_in;
	
	/**
	 * 头像路径
	 */
	private String avatar_url;
	
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 公司
	 */
	private String my_company;
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 关注人数
	 */
	private String followed_count;
	/**
	 * 粉丝数
	 */
	private String follower_count;
	/**id*/
	private String userid;
	/**
	 * 等级
	 */
	private String user_rank;
	/**类型*/
	private String user_type;
	/**
	 * 用户简介
	 */
	private String introduction;
	/**
	 * 生日
	 */
	private String birthday;
	/**
	 * 是否认证
	 */
	private String authenticated;
	/**
	 * 博客地址
	 */
	private String blog_url;
	/**
	 * 个人主页地址
	 */
	private String homepage_url;
	/**
	 * 微博地址
	 */
	private String microblog_url;
	/**
	 * 备注
	 */
	private String mark;
	
	
	
	/**
	 * No-argument constructor leaves every field null; callers then fill the profile through the
	 * setters.
	 */
	public PersonModel()
	{
		super();
	}




	/**
	 * Copies each argument straight into the field of the same name. All 22 parameters are
	 * Strings, so swapping two neighbours such as followed_count and follower_count still compiles
	 * and silently stores the values in the wrong fields; keep call sites in the declared order.
	 */
	public PersonModel(String nick_name, String gender, String city, String email, String time_horizon,
			String interested_in, String avatar_url, String mobile, String my_company, String username,
			String followed_count, String follower_count, String userid, String user_rank, String user_type,
			String introduction, String birthday, String authenticated, String blog_url, String homepage_url,
			String microblog_url, String mark)
	{
		super();
		this.nick_name = nick_name;
		this.gender = gender;
		this.city = city;
		this.email = email;
		this.time_horizon = time_horizon;
		this.interested_in = interested_in;
		this.avatar_url = avatar_url;
		this.mobile = mobile;
		this.my_company = my_company;
		this.username = username;
		this.followed_count = followed_count;
		this.follower_count = follower_count;
		this.userid = userid;
		this.user_rank = user_rank;
		this.user_type = user_type;
		this.introduction = introduction;
		this.birthday = birthday;
		this.authenticated = authenticated;
		this.blog_url = blog_url;
		this.homepage_url = homepage_url;
		this.microblog_url = microblog_url;
		this.mark = mark;
	}




	/**
	 * Builds a bracketed name=value listing of all fields; string concatenation turns null fields
	 * into the text null rather than throwing. Because it includes mobile, email and birthday, the
	 * output carries the user's contact details wherever it is logged.
	 */
	@Override
	public String toString()
	{
		return "PersonModel [nick_name=" + nick_name + ", gender=" + gender + ", city=" + city + ", email=" + email
				+ ", time_horizon=" + time_horizon + ", interested_in=" + interested_in + ", avatar_url=" + avatar_url
				+ ", mobile=" + mobile + ", my_company=" + my_company + ", username=" + username + ", followed_count="
				+ followed_count + ", follower_count=" + follower_count + ", userid=" + userid + ", user_rank="
				+ user_rank + ", user_type=" + user_type + ", introduction=" + introduction + ", birthday=" + birthday
				+ ", authenticated=" + authenticated + ", blog_url=" + blog_url + ", homepage_url=" + homepage_url
				+ ", microblog_url=" + microblog_url + ", mark=" + mark + "]";
	}

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMy_company() {
        return my_company;
    }

    public void setMy_company(String my_company) {
        this.my_company = my_company;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Counts come back as text, not numbers; a caller needing arithmetic has to parse the String
     * and handle null or non-numeric content itself.
     */
    public String getFollowed_count() {
        return followed_count;
    }

    public void setFollowed_count(String followed_count) {
        this.followed_count = followed_count;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    /**
     * The user id is kept as a String here, whereas RelationCustomBean holds its user ids as int,
     * so comparing the two needs a conversion.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * The authenticated flag is stored as a String, so its meaning depends on the text the data
     * source supplies; no conversion to boolean happens here.
     */
    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public String getBlog_url() {
        return blog_url;
    }

    public void setBlog_url(String blog_url) {
        this.blog_url = blog_url;
    }

    public String getHomepage_url() {
        return homepage_url;
    }

    public void setHomepage_url(String homepage_url) {
        this.homepage_url = homepage_url;
    }

    public String getMicroblog_url() {
        return microblog_url;
    }

    public void setMicroblog_url(String microblog_url) {
        this.microblog_url = microblog_url;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTime_horizon() {
        return time_horizon;
    }

    public void setTime_horizon(String time_horizon) {
        this.time_horizon = time_horizon;
    }

    public String getInterested_in() {
        return interested_in;
    }

    public void setInterested_in(String interested_in) {
        this.interested_in = interested_in;
    }

    /**
     * Returns the stored avatar path as given; no URL building or validation happens in this
     * class.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
