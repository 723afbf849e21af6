/*
 * Maps a telephone code confirmation response onto TransactionConfirmTelephoneCodeReturnValueBean
 * with Gson, returning null when the text is "", "{}" or "[]".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionConfirmTelephoneCodeReturnValueBean;

/**
 * <br>功能简述:确认手机验证码返回值
 */
public class TransactionConfirmTelephoneCodeReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionConfirmTelephoneCodeReturnValueBean returnValueBean = jsonToTransactionConfirmTelephoneCodeReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionConfirmTelephoneCodeReturnValueBean jsonToTransactionConfirmTelephoneCodeReturnValueBean(String data) {
        TransactionConfirmTelephoneCodeReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            TypeToken<TransactionConfirmTelephoneCodeReturnValueBean> type = new TypeToken<TransactionConfirmTelephoneCodeReturnValueBean>() {
            };
            Gson gson = new Gson();
            // Gson fills fields by matching JSON names. Malformed text is not caught here, so
            // Gson's unchecked exception reaches the caller instead of a null result.
            bean = gson.fromJson(data, type.getType());
        }
        return bean;
    }
}
