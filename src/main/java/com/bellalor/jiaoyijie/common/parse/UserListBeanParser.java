/*
 * Builds a UserListBean from a member-list reply. When retcode is "1", each object in the data
 * array becomes a MemberInfoModel with seven string fields, collected in array order.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.MemberInfoModel;
import com.bellalor.jiaoyijie.bean.UserListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToUserListBean(jsonstring);
	}
	
	private UserListBean jsonToUserListBean( String string ){
		UserListBean listBean = null;
		if ( string.equals("") || string.equals("{}") || string.equals("[]") ) {
			return null;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(string);
			String retcode = getValueByName(jsonObject, "retcode");
			// Any other retcode returns null. Retcode "1" with an empty data array gives a bean
			// holding an empty list.
			if( retcode.equals("1") ){
				listBean = new UserListBean();
				List<MemberInfoModel> temps = new ArrayList<MemberInfoModel>();
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for( int i=0;i<jsonArray.length();i++){
					JSONObject jsonobj = jsonArray.getJSONObject(i);
					MemberInfoModel model = new MemberInfoModel();
					// Every key, including "moblie" as spelled, must be present in each object.
					// Otherwise the JSONException discards the whole list and null is returned.
					model.setAddtime( jsonobj.getString("addtime") );
					model.setUser_id( jsonobj.getString("user_id") );
					model.setUsername( jsonobj.getString("username"));
					model.setNick_name( jsonobj.getString("nick_name"));
					model.setMark( jsonobj.getString("mark") );
					model.setAvatar_url(jsonobj.getString("avatar_url"));
					model.setMoblie(jsonobj.getString("moblie"));
					temps.add(model);
				}
				listBean.setData(temps);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listBean = null;
		}
		
		return listBean;
	}
	
}
