/*
 * Parses the envelope of an exchange request response into TransactionExchangeResquestData. It
 * copies retcode and retmsg and, when retcode is 1, hands the data object to
 * TransactionExchangeListParse.
 */
package com.bellalor.jiaoyijie.common.parse;

import android.util.Log;

import com.bellalor.jiaoyijie.bean.TransactionExchangeList;
import com.bellalor.jiaoyijie.bean.TransactionExchangeResquestData;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionExchangeResquestParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionExchangeResquestData resquestData = jsonToTransactionExchangeResquestData(data);
        return resquestData;
    }

    private TransactionExchangeResquestData jsonToTransactionExchangeResquestData(String data) {
        TransactionExchangeResquestData bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int retcode = jsonObject.getInt("retcode");
                String retmsg = jsonObject.getString("retmsg");
                bean = new TransactionExchangeResquestData();
                bean.setRetcode(retcode);
                bean.setRetmsg(retmsg);
                // Any retcode other than 1 returns a bean with only retcode and retmsg set and no
                // data.
                if (retcode == 1) {
                    BaseJsonParser listParse = new TransactionExchangeListParse();
                    // This call requires data to be a JSON object. Anything else throws here, and
                    // the whole result becomes null.
                    jsonObject.getJSONObject("data");
                    // The inner parser receives the data object as text and catches its own
                    // errors, so a failure there leaves data null rather than nulling this bean.
                    // For example, an empty data object becomes the text {} and yields null data.
                    TransactionExchangeList transactionExchangeList = (TransactionExchangeList) listParse.parseJson(jsonObject.getString("data"));
                    bean.setData(transactionExchangeList);
                    return bean;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bean = null;
            }
        }
        return bean;
    }
}
