/*
 * Builds a TransactionBindBankResquestData by hand. retcode and retmsg are required and copied;
 * for retcode 1 the exchange_id from the data object is wrapped in a TransactionBindBankModel.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionBindBankModel;
import com.bellalor.jiaoyijie.bean.TransactionBindBankResquestData;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionBindBankResquestParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTransactionBindBankResquestData(json);
	}
	
	private TransactionBindBankResquestData jsonToTransactionBindBankResquestData(String json){
		
		TransactionBindBankResquestData returnData = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnData;
		try {
			JSONObject jsonObject = new JSONObject(json);
			// getInt and getString throw when retcode or retmsg is absent, and so do the data
			// lookups for code 1. The catch then returns null, discarding any fields already set.
			int retcode = jsonObject.getInt("retcode");
			String retmsg = jsonObject.getString("retmsg");
			returnData = new TransactionBindBankResquestData();
			returnData.setRetcode(retcode);
			returnData.setRetmsg(retmsg);
			if(retcode == 1){
				TransactionBindBankModel modelBean = new TransactionBindBankModel();
				int exchange_id = jsonObject.getJSONObject("data").getInt("exchange_id");
				modelBean.setExchange_id(exchange_id);
				returnData.setData(modelBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			returnData = null;
		}		
		return returnData;
	}
}
