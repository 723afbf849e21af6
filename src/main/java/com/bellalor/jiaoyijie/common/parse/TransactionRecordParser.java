/*
 * Converts a trade-record reply keyed R0 to R4 into a TransactionRecordModel. When R1 is true,
 * each R4 row becomes a TransactionRecordBean filled from fixed positions and added to the model's
 * list in order.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionRecordBean;
import com.bellalor.jiaoyijie.bean.TransactionRecordModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionRecordParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToModel(jsonstring);
	}
	
	private TransactionRecordModel jsonToModel(String string) {
		TransactionRecordModel model = null;
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return model;
		}
		model = new TransactionRecordModel();

		// Each row must hold at least 21 entries, since index 20 is the last one read. Indices
		// such as 9, 12, 14 and 15 are never read.
		try {
			JSONObject jsonObject = new JSONObject(string);
			String r0 = jsonObject.getString("R0");
			model.setR0(r0);
			boolean r1 = jsonObject.getBoolean("R1");
			model.setR1(r1);
			String r2 = jsonObject.getString("R2");
			model.setR2(r2);
			String r3 = jsonObject.getString("R3");
			model.setR3(r3);
			String r4 = jsonObject.getString("R4");
			model.setR4(r4);
			if( model.isR1() ){//如果返回的数据是true
				JSONArray jsonArray = jsonObject.getJSONArray("R4");
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				for(int i=0,len=jsonArray.length();i<len;i++){
					// A null row from optJSONArray, a short row or a non-numeric field throws on
					// first access and ends the loop.
					JSONArray array = jsonArray.optJSONArray(i);
					TransactionRecordBean bean = new TransactionRecordBean();
					bean.setTransactionOrderId(array.getString(0)); /**成交单号*/
					bean.setEntrusOrderId(array.getString(1)); /**委托单号*/
					bean.setPositionsOrderId(array.getString(2)); /** 持仓单号 */
					
					bean.setTransactionType(array.getInt(3)); /** 入(建)/出(平)仓类型 */
					bean.setOrderType(array.getInt(4)); /** 交易类型 */
					bean.setTradingDirection(array.getString(5)); /**交易方向*/
					
					bean.setTransactionPrice( array.getDouble(6) );
					bean.setTransactionFee(array.getDouble(7)); /**费用*/
					bean.setTransactionNumber(array.getInt(8));  /** 交易数量 */
					
					bean.setCommodityId( array.getString(10));  /** 商品ID */
					// The text at index 11 must match the year-month-day hour:minute:second
					// pattern, or parse throws.
					bean.setTransactionTime( format.parse(array.getString(11)) ); /** 成交时间 */
					
					bean.setSecurityDeposit(array.getDouble(13)); /**保证金*/
					bean.setRelatedOrderId(array.getString(16)); /**关联单号*/
					bean.setProfitLoss(array.getDouble(18)); /**盈亏*/
					bean.setCloseMargin(array.getDouble(20));
					
					model.getBeans().add(bean);
				}
			}
		} catch (Exception e) {
			// The exception is only printed. The caller gets the model with every row added before
			// the failure and no sign that later rows were dropped.
			e.printStackTrace();
		}
		
		return model;
	}

}
