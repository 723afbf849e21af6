/*
 * Holds one calendar item as strings: id, publish time, name, country, importance level and next
 * value, with getters, setters and toString. It implements Serializable but declares no
 * serialVersionUID, so Java derives one from the class shape, and changing the fields can stop
 * earlier serialized forms from reading back.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class CalendarAdvertBean implements Serializable {
	private String id;
	private String pubTime;
	private String name;
	private String country;
	private String importantlever;
	private String nextvalue;
	/**
	 * A second country field, separate from country: the six-argument constructor leaves it null
	 * and toString omits it, so only setContry fills it.
	 */
	private String contry;

	public String getContry() {
		return contry;
	}

	public void setContry(String contry) {
		this.contry = contry;
	}

	public CalendarAdvertBean() {
		super();
	}

	public CalendarAdvertBean(String id, String pubTime, String name,
			String country, String importantlever, String nextvalue) {
		super();
		this.id = id;
		this.pubTime = pubTime;
		this.name = name;
		this.country = country;
		this.importantlever = importantlever;
		this.nextvalue = nextvalue;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getImportantlever() {
		return importantlever;
	}

	public void setImportantlever(String importantlever) {
		this.importantlever = importantlever;
	}

	public String getNextvalue() {
		return nextvalue;
	}

	public void setNextvalue(String nextvalue) {
		this.nextvalue = nextvalue;
	}

	@Override
	public String toString() {
		return "CalendarAdvertBean [id=" + id + ", pubTime=" + pubTime
				+ ", name=" + name + ", country=" + country
				+ ", importantlever=" + importantlever + ", nextvalue="
				+ nextvalue + "]";
	}

}
