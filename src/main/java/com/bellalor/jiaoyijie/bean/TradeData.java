/*
 * Serializable record of an id, a date string and buy and sell counts, with accessors and a
 * toString that lists all four fields.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TradeData implements Serializable {

    /**
     * Serialized forms carry this value; changing it makes previously stored instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -1194772593169293014L;
    private int bigdata_id;
    private String date;
    private int buy;
    private int sell;

    public int getBigdata_id() {
        return bigdata_id;
    }

    public void setBigdata_id(int bigdata_id) {
        this.bigdata_id = bigdata_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getSell() {
        return sell;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public TradeData(int bigdata_id, String date, int buy, int sell) {
        super();
        this.bigdata_id = bigdata_id;
        this.date = date;
        this.buy = buy;
        this.sell = sell;
    }

    /**
     * Leaves the counts at 0 and the date null until the setters are used.
     */
    public TradeData() {
        super();
    }

    @Override
    public String toString() {
        return "TradeData [bigdata_id=" + bigdata_id + ", date=" + date
                + ", buy=" + buy + ", sell=" + sell + "]";
    }

}
