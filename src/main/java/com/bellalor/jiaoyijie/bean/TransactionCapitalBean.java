/*
 * Holds one account's capital snapshot: identity strings for the login account, user, broker and
 * capital account, and double amounts for margins, fees, previous equity and profit and loss.
 * Getters and setters store and return values unchanged. getCurrentInterests derives current
 * equity from five of these amounts. It adds them through BigDecimal so that decimal inputs such
 * as 0.1 and 0.2 sum to 0.3 instead of the binary double result 0.30000000000000004.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * @ClassName: TransactionCapitalBean
 * @Description: 实盘资金
 */
public class TransactionCapitalBean implements Serializable {

	/**
	 * A fixed serialization id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 8692808868185311338L;
	/**
	 * Apart from the other amounts: the long constructor has no parameter for it and toString
	 * leaves it out.
	 */
	private double freezeFees;							// 昨日冻结手续费
	private String loginAccount;                        //登录账号
	private String userName;                            //用户姓名
	private String brokerName;                          //经纪商名称
	private String capitalAccountId;                    //资金账号id
	private double earlyInterest;                       //前日权益
	private double freeMargin;                          //可用保证金
	private double frozenMargin;                 		//昨日冻结保证金
	private double occupiedMargin;                      //占用保证金
	private double cumulativeHandlingCharge;            //累计手续费
	private double breakEven;                           //平仓盈亏
	private double floatProfitAndLoss;                  //浮动盈亏
	
	
	/**
	 * @return 登录账号
	 */
	public String getLoginAccount() {
		return loginAccount;
	}


