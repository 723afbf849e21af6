/*
 * Carries one quote row as plain strings, with a setter and a getter for every column and no
 * parsing or checks. Each price field pairs with a time field (open, last, highest, lowest,
 * previous close), alongside a code, a free flag, an insert time and a name. Nothing is converted
 * here, so callers must parse numbers and times themselves and must handle null for any column
 * that was never set.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * A row of ForeSQLHelper's fore_realdata table; every column is kept as text.
 */
public class ForeSqlModel {

	private String stackCode;
	/**
	 * Kept as text like every other column, so compare it as a string, not as a boolean.
	 */
	private String isFree;
	private String insertTime;
	private String chsName;
	private String openPrice;
	private String openTime;
	private String lastPrice;
	private String lastTime;
	private String highestPrice;
	/**
	 * The spelling heighestTime is shared by the field and both accessors; callers depend on that
	 * exact spelling.
	 */
	private String heighestTime;
	private String lowestPrice;
	private String lowestTime;
	/**
	 * Previous close price and its time, held in the same text form as the other price and time
	 * pairs.
	 */
	private String pclosePrice;
	private String pcloseTime;

	public String getStackCode() {
		return stackCode;
	}

	public void setStackCode(String stackCode) {
		this.stackCode = stackCode;
	}

	public String getIsFree() {
		return isFree;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public String getChsName() {
		return chsName;
	}

	public void setChsName(String chsName) {
		this.chsName = chsName;
	}

	public String getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(String openPrice) {
		this.openPrice = openPrice;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public String getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public String getHeighestTime() {
		return heighestTime;
	}

	public void setHeighestTime(String heighestTime) {
		this.heighestTime = heighestTime;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getLowestTime() {
		return lowestTime;
	}

	public void setLowestTime(String lowestTime) {
		this.lowestTime = lowestTime;
	}

	public String getPclosePrice() {
		return pclosePrice;
	}

	public void setPclosePrice(String pclosePrice) {
		this.pclosePrice = pclosePrice;
	}

	public String getPcloseTime() {
		return pcloseTime;
	}

	public void setPcloseTime(String pcloseTime) {
		this.pcloseTime = pcloseTime;
	}

}
