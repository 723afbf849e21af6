/*
 * Reads a quote reply whose top-level keys are R0 to R4 into a TransactionBuyNewestPriceModel.
 * When R1 is true, each row of the R4 array becomes a TransactionNewestPriceBean, stored in the
 * model's map under its code.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.TransactionBuyNewestPriceModel;
import com.bellalor.jiaoyijie.bean.TransactionNewestPriceBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionNewestPriceParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToModel(jsonstring);
	}

	private TransactionBuyNewestPriceModel jsonToModel(String string) {
		TransactionBuyNewestPriceModel model = null;
		// Null comes back only for these three exact texts. Any other input yields a model object,
		// even when parsing fails.
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return model;
		}
		model = new TransactionBuyNewestPriceModel();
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
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				// R4 is read twice: as text above for every reply, and as an array of rows here
				// only when R1 is true.
				JSONArray jsonArray = jsonObject.getJSONArray("R4");
				for(int i=0;i<jsonArray.length();i++){
					JSONArray array = jsonArray.getJSONArray(i);
					TransactionNewestPriceBean bean = new TransactionNewestPriceBean();
					// Rows are positional: indices 0 to 4 hold the prices and index 9 holds the
					// code, so each row needs at least ten entries.
					bean.setNewestPrice( array.getDouble(0) );
					bean.setBuyPrice( array.getDouble(1) );
					bean.setSellPrice( array.getDouble(2) );
					bean.setHighPrice( array.getDouble(3) );
					bean.setLowPrice( array.getDouble(4) );
					bean.setCode( array.getString(9) );
					model.getMapNewestPriceBeans().put( bean.getCode() , bean);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing key, a wrong type or a short row, is only printed.
			// The model keeps whatever fields and map entries were set before it.
			e.printStackTrace();
		}
		return model;
	}

}
