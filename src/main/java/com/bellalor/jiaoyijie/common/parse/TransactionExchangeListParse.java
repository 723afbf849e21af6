/*
 * Builds a TransactionExchangeList from an exchange list response: the user name, the last
 * exchange id and one TransactionExchangeListModel per object in exchange_list. The trading_status
 * and bank_status flags of each object decide which account fields are read, and fields that are
 * skipped are stored as empty strings. TransactionExchangeResquestParse also calls it on the data
 * object of a successful request.
 */
package com.bellalor.jiaoyijie.common.parse;

import android.util.Log;

import com.bellalor.jiaoyijie.bean.TransactionExchangeList;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>功能简述:交易所列表
 */
public class TransactionExchangeListParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionExchangeList transactionExchangeList = jsonToTransactionExchangeList(data);
        return transactionExchangeList;
    }

    private TransactionExchangeList jsonToTransactionExchangeList(String data) {
        TransactionExchangeList bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                Log.d("======================", "exchange list response received");
                // user_name and last_exchange_id are required. If either is missing, the method
                // throws before the bean exists and returns null.
                String user_name = jsonObject.getString("user_name");
                int last_exchange_id = jsonObject.getInt("last_exchange_id");
                bean = new TransactionExchangeList();
                bean.setUser_name(user_name);
                bean.setLast_exchange_id(last_exchange_id);
                List<TransactionExchangeListModel> exchange_list = new ArrayList<TransactionExchangeListModel>();
                JSONArray jsonArray = jsonObject.getJSONArray("exchange_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectChild = jsonArray.getJSONObject(i);
                    TransactionExchangeListModel model = new TransactionExchangeListModel();
                    model.setTrading_status(jsonObjectChild.getInt("trading_status"));
                    model.setBank_status(jsonObjectChild.getInt("bank_status"));
                    model.setExchange_logo_url(jsonObjectChild.getString("exchange_logo_url"));
                    model.setExchange_name(jsonObjectChild.getString("exchange_name"));
                    model.setExchange_short_name(jsonObjectChild.getString("exchange_short_name"));
                    model.setExchange_id(jsonObjectChild.getInt("exchange_id"));
                    // A trading_status of 0 reads no account data, so trading_account, telephone
                    // and the bank keys may be absent from that object without failing the parse.
                    if (jsonObjectChild.getInt("trading_status") == 0) {
                        model.setBank_account("");//银行账号
                        model.setBank_code("");//银行code
                        model.setTrading_account("");//交易账号
                        model.setTelephone("");//手机号
                    } else {
                        model.setTrading_account(jsonObjectChild.getString("trading_account"));//交易帐号
                        model.setTelephone(jsonObjectChild.getString("telephone"));
                        // Example: trading_status 1 with bank_status 0 reads trading_account and
                        // telephone but leaves bank_account and bank_code as empty strings. When
                        // both statuses are nonzero, all four keys are required.
                        if (jsonObjectChild.getInt("bank_status") == 0) {
                            model.setBank_account("");//银行账号
                            model.setBank_code("");//银行code
                        } else {
                            model.setBank_account(jsonObjectChild.getString("bank_account"));//银行账号
                            model.setBank_code(jsonObjectChild.getString("bank_code"));//银行code
                        }
                    }
                    exchange_list.add(model);
                }
                bean.setExchange_list(exchange_list);
            } catch (JSONException e) {
                e.printStackTrace();
                // One bad entry in exchange_list discards the whole list along with the header
                // fields.
                bean = null;
            }
        }
        return bean;
    }
}
