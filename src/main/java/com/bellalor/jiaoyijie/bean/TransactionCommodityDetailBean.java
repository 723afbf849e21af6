package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.util.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 交易账号-交易劵商-商品详细信息
 * 
 */
public class TransactionCommodityDetailBean implements Serializable {
	/**
	 * Previously serialized instances stay readable only while this id is unchanged.
	 */
	private static final long serialVersionUID = -2232533872592147299L;

	private String code;    	  // 合约编码
	private String name;          //合约名称
	/**
	 * Price tick size, 0 until set.
	 */
	private double minPriceChangeUnit;  //变动价位
	/**
	 * Only 1 (open) and 2 (close) are listed. The setter accepts any int, and the default is 0
	 * before it is set.
	 */
	private int openState;        //开平状态 1:开仓 2：平仓
	/**
	 * Stored as a 0 or 1 int flag. The setter does not restrict the value.
	 */
	private int canTransaction;   //是否模拟交易 0：否 1：是
	/**
	 * A double, so fractional units per lot can be held.
	 */
	private double contractUnit;  //合约单位
	private int spreadMaxArea;    //点差范围       v
	/**
	 * These int limits read 0 until set, so a bean that was never filled reports 0 as every limit.
	 */
	private int minDelegateUnit;  //最小委托手数  v
	private int maxDelegateCount; //最大委托量    v
	private double stopLossSpread;      //止损价差         v
	private double targetProfitSpread;  //盈利价差     v
	private double limitPriceSpread;    //限价价差     v
	private String foreexchgeCode;      //外汇品种编码  v
	private double transactionFee;		//交易费用		v	
	/**
	 * A per-contract margin value, separate from the account-wide occupiedMargin in
	 * TransactionCapitalBean.
	 */
	private double occupiedMargin; 		//占用保证金		v	
	/**
	 * The fee, time, margin and extension mode fields are plain int codes. This class defines no
	 * meaning for their values and accepts any int.
	 */
	private int transactionFeeMode; 	//交易费用方式		v	
	private int transactionFeeTime; 	//交易费用时间		v	
	private int occupiedMarginMode; 	//占用保证金方式	v	
	private int extensionFeeMode; 		//递延费用方式		v	
	private int maxPositionNum; 		//最大持仓量限制	v	

	/**
	 * Prints every field. Add new fields here too so logged beans stay complete.
	 */
	@Override
	public String toString() {
		return "TransactionCommodityDetailBean [code=" + code
				+ ", name=" + name + ", minPriceChangeUnit=" + minPriceChangeUnit 
				+ ", openState="+ openState + ", canTransaction=" + canTransaction
				+ ", contractUnit=" + contractUnit + ", spreadMaxArea=" + spreadMaxArea + ", minDelegateUnit=" + minDelegateUnit
				+ ", maxDelegateCount=" + maxDelegateCount + ", stopLossSpread=" + stopLossSpread
				+ ", targetProfitSpread=" + targetProfitSpread + ", limitPriceSpread=" + limitPriceSpread
				+ ", foreexchgeCode=" + foreexchgeCode + ", transactionFee=" + transactionFee
				+ ", occupiedMargin=" + occupiedMargin + ", transactionFeeMode=" + transactionFeeMode
				+ ", transactionFeeTime=" + transactionFeeTime + ", occupiedMarginMode=" + occupiedMarginMode
				+ ", extensionFeeMode=" + extensionFeeMode + ", maxPositionNum=" + maxPositionNum
				+ "]";
	}
	

	/**
	 * @return 合约编码
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param 合约编码
	 */
	public void setCode(String code) {
		this.code = code;
	}

	
	/**
	 * @return 合约名称
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param 合约名称
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return 变动价位
	 */
	public double getMinPriceChangeUnit() {
		return minPriceChangeUnit;
	}	
	
	/**
	 * @param 变动价位
	 */
	public void setMinPriceChangeUnit(double minPriceChangeUnit) {
		this.minPriceChangeUnit = minPriceChangeUnit;
	}
	
	/**
	 * @return 开平状态
	 */
	public int getOpenState() {
		return openState;
	}
	
	/**
	 * @param 开平状态
	 */
	public void setOpenState(int openState) {
		this.openState = openState;
	}
	
	/**
	 * @return 是否可以进行交易 0：否 1：是
	 */
	public int getCanTransaction() {
		return canTransaction;
	}

	/**
	 * @param 是否可以进行交易 0：否 1：是
	 */
	public void setCanTransaction(int canTransaction) {
		this.canTransaction = canTransaction;
	}
	
	/**
	 * @return 合约单位
	 */
	public double getContractUnit() {
		return contractUnit;
	}
	
	/**
	 * @param 合约单位
	 */
	public void setContractUnit(double contractUnit) {
		this.contractUnit = contractUnit;
	}
	
	
	/**
	 * @return 点差范围
	 */
	public int getSpreadMaxArea() {
		return spreadMaxArea;
	}
	
