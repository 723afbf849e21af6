/*
 * Collects two star ratings and a text comment for the customer-service call named by the call_id
 * argument, and posts them to the server as task 1017. The two rating-bar listeners store each
 * rating as a whole-number string. check() gates the submit button, and requesPostComment() builds
 * the request from the common params plus the user's credentials. onUpdateUI() parses the reply
 * for task 1017 and shows either a success prompt or the server's message. The tab host is hidden
 * when the fragment is created and shown again when its view is destroyed.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;

/**
 * 客服评论界面
 * 
 */
public class CustomServiceCommentFragment extends BaseFragment implements View.OnTouchListener{
	private Button btn_custom_comment;
	private RatingBar rt_attitude,rt_professional;
	private EditText et_comment;
	private String attitude_star,professional_star;
	private String call_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Hidden here and restored in onDestroyView, so these two calls must stay paired.
		mOwnActivity.setTabHostVisible(false);
		Bundle bundle = this.getArguments();
		// The arguments must carry a call_id; it is sent unchanged as the call_id request field.
		call_id=bundle.getString("call_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// onTouch returns true, so the root view consumes every touch it receives.
		view.setOnTouchListener(this);
		View mTopParent = view.findViewById(R.id.custom_comment_top);
		mTopParent.setVisibility(View.VISIBLE);
		// Stored in the inherited left field; its id matches the back case in onClick.
		left = mTopParent.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		rt_attitude=(RatingBar)view.findViewById(R.id.ratingBar_taidu);
		rt_professional=(RatingBar)view.findViewById(R.id.ratingBar_zhuanye);
		et_comment=(EditText)view.findViewById(R.id.edit_custom_comment);
		btn_custom_comment=(Button)view.findViewById(R.id.button_custom_commit);
		
		rt_attitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The float rating is truncated, so 3.5 becomes "3". The string stays null until
				// the bar first changes, which check() treats as unrated.
				int rat=(int)rating;
				attitude_star=String.valueOf(rat);			}
		});
		
		rt_professional.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				int rat=(int)rating;
				professional_star=String.valueOf(rat);
			}
		});
		
		// Clicks are handled by this fragment's onClick.
		btn_custom_comment.setOnClickListener(this);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		if(taskId==1017){
			BaseJsonParser jsonParser=new ReturnValueParse();
			// Null data or a null parse result ends handling without any prompt.
			ReturnValueBean returnBeans = data == null ? null : (ReturnValueBean)jsonParser.parseJson((String)data);
			if (returnBeans == null) {
				return;
			}
				// A retcode of 1 means success; any other code shows the server's retmsg.
				if(returnBeans.getRetcode()==1){
					tips("评论成功");
				}else{
					tips(returnBeans.getRetmsg());
				}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_custom_commit:
			// The request is sent only when check() passes; on failure check() has already shown
			// its own prompt.
			boolean bool=check();
			if(bool){
				requesPostComment();
			}
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
		default:
			break;
		}
	}

	/**
	 * Checks the attitude rating, then the professional rating, then the comment text, and stops
	 * at the first failure with that step's prompt. For example, attitude "3" with professional
	 * null shows the professional prompt even if the comment is also empty.
	 */
	private boolean check(){
		boolean result=false;
		// A rating must be at least 1.0, so zero stars fails with the same prompt as no rating at
		// all.
		if(attitude_star!=null&&!attitude_star.equals("")&&Float.valueOf(attitude_star)>=1.0){
			if(professional_star!=null&&!professional_star.equals("")&&Float.valueOf(professional_star)>=1.0){
				// Because of trim(), a comment of only whitespace counts as empty.
				if(et_comment.getText()!=null&&!et_comment.getText().toString().trim().equals("")){
					return true;
				}else{
					tips("评论内容不能为空");
				}
			}else{
				tips("请对专业等级打分");
			}
		}else{
			tips("请对态度等级打分");
		}
		return result;
	}
	
	private void requesPostComment() {
		RequestParams param = getCommonParams();
		param.add("call_id",call_id);//服务id
		param.add("comment",et_comment.getText().toString().trim());
		param.add("attitude_star", attitude_star);
		param.add("professional_star", professional_star);
		// Without a logged-in user, the request still goes out with userid "0" and an empty
		// access_token.
		if (mUserInfoBean != null) {
			param.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			param.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			param.add("userid", "0");
			param.add("access_token", "");
		}
		// Task id 1017 ties the reply to the matching branch in onUpdateUI.
		super.httpPostRequest("http://api.example/app_api_v20/AdminUser/call_center_comment",1017, param);
	}

	@Override
	protected int getViewId() {
		return R.layout.custom_servise_comment;
	}

	@Override
	public String getFragmentName() {
		return "评论客服";
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
