/*
 * Holds the parameters and timing for one login request and writes its monitoring log. The int
 * constructor first makes an order id from the construction time and the shared counter
 * Constants.INTORDERID, then fills the parameters, so the id exists before it is added as T0.
 * Callers bracket the request with startTime and endTime before calling
 * generateLogDetailSuccessOrField. That method turns the elapsed whole seconds into a log level
 * and saves the entry to a local file named after the order id.
 */
package com.bellalor.jiaoyijie.transaction;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogHttpModel;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogModel;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

import java.util.Date;

public class TransactionRequestUrlStructure {
	/**
	 * Filled by generateUrl, and logged as the request arguments.
	 */
	private RequestParams transactionParams;
	// 发送请求时间
	private long startRequestTime;
	// 返回请求时间
	private long endRequestTime;
	// duration 结束时间-开始时间
	private int duration;
	/**
	 * Set once per object, so every order id from this object uses the construction time, not the
	 * moment generateOderid runs.
	 */
	private Date dt;
	private Long time;
	private String transactionOderid;
	public RequestParams getTransactionParams() {
		return transactionParams;
	}

	public void setTransactionParams(RequestParams transactionParams) {
		this.transactionParams = transactionParams;
	}

	public TransactionRequestUrlStructure() {
		transactionParams = new RequestParams();
		dt = new Date();
	}

	public TransactionRequestUrlStructure(int requestCode) {
		transactionParams = new RequestParams();
		dt = new Date();
		generateOderid();
		generateUrl(requestCode);
	}

	// 请求开始计时
	public void startTime() {
		startRequestTime = System.currentTimeMillis();
	}

	// 请求结束计时
	public void endTime() {
		endRequestTime = System.currentTimeMillis();
	}

	// 生成交易订单号
	public void generateOderid() {
		time = dt.getTime();
		// The counter is static and shared by all instances. It is bumped first and then padded to
		// four digits: 7 gives "02" + time + "0007", and 42 gives "02" + time + "0042".
		Constants.INTORDERID++;
		if (Constants.INTORDERID < 10) {
			transactionOderid = "02" + time + "000" + Constants.INTORDERID;
		} else if (Constants.INTORDERID < 100 && Constants.INTORDERID >= 10) {
			transactionOderid = "02" + time + "00" + Constants.INTORDERID;
		} else if (Constants.INTORDERID < 1000 && Constants.INTORDERID >= 100) {
			transactionOderid = "02" + time + "0" + Constants.INTORDERID;
		} else if (Constants.INTORDERID < 10000 && Constants.INTORDERID >= 1000) {
			transactionOderid = "02" + time + Constants.INTORDERID;
			// 9999 is still used for this id; then the counter restarts, so the next id ends in
			// 0001.
			if (Constants.INTORDERID == 9999) {
				Constants.INTORDERID = 0;
			}
		}
		else {
			// A counter at or above 10000 is only reset here, and transactionOderid keeps its
			// earlier value.
			Constants.INTORDERID=0;
		}
	}

	// 登录返回请求命令
	public void generateUrl(int requestCode) {
		switch (requestCode) {
		// Only code 0 adds parameters; any other code leaves the set empty.
		case 0:
			transactionParams.add("T0", transactionOderid);
			transactionParams.add("T1", "1");
			transactionParams.add("T2", "756");
			transactionParams.add("T3", "756000000000000");
			transactionParams.addSecret("T4", "PASSWORD_PLACEHOLDER");
			break;

		default:
			break;
		}
	}

	// 生成日志详情，成功且超过三秒记为级别2，失败记为级别3
	public void generateLogDetailSuccessOrField(String retCode,String statusCode,String retMsg,int type) {
		TransactionMonitorLogHttpModel log = new TransactionMonitorLogHttpModel();
		TransactionMonitorLogModel transactionMonitorLog = new TransactionMonitorLogModel();
		// Whole seconds, truncated: 3999 ms gives 3 and level "1", while 4000 ms gives 4 and level
		// "2". If startTime or endTime was not called, the missing time is 0.
		int duration = (int) ((endRequestTime - startRequestTime) / 1000);
		log.setDuration(String.valueOf(duration));
		log.setProvider("横琴");
		log.setReq_args(transactionParams.toString1());
		log.setReq_url("http://203.0.113.10:52100/ZhWebLogin2.php?");
		log.setRet_code(retCode);
		log.setStatus_code(statusCode);
		log.setRet_msg(retMsg);
		if (type==0) {
			log.setRet_msg_desc("请求成功");
		}else {
			log.setRet_msg_desc("请求失败");
		}
		transactionMonitorLog.setDesc("登录交易模块");
		transactionMonitorLog.setHttp_call(log);
		// Type 0 means success. Any other value is a failure with level "3", whatever the
		// duration.
		if (type==0) {
		if (duration > 3) {
			transactionMonitorLog.setLevel("2");
		}
		else{
			transactionMonitorLog.setLevel("1");
		}
		}
		else{
			transactionMonitorLog.setLevel("3");
		}
		transactionMonitorLog.setModule("交易登录");
		transactionMonitorLog.setReq_seq_num(transactionOderid);
		// 日期
		transactionMonitorLog.setTime(DataUtil.getCurrentData());
		transactionMonitorLog.setType("1");
		// One file per request: entries written in the same second must not replace each other.
		BaseFragment.writeTransactionLogToLocal(Utils.addMiddleBracket(transactionMonitorLog.toString()), DataUtil.getCurrentData() + "_" + transactionOderid);
		Log.e("登录日志详情已经写入到本地", transactionOderid);
	}

	// 获取请求耗时
	public void getDuration() {
		// Stores the elapsed seconds in the field rather than returning them, using the same
		// truncation as the log.
		duration = (int) ((endRequestTime - startRequestTime) / 1000);
	}
}
