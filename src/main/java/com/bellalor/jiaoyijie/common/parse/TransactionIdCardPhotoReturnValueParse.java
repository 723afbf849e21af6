/*
 * Reads an ID card photo response into TransactionIdCardPhotoReturnValueBean through nested flags.
 * R0 to R4 are always read, R5 only when R1 is true, and R6 to R11 only when R5 is also true.
 * Empty input or any parse failure returns null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionIdCardPhotoReturnValueBean;
import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionIdCardPhotoReturnValueParse extends BaseJsonParser {

    @Override
    public Object parseJson(String data) {
        TransactionIdCardPhotoReturnValueBean returnValueBean = jsonToTransactionIdCardPhotoReturnValueBean(data);
        return returnValueBean;
    }

    private TransactionIdCardPhotoReturnValueBean jsonToTransactionIdCardPhotoReturnValueBean(String data) {
        TransactionIdCardPhotoReturnValueBean bean = null;
        if (!data.equals("") && !data.equals("{}") && !data.equals("[]")) {
            try {

                JSONObject jsonObject = new JSONObject(data);
                bean = new TransactionIdCardPhotoReturnValueBean();
                Log.e("=================>", bean.toString());
                bean.setR0(jsonObject.getInt("R0"));
                bean.setR1(jsonObject.getBoolean("R1"));
                bean.setR2(jsonObject.getString("R2"));
                bean.setR3(jsonObject.getString("R3"));
                bean.setR4(jsonObject.getInt("R4"));
                // When R1 is false, R5 to R11 are never set, so they keep whatever defaults the
                // bean gives them.
                if (jsonObject.getBoolean("R1")) {
                    bean.setR5(jsonObject.getBoolean("R5"));
                    // With R1 and R5 both true, all six strings R6 to R11 are required. With R5
                    // false they are set to empty strings, so callers see blank values.
                    if (jsonObject.getBoolean("R5")) {
                        bean.setR6(jsonObject.getString("R6"));
                        bean.setR7(jsonObject.getString("R7"));
                        bean.setR8(jsonObject.getString("R8"));
                        bean.setR9(jsonObject.getString("R9"));
                        bean.setR10(jsonObject.getString("R10"));
                        bean.setR11(jsonObject.getString("R11"));
                    } else {
                        bean.setR6("");
                        bean.setR7("");
                        bean.setR8("");
                        bean.setR9("");
                        bean.setR10("");
                        bean.setR11("");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any missing required key discards the bean, including the header values already
                // read.
                bean = null;
            }
        }
        return bean;
    }
}