	/**
	 * @param 点差范围
	 */
	public void setSpreadMaxArea(int spreadMaxArea) {
		this.spreadMaxArea = spreadMaxArea;
	}
	
	/**
	 * @return 最小委托手数
	 */
	public int getMinDelegateUnit() {
		return minDelegateUnit;
	}
	
	/**
	 * @param 最小委托手数
	 */
	public void setMinDelegateUnit(int minDelegateUnit) {
		this.minDelegateUnit = minDelegateUnit;
	}
	
	/**
	 * @return 最大委托数
	 */
	public int getMaxDelegateCount() {
		return maxDelegateCount;
	}
	
	/**
	 * @param 最大委托数
	 */
	public void setMaxDelegateCount(int maxDelegateCount) {
		this.maxDelegateCount = maxDelegateCount;
	}
	
	/**
	 * @return 止损价差
	 */
	public double getStopLossSpread() {
		return stopLossSpread;
	}
	
	/**
	 * @param 止损价差
	 */
	public void setStopLossSpread(double stopLossSpread) {
		this.stopLossSpread = stopLossSpread;
	}
	
	/**
	 * @return 目标盈利价差
	 */
	public double getTargetProfitSpread() {
		return targetProfitSpread;
	}
	
	/**
	 * @param 目标盈利价差
	 */
	public void setTargetProfitSpread(double targetProfitSpread) {
		this.targetProfitSpread = targetProfitSpread;
	}
	
	/**
	 * @return 限价价差
	 */
	public double getLimitPriceSpread() {
		return limitPriceSpread;
	}
	
	/**
	 * @param 限价价差
	 */
	public void setLimitPriceSpread(double limitPriceSpread) {
		this.limitPriceSpread = limitPriceSpread;
	}

	
		/**
		 * @return 外汇品种编码  
		 */
		public String getForeexchgeCode() {
			return foreexchgeCode;
		}
	
		/**
		 * @param 外汇品种编码  
		 */
		public void setForeexchgeCode(String foreexchgeCode) {
			this.foreexchgeCode = foreexchgeCode;
		}
		
		
		/**
		 * @return 交易费用		
		 */
		public double getTransactionFee() {
			return transactionFee;
		}
		
		/**
		 * @param 交易费用		
		 */
		public void setTransactionFee(double transactionFee) {
			this.transactionFee = transactionFee;
		}
		
		
		/**
		 * @return 占用保证金	
		 */
		public double getOccupiedMargin() {
			return occupiedMargin;
		}
		
		/**
		 * @param 占用保证金	
		 */
		public void setOccupiedMargin(double occupiedMargin) {
			this.occupiedMargin = occupiedMargin;
		}
		
		
		/**
		 * @return 交易费用方式	
		 */
		public int getTransactionFeeMode() {
			return transactionFeeMode;
		}
		
		/**
		 * @param 交易费用方式	
		 */
		public void setTransactionFeeMode(int transactionFeeMode) {
			this.transactionFeeMode = transactionFeeMode;
		}
		
		/**
		 * @return 交易费用时间	
		 */
		public int getTransactionFeeTime() {
			return transactionFeeTime;
		}
		
		/**
		 * @param 交易费用时间	
		 */
		public void setTransactionFeeTime(int transactionFeeTime) {
			this.transactionFeeTime = transactionFeeTime;
		}
		
		/**
		 * @return 占用保证金类型
		 */
		public int getOccupiedMarginMode() {
			return occupiedMarginMode;
		}
		
		/**
		 * @param 占用保证金类型
		 */
		public void setOccupiedMarginMode(int occupiedMarginMode) {
			this.occupiedMarginMode = occupiedMarginMode;
		}
		
		/**
		 * @return 递延费用方式	
		 */
		public int getExtensionFeeMode() {
			return extensionFeeMode;
		}
		
		/**
		 * @param 递延费用方式	
		 */
		public void setExtensionFeeMode(int extensionFeeMode) {
			this.extensionFeeMode = extensionFeeMode;
		}
		
		/**
		 * @return 最大持仓量限制	
		 */
		public int getMaxPositionNum() {
			return maxPositionNum;
		}
		
		/**
		 * @param 最大持仓量限制	
		 */
		public void setMaxPositionNum(int maxPositionNum) {
			this.maxPositionNum = maxPositionNum;
		}

		/**
		 * What one lot takes from the capital at this price: (transaction fee + occupied margin) *
		 * contract unit. A fee or margin mode of 1 makes that value a ratio of the price.
		 */
		public double lotCost(double price) {
			MathContext mc = Utils.defalutMathContext;
			double fee = 1 == transactionFeeMode
					? BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(transactionFee), mc).doubleValue()
					: transactionFee;
			double margin = 1 == occupiedMarginMode
					? BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(occupiedMargin), mc).doubleValue()
					: occupiedMargin;
			double unitPrice = BigDecimal.valueOf(fee).add(BigDecimal.valueOf(margin), mc).doubleValue();
			return BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(contractUnit), mc).doubleValue();
		}
}
