/*
 * Maps a get-telephone-code response onto TransactionGetTelephoneCodeReturnValueBean with Gson,
 * giving null for empty input.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionGetTelephoneCodeReturnValueBean;

/**
 * <br>功能简述:获取手机验证码返回值
 */
public class TransactionGetTelephoneCodeReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionGetTelephoneCodeReturnValueBean returnValueBean = jsonToTransactionGetTelephoneCodeReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionGetTelephoneCodeReturnValueBean jsonToTransactionGetTelephoneCodeReturnValueBean(String data) {
        TransactionGetTelephoneCodeReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            TypeToken<TransactionGetTelephoneCodeReturnValueBean> type = new TypeToken<TransactionGetTelephoneCodeReturnValueBean>() {
            };
            Gson gson = new Gson();
            // Field values come from matching JSON names. Parse errors are not caught, so Gson's
            // exception reaches the caller rather than a null.
            bean = gson.fromJson(data, type.getType());
        }
        return bean;
    }
}
