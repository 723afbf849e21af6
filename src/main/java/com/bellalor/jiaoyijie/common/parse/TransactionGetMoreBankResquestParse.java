/*
 * Parses a bank list response into TransactionGetMoreBankResquestData. retcode and retmsg are set
 * on every returned bean, and for retcode 1 a list of TransactionGetMoreBankModel is built from
 * the objects in the data array. Every bank field is required, so a successful response yields
 * either the complete list or null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankModel;
import com.bellalor.jiaoyijie.bean.TransactionGetMoreBankResquestData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionGetMoreBankResquestParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionGetMoreBankResquestData resquestData = jsonToTransactionGetMoreBankResquestData(data);
        return resquestData;
    }

    private TransactionGetMoreBankResquestData jsonToTransactionGetMoreBankResquestData(String data) {
        TransactionGetMoreBankResquestData bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int retcode = jsonObject.getInt("retcode");
                String retmsg = jsonObject.getString("retmsg");
                bean = new TransactionGetMoreBankResquestData();
                bean.setRetcode(retcode);
                bean.setRetmsg(retmsg);
                // Only retcode 1 reads data. Any other code returns the envelope alone, so data
                // need not be an array in that case.
                if (retcode == 1) {
                    List<TransactionGetMoreBankModel> mydata = new ArrayList<TransactionGetMoreBankModel>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an object containing every key read below,
                        // including the in and out money and time fields and their tips. One
                        // missing key throws and empties the whole result.
                        JSONObject jsonObjectChild = jsonArray.getJSONObject(i);
                        TransactionGetMoreBankModel modelBean = new TransactionGetMoreBankModel();
                        modelBean.setBid(jsonObjectChild.getInt("bid"));
                        modelBean.setBankCode(jsonObjectChild.getString("bankCode"));
                        modelBean.setBankCode(jsonObjectChild.getString("bankCode"));
                        modelBean.setBankName(jsonObjectChild.getString("bankName"));
                        modelBean.setShortName(jsonObjectChild.getString("shortName"));
                        modelBean.setBankLogo(jsonObjectChild.getString("bankLogo"));
                        modelBean.setBankStatus(jsonObjectChild.getInt("bankStatus"));
                        modelBean.setExchangeId(jsonObjectChild.getInt("exchangeId"));
                        modelBean.setInMoney(jsonObjectChild.getString("inMoney"));
                        modelBean.setInMoneyTips(jsonObjectChild.getString("inMoneyTips"));
                        modelBean.setInTime(jsonObjectChild.getString("inTime"));
                        modelBean.setInTimeTips(jsonObjectChild.getString("inTimeTips"));
                        modelBean.setOutMoney(jsonObjectChild.getString("outMoney"));
                        modelBean.setOutMoneyTips(jsonObjectChild.getString("outMoneyTips"));
                        modelBean.setOutTime(jsonObjectChild.getString("outTime"));
                        modelBean.setOutTimeTips(jsonObjectChild.getString("outTimeTips"));
                        mydata.add(modelBean);
                    }
                    bean.setData(mydata);
                    return bean;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The partly built bean holding retcode and retmsg is dropped, so after a parse
                // error the caller cannot read the server message.
                bean = null;
            }
        }
        return bean;
    }
}
