/*
 * Maps a trading login response onto TransactionLoginReturnValueBean through Gson, returning null
 * for empty input.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionLoginReturnValueBean;

/**
 * <br>功能简述:交易登录返回值
 */
public class TransactionLoginReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionLoginReturnValueBean returnValueBean = jsonToTransactionLoginReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionLoginReturnValueBean jsonToTransactionLoginReturnValueBean(String data) {
        TransactionLoginReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            TypeToken<TransactionLoginReturnValueBean> type = new TypeToken<TransactionLoginReturnValueBean>() {
            };
            Gson gson = new Gson();
            // Gson fills the bean by field name. Malformed input is not caught in this method, so
            // the exception propagates to the caller.
            bean = gson.fromJson(data, type.getType());
        }
        return bean;
    }
}
