/*
 * Builds the key/value parameters for one transaction request. generateUrl picks a fixed set of
 * T-keys by request code. Each case sends the caller's order id as T0, a command number as T1 and
 * the member code as T2, and most cases also add the trading account as T3 and the session token
 * as TKEY. Those two values come from the current account in the TransactionAccountManager
 * singleton, so every code other than 9003, 9012, 9014 and 9015 needs a logged-in account before
 * the call. A code with no case returns an empty parameter set.
 */
package com.bellalor.jiaoyijie.transaction;

import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;

public class TransactionRequestParams {
	
	/**
	 * 生成请求参数
	 */
	public RequestParams generateUrl(int requestCode,String Orderid) {
		// A new RequestParams is made on each call, so parameters from earlier requests never
		// carry over into this one.
		RequestParams transactionParams = new RequestParams();
		// The four exempt codes keep these empty values, because the lookup below is skipped for
		// them.
		String access_token = "";
		String trading_account = "";
		// Every case sends this same member code as T2.
		String memberCode = "756";
		// 这几种请求不需要登录后的令牌和交易账号
		if (9003 != requestCode
				&& 9015 != requestCode
				&& 9014 != requestCode
				&& 9012 != requestCode) {
			// The token and account are read again on each call from whichever account is current,
			// so a request built after switching accounts carries the new account's values. Codes
			// without a case still go through this lookup.
			access_token = TransactionAccountManager.getInstance().getCurrentAccout().getmTransactionLoginBean().getTKEY();
			trading_account = TransactionAccountManager.getInstance().getCurrentAccout().getExchangeListModel().getTrading_account();
		}
		// 每个请求码对应 T1 中发送的命令号
		switch (requestCode) {
		// 实名返回请求命令[主动]
		case 9003:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "1");
			transactionParams.add("T2", memberCode);
			// The real-name request carries T5 "2" and sends neither token nor account.
			transactionParams.add("T5", "2");
			break;
		// 智汇资金[主动]
		case 9004:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "3");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			// Funds and positions (9008) both add T4 "0". The summary, order and trade queries
			// send no T4.
			transactionParams.add("T4", "0");
			transactionParams.add("TKEY", access_token);
			break;
			// 客户汇总请求命令[主动]
		case 9005:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "21");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
			// 查询委托信息(包含历史、当日)[主动]
		case 9006:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "100");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
			// 查询成交信息(包含历史、当日)[主动]
		case 9007:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "101");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
			// 查询持仓信息[主动]
		case 9008:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "2");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("T4", "0");
			transactionParams.add("TKEY", access_token);
			break;
		// Sends command 4 with only the order id and member code. 9100 uses the same T1 value but
		// adds account, token and an empty T4, so T1 alone does not identify the request.
		case 9012:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "4");
			transactionParams.add("T2", memberCode);
			break;
		case 9013:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "19");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
		// Sends the account slot T3 but no token.
		case 9014:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "18");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			break;
		case 9015:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "6");
			transactionParams.add("T2", memberCode);
			// This is the only case with T6 and T8, both "2". Like 9003, it has no T3 and no
			// token.
			transactionParams.add("T6", "2");
			transactionParams.add("T8", "2");
			break;
		// 市场行情[主动]
		case 9020:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "30");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			// 9020 and 9021 send the same command 30 and differ only in T4: "2" here and "1"
			// below.
			transactionParams.add("T4", "2");
			transactionParams.add("TKEY", access_token);
			break;
		case 9021:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "30");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("T4", "1");
			transactionParams.add("TKEY", access_token);
			break;
		case 9022:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "31");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
		case 9095:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "57");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
		case 9096:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "56");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("TKEY", access_token);
			break;
		// 普通报价：0x0005
		case 9097:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "5");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			// The four order cases, 9097 to 9100, each add T4 as an empty string, unlike the
			// queries, which either omit T4 or set it to a digit.
			transactionParams.add("T4", "");
			transactionParams.add("TKEY", access_token);
			break;
		// 买入开仓:code=0x0008
		case 9098:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "8");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("T4", "");
			transactionParams.add("TKEY", access_token);
			break;
		// 卖出开仓:code=0x0007
		case 9099:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "7");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("T4", "");
			transactionParams.add("TKEY", access_token);
			break;
		// 卖出平仓:code=0x0004
		case 9100:
			transactionParams.add("T0", Orderid);
			transactionParams.add("T1", "4");
			transactionParams.add("T2", memberCode);
			transactionParams.add("T3", trading_account);
			transactionParams.add("T4", "");
			transactionParams.add("TKEY", access_token);
			break;
		default:
			// Unknown codes add nothing, so the caller gets an empty set rather than an error.
			break;
		}
		return transactionParams;
	}
}
