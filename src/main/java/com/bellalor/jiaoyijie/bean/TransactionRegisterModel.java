/*
 * Pairs a trading-platform account string with the platform's int ID. The no-argument constructor
 * leaves the account null and the ID 0 until the setters run. The two-argument constructor sets
 * both at once.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TransactionRegisterModel implements Serializable {

    private static final long serialVersionUID = -2256753855456900763L;
    
    /**
     * 交易平台账户
     * */
    private String exchange_account;
    
    /**
     * 交易平台ID
     * */
    private int exchange_id;
    
    public String getExchange_account() {
        return exchange_account;
    }

    public void setExchange_account(String exchange_account) {
        this.exchange_account = exchange_account;
    }

    public int getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(int exchange_id) {
        this.exchange_id = exchange_id;
    }

    public TransactionRegisterModel(){
        
    }
    
    /**
     * Stores both values as given, with no check on an empty account or an ID of zero.
     */
    public TransactionRegisterModel(String exchange_account, int exchange_id) {
        super();
        this.exchange_account = exchange_account;
        this.exchange_id = exchange_id;
    }

    @Override
    public String toString() {
        return "TransactionRegisterModel [exchange_account=" + exchange_account + ", exchange_id=" + exchange_id + "]";
    }
    
}
