/*
 * Maps a find-password response onto TransactionFindPwdReturnValueBean through Gson, with null for
 * the three empty texts.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionFindPwdReturnValueBean;

/**
 * <br>功能简述:找回登录密码
 */
public class TransactionFindPwdReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionFindPwdReturnValueBean returnValueBean = jsonToTransactionFindPwdReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionFindPwdReturnValueBean jsonToTransactionFindPwdReturnValueBean(String data) {
        TransactionFindPwdReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            TypeToken<TransactionFindPwdReturnValueBean> type = new TypeToken<TransactionFindPwdReturnValueBean>() {
            };
            Gson gson = new Gson();
            // Gson reads fields by name. A syntax error is not caught in this method and
            // propagates to the caller as an unchecked exception.
            bean = gson.fromJson(data, type.getType());
        }
        return bean;
    }
}