	/**
	 * @param loginAccount 登录账号
	 */
	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}


	/**
	 * @return 用户姓名
	 */
	public String getUserName() {
		return userName;
	}


	/**
	 * @param userName 用户姓名
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}


	/**
	 * @return 经纪商名称
	 */
	public String getBrokerName() {
		return brokerName;
	}


	/**
	 * @param brokerName 经纪商名称
	 */
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}


	/**
	 * @return 资金账号id
	 */
	public String getCapitalAccountId() {
		return capitalAccountId;
	}


	/**
	 * @param capitalAccountId 资金账号id
	 */
	public void setCapitalAccountId(String capitalAccountId) {
		this.capitalAccountId = capitalAccountId;
	}


	/**
	 * @return 前日权益
	 */
	public double getEarlyInterest() {
		return earlyInterest;
	}


	/**
	 * @param earlyInterest 前日权益
	 */
	public void setEarlyInterest(double earlyInterest) {
		this.earlyInterest = earlyInterest;
	}


	/**
	 * @return 可用保证金
	 */
	public double getFreeMargin() {
		return freeMargin;
	}


	/**
	 * @param freeMargin 可用保证金
	 */
	public void setFreeMargin(double freeMargin) {
		this.freeMargin = freeMargin;
	}


	/**
	 * @return 昨日冻结保证金
	 */
	public double getFrozenMargin() {
		return frozenMargin;
	}


	/**
	 * @param frozenMargin 昨日冻结保证金
	 */
	public void setFrozenMargin(double frozenMargin) {
		this.frozenMargin = frozenMargin;
	}


	/**
	 * @return 昨日冻结手续费
	 */
	public double getFreezeFees() {
		return freezeFees;
	}

	/**
	 * @param freezeFees 昨日冻结手续费
	 */
	public void setFreezeFees(double freezeFees) {
		this.freezeFees = freezeFees;
	}

	/**
	 * @return 占用保证金
	 */
	public double getOccupiedMargin() {
		return occupiedMargin;
	}


	/**
	 * @param occupiedMargin 占用保证金
	 */
	public void setOccupiedMargin(double occupiedMargin) {
		this.occupiedMargin = occupiedMargin;
	}

	/**
	 * @return 累计手续费
	 */
	public double getCumulativeHandlingCharge() {
		return cumulativeHandlingCharge;
	}


	/**
	 * @param cumulativeHandlingCharge 累计手续费
	 */
	public void setCumulativeHandlingCharge(double cumulativeHandlingCharge) {
		this.cumulativeHandlingCharge = cumulativeHandlingCharge;
	}


	/**
	 * Returns closed-position profit and loss, which does not feed getCurrentInterests.
	 */
	public double getBreakEven() {
		return breakEven;
	}


	/**
	 * @param breakEven 平仓盈亏
	 */
	public void setBreakEven(double breakEven) {
		this.breakEven = breakEven;
	}


	/**
	 * @return 浮动盈亏
	 */
	public double getFloatProfitAndLoss() {
		return floatProfitAndLoss;
	}


	/**
	 * @param floatProfitAndLoss 浮动盈亏
	 */
	public void setFloatProfitAndLoss(double floatProfitAndLoss) {
		this.floatProfitAndLoss = floatProfitAndLoss;
	}


	public TransactionCapitalBean() {
    	
    }

	/**
	 * freezeFees is not a parameter, so an instance built here reports 0 for it, and
	 * getCurrentInterests adds 0 for that term until setFreezeFees is called.
	 */
	public TransactionCapitalBean(String loginAccount, String userName, String brokerName, String capitalAccountId,
			double earlyInterest, double freeMargin, double frozenMargin, double occupiedMargin, 
			double cumulativeHandlingCharge, double breakEven, double floatProfitAndLoss) {
		this.loginAccount = loginAccount;
		this.userName = userName;
		this.brokerName = brokerName;
		this.capitalAccountId = capitalAccountId;
		this.earlyInterest = earlyInterest;
		this.freeMargin = freeMargin;
		this.frozenMargin = frozenMargin;
		this.occupiedMargin = occupiedMargin;
		this.cumulativeHandlingCharge = cumulativeHandlingCharge;
		this.breakEven = breakEven;
		this.floatProfitAndLoss = floatProfitAndLoss;
	}

	@Override
	public String toString() {
		return "TransactionCapitalBean [loginAccount=" + loginAccount + ", userName=" + userName + ", brokerName=" + brokerName
				+ ", capitalAccountId=" + capitalAccountId + ", earlyInterest=" + earlyInterest + ", freeMargin=" + freeMargin
				+ ", frozenMargin=" + frozenMargin 
				+ ", occupiedMargin=" + occupiedMargin + ", cumulativeHandlingCharge=" + cumulativeHandlingCharge 
				+ ", breakEven=" + breakEven + ", floatProfitAndLoss="+ floatProfitAndLoss +"]";
	}


	/**
	 * 当前权益=占用保证金+昨日冻结保证金+昨日冻结手续费+可用保证金+浮动盈亏
	 * @return 当前权益
	 */
	public double getCurrentInterests() {
		// Each add below rounds to this shared context, so the sum carries at most its precision.
		MathContext mc2 = Utils.defalutMathContext;
		
		// BigDecimal.valueOf goes through the double's shortest decimal string, so 100.1 enters as
		// exactly 100.1 and not as its binary expansion.
		BigDecimal temp = BigDecimal.valueOf(getOccupiedMargin());
		temp = temp.add(BigDecimal.valueOf(getFrozenMargin()), mc2);
		temp = temp.add(BigDecimal.valueOf(getFreezeFees()), mc2);
		temp = temp.add(BigDecimal.valueOf(getFreeMargin()), mc2);
		// Example: occupied 100.1, frozen 0.2, fees 0, free 50.3 and floating -10.5 run 100.3,
		// 100.3, 150.6, then 140.1; earlyInterest, breakEven and cumulativeHandlingCharge are not
		// part of the sum.
		temp = temp.add(BigDecimal.valueOf(getFloatProfitAndLoss()), mc2);
		
		// Converting back to double can round again when the exact decimal result has no exact
		// double form.
		return temp.doubleValue();
	}
}
