/*
 * Maps a last exchange response onto TransactionLastExchangeReturnValueBean via Gson, returning
 * null for "", "{}" or "[]".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionLastExchangeReturnValueBean;

/**
 * <br>功能简述:最近交易所返回值
 */
public class TransactionLastExchangeReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionLastExchangeReturnValueBean returnValueBean = jsonToTransactionLastExchangeReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionLastExchangeReturnValueBean jsonToTransactionLastExchangeReturnValueBean(String data) {
        TransactionLastExchangeReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            TypeToken<TransactionLastExchangeReturnValueBean> type = new TypeToken<TransactionLastExchangeReturnValueBean>() {
            };
            Gson gson = new Gson();
            // Gson binds JSON names to bean fields. Invalid text is not caught here, so the caller
            // receives Gson's exception instead of null.
            bean = gson.fromJson(data, type.getType());
        }
        return bean;
    }
}
