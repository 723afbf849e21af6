/*
 * Turns a positions reply keyed R0 to R4 into a TransactionPositionsModel. When R1 is true, each
 * R4 row is read by fixed index into a TransactionPositionsBean and appended to the model's list.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionPositionsBean;
import com.bellalor.jiaoyijie.bean.TransactionPositionsModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionPositionsParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToModel(jsonstring);
	}
	
	private TransactionPositionsModel jsonToModel( String string ){
		TransactionPositionsModel model = null;
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return model;
		}
		model = new TransactionPositionsModel();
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
				// The text at index 36 must follow this year-month-day hour:minute:second pattern,
				// or parse throws and the loop ends.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				for(int i=0,len=jsonArray.length();i<len;i++){
					// optJSONArray gives null for a row that is not an array. The following
					// getString then fails and ends the loop like any other exception.
					JSONArray array = jsonArray.optJSONArray(i);
					TransactionPositionsBean bean = new TransactionPositionsBean();
					/*委托ID*/
					bean.setOrderId(array.getString(1));
					/**总持仓数量*/
					bean.setPositionNum( array.getInt(11) );
					/**持仓价格*/
					bean.setPositionPrice( array.getDouble(13) );
					/**可平数量*/
					bean.setCreateNum(array.getInt(14));
					/**可平价格*/
					bean.setCreatePrice( array.getDouble(15) );
					/**止损价格*/
					bean.setLossPrice( array.getDouble(20) );
					/**止盈价格*/
					bean.setProfitPrice(array.getDouble(21));
					/**浮动盈亏*/
					bean.setFloatingProfitLoss(array.getDouble(25));
					/**交易方向*/
					bean.setTradingDirection(array.getString(28));
					/**商品代码*/
					bean.setCommodityCode( array.getString(33) );
					/**委托时间*/
					bean.setEntrusTime( format.parse(array.getString(36)));
					
					// A bean is added only after all its fields parse, so a row that fails midway
					// adds nothing. Each row needs at least 37 entries, since index 36 is read.
					model.getBeans().add(bean);
				}
			}
		} catch (Exception e) {
			// The caller still gets the model, holding the rows appended before the failing one.
			e.printStackTrace();
		}
		return model;
	}

}
