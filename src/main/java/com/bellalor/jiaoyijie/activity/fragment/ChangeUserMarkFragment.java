/*
 * Lets the user enter a remark name for another user and save it to the server. The caller sets
 * the target id with setMark_update_userid. A tap on the right header action sends the trimmed
 * text in a POST tagged with task id 1036, and onUpdateUI handles the matching reply. On success
 * it writes the new remark into the cached room list in MainActivity and the member list in
 * JiaoYiJieApplication. It then broadcasts the remark under Change_Mark_Callback and returns to
 * the previous screen.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ChatListItemModel;
import com.bellalor.jiaoyijie.bean.MemberInfoModel;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 
 * 类说明 ：修改用户备注
 * 
 */
public class ChangeUserMarkFragment extends BaseFragment implements View.OnTouchListener {
	private View top;
	private EditText et_mark;
	private View progress;
	private String mark_update_userid;

	/**
	 * Must be called with a decimal user id before a save. The id is sent to the server and later
	 * parsed with Integer.valueOf when the reply arrives, which throws on null or non-numeric
	 * text.
	 */
	public void setMark_update_userid(String mark_update_userid) {
		this.mark_update_userid = mark_update_userid;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void initView(int id, View view) {
		view.setOnTouchListener(this);
		super.initView(id, view);
		progress=view.findViewById(R.id.progress_changemark);
		top = view.findViewById(R.id.change_mark_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = ((TextView) top.findViewById(R.id.text_right));
		// Turns the inherited right header item into a plain save label by clearing its compound
		// drawables.
		mRightText.setText("保存");
		mRightText.setCompoundDrawables(null, null, null, null);	
		right.setOnClickListener(this);
		et_mark=(EditText) view.findViewById(R.id.et_change_mark);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.layout_right:
			// The remark is sent only when Utils.notEmpty accepts the trimmed text; otherwise a
			// prompt asks for a remark name.
			if (Utils.notEmpty(et_mark.getText().toString().trim())) {
				tips("保存中...");
				requestUpdateUserMark(et_mark.getText().toString().trim());
			}else{
				tips("请输入备注名");
			}
			break;
		}
	}


	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The progress view is hidden for every reply, including a null one, before anything else
		// is checked.
		setProgressShow(progress, false);
		if (null != data) {
			if (taskId == 1036) {
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				// A retcode of 1 counts as success here; any other value shows the server's retmsg
				// and stays on this screen.
				if (valueBean.getRetcode() == 1) {
					// Room entries compare user ids against the parsed int, while member entries
					// below compare them with String.equals. Each loop updates only the first
					// matching entry and leaves its cache unchanged when nothing matches.
					for(int i=0;i<MainActivity.roomListBean.getData().size();i++){
						if(((ChatListItemModel) MainActivity.roomListBean.getData().get(i)).getUser_id()==Integer.valueOf(mark_update_userid)){
							((ChatListItemModel) MainActivity.roomListBean.getData().get(i)).setMark(et_mark.getText().toString().trim());
							break;
						}
					}
					for(int i=0;i<JiaoYiJieApplication.userListBean.getData().size();i++){
						if(((MemberInfoModel) JiaoYiJieApplication.userListBean.getData().get(i)).getUser_id().equals(mark_update_userid)){
							((MemberInfoModel) JiaoYiJieApplication.userListBean.getData().get(i)).setMark(et_mark.getText().toString().trim());
							break;
						}
					}
					tips("保存成功");
					// Receivers registered for this action get the new remark in the extra named
					// mark.
					Intent pIntent=new Intent("Change_Mark_Callback");
					Bundle bundle=new Bundle();
					bundle.putString("mark", et_mark.getText().toString().trim());
					pIntent.putExtras(bundle);
					mOwnActivity.sendBroadcast(pIntent);
					mOwnActivity.goBack();
				}else{
					tips(valueBean.getRetmsg());
				}
				
			}
		}
	}

	/**
	 * 网络请求修改用户备注名
	 * 
	 */
	private void requestUpdateUserMark(String mark) {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		// The caller's own id and token come from the inherited mUserInfoBean.
		// update_target_userid names the user whose remark changes, and target carries the new
		// text.
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("update_target_userid", mark_update_userid);
		params.add("target", mark);
		// Task id 1036 is the value onUpdateUI checks to recognize this reply.
		httpPostRequest("http://api.app.example/api_v20/AdminUser/Update_Profile_new",
				1036, params);
	}

	@Override
	protected int getViewId() {
		return R.layout.change_mark;
	}

	@Override
	public String getFragmentName() {
		return "修改用户备注";
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch on the root view keeps touches from falling through to views
		// beneath this screen.
		return true;
	}

}
