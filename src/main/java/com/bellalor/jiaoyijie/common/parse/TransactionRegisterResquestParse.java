/*
 * Parses a registration reply into a TransactionRegisterResquestData holding retcode and retmsg.
 * Only for retcode 1 does it also hold a TransactionRegisterModel built from the nested data
 * object.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionRegisterModel;
import com.bellalor.jiaoyijie.bean.TransactionRegisterResquestData;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionRegisterResquestParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonTransactionRegisterResquestData(jsonstring);
	}

	private TransactionRegisterResquestData jsonTransactionRegisterResquestData(String result) {
		TransactionRegisterResquestData data = null;
		if (result.equals("") || result.equals("{}") || result.equals("[]")) {
			return data;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Both retcode and retmsg are required. If either is missing, the catch below turns
			// the whole result into null.
			int retcode = jsonObject.getInt("retcode");
			String retmsg = jsonObject.getString("retmsg");
			data = new TransactionRegisterResquestData();
			data.setRetcode(retcode);
			data.setRetmsg(retmsg);
			// With retcode 1, data must contain exchange_account and an integer exchange_id;
			// otherwise the result is null rather than partly filled.
			if( retcode == 1 ){//如果返回成功
				TransactionRegisterModel modelBean = new TransactionRegisterModel();
				String exchange_account = jsonObject.getJSONObject("data").getString("exchange_account");
				modelBean.setExchange_account(exchange_account);
				int exchange_id = jsonObject.getJSONObject("data").getInt("exchange_id");
				modelBean.setExchange_id( exchange_id );
				data.setData((modelBean));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}

}
