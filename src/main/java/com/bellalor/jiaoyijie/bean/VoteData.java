/*
 * Holds one vote tally: a bigdata_id, a date kept as a String, the up count in vote_buy, the down
 * count in vote_sell, and vote_type naming the variety. The class only stores these values. It
 * computes no totals or ratios and checks no range, so negative counts or an unparsed date pass
 * through as given.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class VoteData implements Serializable {

    /**
     * 用户观点数据对象bean
     */
    private static final long serialVersionUID = 7092708833954311212L;

    /**
     * 数据ID
     */
    private int  bigdata_id;
    
    /**
     *观点时间 
     * */
    private String date;
    
    /**
     * 涨
     * */
    private int vote_buy;
    
    /**
     * 跌
     * */
    private int vote_sell;
    
    /**
     * 品种 
     * */
    private String vote_type;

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

    public int getVote_buy() {
        return vote_buy;
    }

    public void setVote_buy(int vote_buy) {
        this.vote_buy = vote_buy;
    }

    public int getVote_sell() {
        return vote_sell;
    }

    public void setVote_sell(int vote_sell) {
        this.vote_sell = vote_sell;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }

    /**
     * Arguments follow field order. vote_buy and vote_sell are adjacent ints, so swapping them
     * compiles and reverses the up and down counts without any error.
     */
    public VoteData(int bigdata_id, String date, int vote_buy, int vote_sell, String vote_type) {
        super();
        this.bigdata_id = bigdata_id;
        this.date = date;
        this.vote_buy = vote_buy;
        this.vote_sell = vote_sell;
        this.vote_type = vote_type;
    }
    
    public VoteData(){
        
    }
    
    @Override
    public String toString() {
        return "VoteData [bigdata_id=" + bigdata_id + ", date=" + date + ", vote_buy=" + vote_buy + ", vote_sell="
                + vote_sell + ", vote_type=" + vote_type + "]";
    }
}
