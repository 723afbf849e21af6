/*
 * Times one transaction request and writes a log record for it to local storage. Callers make a
 * new instance per request, call startTime before sending and endTime when the reply arrives, then
 * call generateLogDetailSuccessOrField with the outcome. The elapsed whole seconds and the outcome
 * type set the record's level.
 */
package com.bellalor.jiaoyijie.transaction;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogHttpModel;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogModel;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

import java.util.Date;

public class TransactionLogStructure {
	private Date dt = new Date();
	private Long time;
	private long startRequestTime;
	private long endRequestTime;
	private int duration;
	
	
	public void startTime(){
		startRequestTime = System.currentTimeMillis();

	}
	public void endTime(){
		endRequestTime = System.currentTimeMillis();
	}
	public void generateLogDetailSuccessOrField(String Orderid,
			RequestParams requestParams, String setRet_code,
			String setStatus_code, String setRet_msg, int type,String module) {

		TransactionMonitorLogHttpModel httpModel = new TransactionMonitorLogHttpModel();
		TransactionMonitorLogModel logModel = new TransactionMonitorLogModel();
		
		// Integer division truncates, so 3999 ms counts as 3 s.
		int duration = (int) ((endRequestTime - startRequestTime) / 1000);
		httpModel.setDuration(String.valueOf(duration));// 请求耗时时间
		httpModel.setProvider("横琴");// 请求提供商
		if (requestParams == null) {
			httpModel.setReq_args("");// 请求参数
		} else {
			httpModel.setReq_args(requestParams.toString1());
		}
		httpModel.setReq_url("http://203.0.113.10:52100/ZhWebLogin2.php?");// 请求url
		httpModel.setRet_code(setRet_code);// 交易层
		httpModel.setStatus_code(setStatus_code);// http
		httpModel.setRet_msg("");

		// Only type 0 counts as success; 1 and -1 are both described as failed.
		if(type == 0){
			httpModel.setRet_msg_desc("请求成功");
		}else{
			httpModel.setRet_msg_desc("请求失败");
		}
		logModel.setDesc("交易模块");// 用户描述
		logModel.setHttp_call(httpModel);

		// Success within 3 s is level 1, and success at 4 s or more is level 2; any other type is
		// level 3, whatever the duration.
		if (type == 0) {
			if (duration > 3) {
				logModel.setLevel("2");// 等级：1正常 2警告 3错误
			} else {
				logModel.setLevel("1");// 等级：1正常 2警告 3错误
			}
		} else {
			logModel.setLevel("3");// 等级：1正常 2警告 3错误
		}
		logModel.setModule(module);// 功能标志
		logModel.setReq_seq_num(Orderid);
		logModel.setTime(DataUtil.getCurrentData());// 请求时间
		logModel.setType("1");// 类型：1 HTTP 调用
		// One file per request: entries written in the same second must not replace each other.
		BaseFragment.writeTransactionLogToLocal(Utils.addMiddleBracket(logModel.toString()),
				DataUtil.getCurrentData() + "_" + Orderid);
		Log.e("登录日志详情已经写入到本地", Utils.addMiddleBracket(logModel.toString()));
	}
	public void  getDuration(){
		duration = (int) ((endRequestTime - startRequestTime) / 1000);
	}
}
