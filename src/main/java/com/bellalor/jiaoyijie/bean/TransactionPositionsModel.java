/*
 * Backs the positions screen: a list of TransactionPositionsBean entries in beans, plus the values
 * R0 to R4 with plain accessors.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 持仓界面用到的数据模型
 */
public class TransactionPositionsModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String R0;
    private boolean R1;
    private String R2;
    private String R3;
    private List<TransactionPositionsBean> beans; //持仓数据
    private String R4;

    /**
     * The list is created here and beans has no setter, so getBeans never returns null.
     */
    public TransactionPositionsModel() {
        beans = new ArrayList<TransactionPositionsBean>();
    }

    public String getR0() {
        return R0;
    }

    public void setR0(String r0) {
        R0 = r0;
    }

    public boolean isR1() {
        return R1;
    }

    public void setR1(boolean r1) {
        R1 = r1;
    }

    public String getR2() {
        return R2;
    }

    public void setR2(String r2) {
        R2 = r2;
    }

    public String getR3() {
        return R3;
    }

    public void setR3(String r3) {
        R3 = r3;
    }

    /**
     * Returns the live list, and callers fill or clear positions through it, since no setter or
     * copy exists.
     */
    public List<TransactionPositionsBean> getBeans() {
        return beans;
    }


    public String getR4() {
        return R4;
    }

    public void setR4(String r4) {
        R4 = r4;
    }

}
