/*
 * Converts a commodity detail response into a TransactionCommodityDetailModel with header fields
 * R0 to R4. When R1 is true it also builds one TransactionCommodityDetailBean per row of the R4
 * array. Each bean is recorded twice: its code goes into the code list in row order, and the bean
 * is stored under that code. A parse error does not null the result here, unlike the capital query
 * and exchange list parsers.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionCommodityDetailParser extends BaseJsonParser {
    @Override
    public Object parseJson(String data) {
        return jsonToModel(data);
    }

    private TransactionCommodityDetailModel jsonToModel(String json) {

        TransactionCommodityDetailModel model = null;

        if (!json.equals("") && !json.equals("{}") && !json.equals("[]")) {
            // The model is created before parsing starts, so if a later read throws, the partly
            // filled model is returned instead of null.
            model = new TransactionCommodityDetailModel();
            try {
                JSONObject jsonObject = new JSONObject(json);
                model.setR0(jsonObject.getString("R0"));
                model.setR1(jsonObject.getBoolean("R1"));
                model.setR2(jsonObject.getString("R2"));
                model.setR3(jsonObject.getString("R3"));
                // R4 is read here as text and again below as an array. Rows are built only when R1
                // is true, so with R1 false the model carries no beans.
                model.setR4(jsonObject.getString("R4"));
                if (model.isR1()) {
                    JSONArray jsonArray = jsonObject.getJSONArray("R4");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Rows are positional and only selected indices are read. The highest
                        // index is 59, so each row needs at least 60 entries, or JSONException
                        // ends the loop and keeps the rows already added.
                        JSONArray jsonItem = jsonArray.getJSONArray(i);
                        TransactionCommodityDetailBean bean = new TransactionCommodityDetailBean();
                        bean.setCode(jsonItem.getString(0));//合约编号
                        bean.setName(jsonItem.getString(1));//合约名称
                        bean.setMinPriceChangeUnit(jsonItem.getDouble(5));//单位最小变动
                        bean.setOpenState(jsonItem.getInt(8));//开仓状态
                        bean.setCanTransaction(jsonItem.getInt(9));//是否可交易
                        bean.setContractUnit(jsonItem.getDouble(11));//合约单位
                        bean.setSpreadMaxArea(jsonItem.getInt(15));//点差区间上限
                        bean.setMinDelegateUnit(jsonItem.getInt(18));//最小委托单位
                        bean.setMaxDelegateCount(jsonItem.getInt(19));//最大委托单位
                        bean.setMaxPositionNum(jsonItem.getInt(20));//最大持仓笔数
                        bean.setTransactionFee(jsonItem.getDouble(27));//交易费用
                        bean.setOccupiedMargin(jsonItem.getDouble(29));//占用保证金
                        bean.setTransactionFeeMode(jsonItem.getInt(32));//交易费用方式
                        bean.setTransactionFeeTime(jsonItem.getInt(33));//交易费用交收次数
                        bean.setOccupiedMarginMode(jsonItem.getInt(34));//占用保证金方式
                        bean.setExtensionFeeMode(jsonItem.getInt(35));//延期费方式
                        bean.setStopLossSpread(jsonItem.getDouble(36));//止损最小点差
                        bean.setTargetProfitSpread(jsonItem.getDouble(37));//止盈最小点差
                        bean.setLimitPriceSpread(jsonItem.getDouble(38));//限价最小点差
                        bean.setForeexchgeCode(jsonItem.getString(59));//汇率合约编号
                        /*初始化商品代码队列*/
                        model.getCommodityCodeArray().add(bean.getCode());
                        /*初始化商品详情表*/
                        model.getMapBeans().put(bean.getCode(), bean);
                    }
                }
            } catch (JSONException e) {
                // After an exception the model keeps every field and row set before the failing
                // read.
                e.printStackTrace();
            }
        }
        return model;
    }
}
