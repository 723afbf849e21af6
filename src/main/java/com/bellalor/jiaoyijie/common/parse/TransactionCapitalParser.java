/*
 * Reads a capital response with fields R0 to R4 into a TransactionCapitalModel. When R1 is true,
 * it also reads R4 as an array of positional values into a TransactionCapitalBean attached to the
 * model.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionCapitalBean;
import com.bellalor.jiaoyijie.bean.TransactionCapitalModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionCapitalParser extends BaseJsonParser {
	@Override
	public Object parseJson(String json) {
		return jsonToModel(json);
	}

	/**
	 * json转为实体
	 */
	private TransactionCapitalModel jsonToModel(String json) {
		TransactionCapitalModel model = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return model;
		// The model is created before parsing, so a JSONException returns a partly filled model
		// rather than null.
		model = new TransactionCapitalModel();
		try {
			JSONObject jsonObject = new JSONObject(json);
			model.setR0(jsonObject.getString("R0"));
			model.setR1(jsonObject.getBoolean("R1"));
			model.setR2(jsonObject.getString("R2"));
			model.setR3(jsonObject.getString("R3"));
			model.setR4(jsonObject.getString("R4"));
			
			// A false R1 returns right after the header fields, leaving the capital bean unset.
			if(!model.isR1()){
				return model;
			}
			
			TransactionCapitalBean bean = new TransactionCapitalBean();
			JSONArray jsonArray = jsonObject.getJSONArray("R4");
			// Positions are fixed: 0 to 2 hold account, user and broker, 7 the capital account id,
			// and 8, 16 to 18, 21 and 24 to 26 the amounts. An index past the end throws, and the
			// model is returned without a bean.
			bean.setLoginAccount(jsonArray.getString(0));
			bean.setUserName(jsonArray.getString(1));
			bean.setBrokerName(jsonArray.getString(2));
			bean.setCapitalAccountId(jsonArray.getString(7));
			bean.setEarlyInterest(jsonArray.getDouble(8));
			bean.setFreeMargin(jsonArray.getDouble(16));
			bean.setFrozenMargin(jsonArray.getDouble(17));
			bean.setOccupiedMargin(jsonArray.getDouble(18));
			bean.setFreezeFees(jsonArray.getDouble(21));
			bean.setCumulativeHandlingCharge(jsonArray.getDouble(24));
			bean.setBreakEven(jsonArray.getDouble(25));
			bean.setFloatProfitAndLoss(jsonArray.getDouble(26));
			
			model.setTransactionCapitalBean(bean);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

}
