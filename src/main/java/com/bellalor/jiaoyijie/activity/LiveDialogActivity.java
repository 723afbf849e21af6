/*
 * Shows an expert's avatar, name and introduction from the launching intent and lets the signed-in
 * user send that expert a question. The send button posts the trimmed text with the user's id and
 * token as task 1044, and onUpdateUI reports the result and closes the dialog.
 */
package com.bellalor.jiaoyijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.CircleImageView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 在线专家提问对话框
 * 
 */
public class LiveDialogActivity extends BaseActivity {
	private CircleImageView iv_person_analyst_head;	// 头像
	private TextView tv_name_dialog;				// 名字
	private TextView tv_analyst_describe_dialog;	// 简介
	private EditText editText;
	private int teachId;							// 老师Id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_live_dialog);

		Intent intent = getIntent();
		// A missing teachId extra falls back to 0, which is then sent as teacher_id unchanged.
		teachId = intent.getIntExtra("teachId", 0);
		String teachName = intent.getStringExtra("teachName");
		String teachIntroduce = intent.getStringExtra("teachIntroduce");
		String teachUrl = intent.getStringExtra("teachUrl");
		
		iv_person_analyst_head = (CircleImageView) findViewById(R.id.iv_person_analyst_head);
		Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_person_analyst_head, teachUrl, R.drawable.person_head);
	
		tv_name_dialog = (TextView) findViewById(R.id.tv_name_dialog);
		tv_name_dialog.setText(teachName);

		tv_analyst_describe_dialog = (TextView) findViewById(R.id.tv_analyst_describe_dialog);
		tv_analyst_describe_dialog.setText(teachIntroduce);
		
		final Button analyst_question_transport = (Button) findViewById(R.id.analyst_question_transport);
		// Input that is only whitespace counts as empty and shows a tip instead of sending.
		// Sending reads BaseFragment.mUserInfoBean, so the dialog expects a signed-in user.
		// editText is assigned further down, but a click can only arrive after onCreate returns,
		// by which time it is set.
		analyst_question_transport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
					requestSubmitQuestion(BaseFragment.mUserInfoBean.getUserid(),
							BaseFragment.mUserInfoBean.getAccess_token(), teachId, editText.getText().toString().trim());
				} else {
					tips("您还没有输入问题呢？");
				}
			}
		});

		editText = (EditText) findViewById(R.id.et_question_custome);
		// Any edit turns the button to the highlight colour and clearing the field turns it grey
		// again. The tip appears only when the length is exactly 200; this watcher does not cut
		// the text.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				analyst_question_transport.setBackgroundColor(0xffebaf2f);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (editText.getText().toString().length() == 0) {
					analyst_question_transport.setBackgroundColor(0xffc4c5c6);
				}
				if (editText.getText().toString().length() == 200) {
					tips("问题内容最多只能200字哦！");
				}
			}

		});

		RelativeLayout iv_dialog_close = (RelativeLayout) findViewById(R.id.iv_dialog_close);
		iv_dialog_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onUpdateUI(int taskId, Object modelResult) {
		if (modelResult == null)
			return;

		/**
		 * 提交问题的返回
		 */
		if (taskId == 1044) {
			
			BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean returnBean = (ReturnValueBean) jsonParser.parseJson((String) modelResult);
			
			// Code 1 means success and -2 closes without a message; any other code shows the
			// server's message. Every branch closes the dialog.
			if(returnBean.getRetcode() == 1) {
				tips("提交成功");
				finish();
			} else if(returnBean.getRetcode() == -2) {
				
				// 异地登录
				finish();
			} else {
				tips(returnBean.getRetmsg());
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 在线直播提交问题
	 */
	private void requestSubmitQuestion(int userId, String access_token,
			int teacherId, String question_content) {
		// Sent as a POST; the caller has already trimmed question_content.
		RequestParams params = DateUtils.getCommonParams();
		params.add("userid", String.valueOf(userId));
		params.add("access_token", access_token);
		params.add("teacher_id", String.valueOf(teacherId));
		params.add("question_content", question_content);
		httpClientPostRequest("http://api.tradeportal.example/portal_api_v20/characterLive/questionSumbit",
				LiveDialogActivity.this, 1044, params);
	}
}
