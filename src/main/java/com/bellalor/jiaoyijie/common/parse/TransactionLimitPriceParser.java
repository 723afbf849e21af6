/*
 * Converts a limit order response into a TransactionLimitPriceModel with header fields R0 to R4.
 * When R1 is true it also builds one TransactionLimitPriceBean per positional row of R4, including
 * a parsed order time. The model is created before parsing and is returned even after an error,
 * keeping the rows added so far.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionLimitPriceBean;
import com.bellalor.jiaoyijie.bean.TransactionLimitPriceModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionLimitPriceParser extends BaseJsonParser {
    @Override
    public Object parseJson(String data) {
        return jsonToModel(data);
    }

    private TransactionLimitPriceModel jsonToModel(String json) {
        TransactionLimitPriceModel model = null;
        if (!json.equals("") && !json.equals("{}") && !json.equals("[]")) {
            model = new TransactionLimitPriceModel();
            try {
                JSONObject jsonObject = new JSONObject(json);
                model.setR0(jsonObject.getString("R0"));
                model.setR1(jsonObject.getBoolean("R1"));
                model.setR2(jsonObject.getString("R2"));
                model.setR3(jsonObject.getString("R3"));
                model.setR4(jsonObject.getString("R4"));
                if (model.isR1()) {
                    JSONArray jsonArray = jsonObject.getJSONArray("R4");
                    // One formatter is reused for every row. Its pattern is year-month-day
                    // hour:minute:second, and it uses the device's default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        // optJSONArray gives null for a row that is not an array. The next read
                        // then throws NullPointerException, which the broad catch below also
                        // handles.
                        JSONArray jsonItem = jsonArray.optJSONArray(i);
                        TransactionLimitPriceBean bean = new TransactionLimitPriceBean();
                        // Rows are read by index up to 23, so each row needs at least 24 entries.
                        bean.setLimitOrderId(jsonItem.getString(0));//限价委托订单id
                        bean.setLimitOrderPrice(jsonItem.getDouble(1));//限价委托价格
                        bean.setNumber(jsonItem.getInt(2));//数量
                        bean.setRelatedOrderId(jsonItem.getString(8));//关联订单id
                        bean.setProfitPrice(jsonItem.getDouble(10));//止盈价格
                        bean.setLossPrice(jsonItem.getDouble(11));//止损价格
                        bean.setTradingDirection(jsonItem.getString(12));//交易方向
                        bean.setOrderType(jsonItem.getInt(13));//委托类型
                        bean.setLimitPriceFlag(jsonItem.getInt(14));//限价方式
                        bean.setValidity(jsonItem.getInt(18));//有效期
                        bean.setCommodityCode(jsonItem.getString(20));//合约编号
                        // sdf.parse throws ParseException for text that does not match the
                        // pattern, ending the loop at that row.
                        bean.setOrderTime(sdf.parse(jsonItem.getString(23)));//委托时间
                        model.getBeans().add(bean);
                    }
                }
            } catch (Exception e) {
                // Catching Exception covers JSONException, ParseException and the null row case
                // alike, and none of them nulls the model.
                e.printStackTrace();
            }
        }
        return model;
    }
}
