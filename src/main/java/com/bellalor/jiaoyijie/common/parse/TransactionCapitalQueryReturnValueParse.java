/*
 * Turns a capital query response into a TransactionCapitalQueryReturnValueBean that holds four
 * header values, R0 to R3, and a list built from the R4 array. Each R4 row is a positional array
 * mapped onto a TransactionCapitalQueryListModel. parseJson only delegates to the private
 * converter, which returns null for empty input or for any parse failure.
 */
package com.bellalor.jiaoyijie.common.parse;

import android.util.Log;

import com.bellalor.jiaoyijie.bean.TransactionCapitalQueryListModel;
import com.bellalor.jiaoyijie.bean.TransactionCapitalQueryReturnValueBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>功能简述:资金查询返回值
 */
public class TransactionCapitalQueryReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionCapitalQueryReturnValueBean returnValueBean = jsonToTransactionCapitalQueryReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionCapitalQueryReturnValueBean jsonToTransactionCapitalQueryReturnValueBean(String data) {
        TransactionCapitalQueryReturnValueBean bean = null;
        // Only the exact texts "", "{}" and "[]" count as empty and give null. The input must not
        // be null, because equals is called on it directly.
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                bean = new TransactionCapitalQueryReturnValueBean();
                int R0 = jsonObject.getInt("R0");
                boolean R1 = jsonObject.getBoolean("R1");
                String R2 = jsonObject.getString("R2");
                String R3 = jsonObject.getString("R3");
                bean.setR0(R0);
                bean.setR1(R1);
                bean.setR2(R2);
                bean.setR3(R3);
                List<TransactionCapitalQueryListModel> query_list = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("R4");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each row is read by index 0 to 9, so a row with fewer than ten entries
                    // throws JSONException. The whole result then becomes null, not a shorter
                    // list.
                    JSONArray jsonArrayChild = jsonArray.getJSONArray(i);
                    TransactionCapitalQueryListModel model = new TransactionCapitalQueryListModel();
                    model.setType(jsonArrayChild.getString(0));
                    model.setStatus(jsonArrayChild.getString(1));
                    model.setBankId(jsonArrayChild.getInt(2));
                    model.setSerialNumber(jsonArrayChild.getInt(3));
                    model.setRelationNumbers(jsonArrayChild.getInt(4));
                    model.setCapitalAmount(jsonArrayChild.getDouble(5));
                    model.setCapitalBalance(jsonArrayChild.getDouble(6));
                    model.setData(jsonArrayChild.getString(7));
                    model.setAccountName(jsonArrayChild.getString(8));
                    model.setRemarks(jsonArrayChild.getString(9));
                    query_list.add(model);
                }
                bean.setR4(query_list);
            } catch (JSONException e) {
                e.printStackTrace();
                // Resetting to null drops a bean that may already hold R0 to R3, so callers get
                // either a complete result or none.
                bean = null;
            }
        }
        return bean;
    }
}
