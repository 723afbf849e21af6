package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.EntrustRecordBean;
import com.bellalor.jiaoyijie.bean.EntrustRecordModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 委托记录 (T1=7 当日委托, T1=56 历史委托). Each R4 row is read by fixed index in the layout of the
 * limit order rows (TransactionLimitPriceParser), with the order status at index 3.
 */
public class EntrustRecordParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToModel(jsonstring);
	}

	/**
	 * Empty, "{}" or "[]" give null. Any other input yields a model, which may be only partly
	 * filled.
	 */
	private EntrustRecordModel jsonToModel(String string) {
		EntrustRecordModel model = null;
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return model;
		}
		model = new EntrustRecordModel();
		try {
			JSONObject jsonObject = new JSONObject(string);
			model.setR0(jsonObject.getString("R0"));
			model.setR1(jsonObject.getBoolean("R1"));
			model.setR2(jsonObject.getString("R2"));
			model.setR3(jsonObject.getString("R3"));
			model.setR4(jsonObject.getString("R4"));
			if (model.isR1()) {//如果返回的数据是true
				JSONArray jsonArray = jsonObject.getJSONArray("R4");
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				for (int i = 0, len = jsonArray.length(); i < len; i++) {
					JSONArray array = jsonArray.optJSONArray(i);
					EntrustRecordBean bean = new EntrustRecordBean();
					bean.setEntrusOrderId(array.getString(0));//委托单号
					bean.setEntrusOrderPrice(array.getDouble(1));//委托价格
					bean.setEntrusOrderNum(array.getInt(2));//委托数量
					bean.setEntrusStatus(array.getInt(3));//委托状态
					bean.setTradingDirection(array.getString(12));//交易方向
					bean.setOrderType(array.getInt(13));//委托类型
					bean.setValidity(array.getInt(18));//有效期
					bean.setCommodityCode(array.getString(20));//商品代码
					bean.setOrderTime(format.parse(array.getString(23)));//下单时间
					model.getBeans().add(bean);
				}
			}
		} catch (Exception e) {
			// Any failure stops the loop, and rows added before it stay in the returned model.
			e.printStackTrace();
		}
		return model;
	}

}
