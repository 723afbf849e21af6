/*
 * Wraps a reply made of retcode, retmsg and data, where data is one TransactionRegisterModel
 * holding the account and platform ID. After the no-argument constructor, retcode is 0 and retmsg
 * and data are null, so readers must check data for null before using it.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TransactionRegisterResquestData implements Serializable {

    private static final long serialVersionUID = -6087787397564515856L;

    /**
     * 返回code
     * */
    private int retcode;
    
    /**
     * 返回消息
     * */
    private String retmsg;
    
    /**
     * 返回业务数据
     * */
    private TransactionRegisterModel data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public TransactionRegisterModel getData() {
        return data;
    }

    public void setData(TransactionRegisterModel data) {
        this.data = data;
    }
    
    public TransactionRegisterResquestData() {

    }
    
    public TransactionRegisterResquestData(int retcode, String retmsg, TransactionRegisterModel data) {
        super();
        this.retcode = retcode;
        this.retmsg = retmsg;
        this.data = data;
    }

    
    @Override
    public String toString() {
        // Prints data through TransactionRegisterModel's own toString, or as "null" when data is
        // unset.
        return "TransactionRegisterResquestData [retcode=" + retcode + ", retmsg=" + retmsg + ", data=" + data + "]";
    }
    
}
