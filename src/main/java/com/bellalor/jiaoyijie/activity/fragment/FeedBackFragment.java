/*
 * A feedback form screen: the user types a name, a phone number and a required description, and
 * may attach up to three pictures in three slots. Picked file paths live in path1, path2 and
 * path3, and witchClicked records which slot opened the picker or the delete dialog so the later
 * callback knows which slot to fill or clear. On submit, pictures are uploaded one at a time on a
 * background thread. Each upload's result goes through mHandler into onUpdateUI, which starts the
 * next upload and collects the returned image names. The feedback is posted after the last upload,
 * or at once when no picture was picked.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UpLoadImgResponseBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.UpLoadImgResponseParser;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.UpLoadUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.PicUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FeedBackFragment extends BaseFragment implements View.OnTouchListener {
	private EditText et_trueName;
	private EditText et_number;
	private EditText et_detail;
	private ImageView iv_select1;
	private ImageView iv_select2;
	private ImageView iv_select3;
	private LinearLayout ll_select;
	/**
	 * path is the file the running upload thread sends; path1 to path3 are the slot files, and
	 * null or empty means the slot is empty.
	 */
	private String path, path1, path2, path3;
	/**
	 * Collects the server-returned image names, joined with commas in slot order.
	 */
	private String imageName;
	/**
	 * Taken from the placeholder drawable's intrinsic width; thumbnails are scaled to a square of
	 * width - 15.
	 */
	private int width; // 默认图片的大小
	/**
	 * Which slot (1 to 3) has its upload in flight; onUpdateUI reads it to choose the next step.
	 */
	private int uploadPicIndex; // 判断是第几次上传图片
	/**
	 * Slot (1 to 3) last tapped; onActivityResult and the delete dialog read it later.
	 */
	private int witchClicked;  //判断是从哪个点击的

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Hidden here and shown again in onDestroyView.
		mOwnActivity.setTabHostVisible(false);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root view takes all touches, because onTouch returns true.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.suggesion_feedback_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("提交");
		// The right header area acts as the submit button, handled under layout_right in onClick.
		right.setOnClickListener(this);

		Drawable drawable = mOwnActivity.getResources().getDrawable(
				R.drawable.favorite_add_btn_day);
		width = drawable.getIntrinsicWidth();
		et_trueName = (EditText) view
				.findViewById(R.id.et_suggesion_feedback_username);
		et_number = (EditText) view
				.findViewById(R.id.et_suggesion_feedback_number);
		et_detail = (EditText) view
				.findViewById(R.id.et_suggesion_feedback_suggession);
		iv_select1 = (ImageView) view
				.findViewById(R.id.iv_suggesion_feedback_selectpic);
		iv_select1.setOnClickListener(this);
		iv_select2 = (ImageView) view
				.findViewById(R.id.iv_suggesion_feedback_selectpic1);
		iv_select2.setOnClickListener(this);
		iv_select3 = (ImageView) view
				.findViewById(R.id.iv_suggesion_feedback_selectpic2);
		iv_select3.setOnClickListener(this);

		initUserInfo();
	}

	private void initUserInfo() {
		// With no user bean the fields stay blank; the nickname is filled only when not empty, the
		// username whenever the bean exists.
		if (mUserInfoBean != null) {
			if (Utils.notEmpty(mUserInfoBean.getNick_name())) {
				et_trueName.setText(mUserInfoBean.getNick_name());
			}
			et_number.setText(mUserInfoBean.getUsername());
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data != null) {
			// Task 1032 is an upload result delivered by mHandler.
			if (taskId == 1032) {
				// 上传图片
				BaseJsonParser jsonParser = new UpLoadImgResponseParser();
				UpLoadImgResponseBean beam = (UpLoadImgResponseBean) jsonParser
						.parseJson((String) data);

				// Retcode 1 means success. Example with three pictures: the slot 1 result sets
				// imageName "a" and uploads path2; the slot 2 result makes it "a,b" and uploads
				// path3; the slot 3 result makes it "a,b,c" and posts the feedback. A failed parse
				// or other retcode stops the chain with a tip, and no feedback is posted.
				if (beam != null && beam.getRetcode() == 1) {
					// 上传一张成功，开始上传第二张
					if (uploadPicIndex == 1) {
						// 上传多张还用第二张
						if (Utils.notEmpty(path2)) {
							imageName = beam.getImg_name();
							path = path2;
							uploadPicIndex = 2;
							upLoadPic();
							return;
						} else {
							// Only one picture was picked, so its name is the whole list.
							imageName = beam.getImg_name();
						}
					} else if (uploadPicIndex == 2) {
						// 上传多张还用第3张
						if (Utils.notEmpty(path3)) {
							imageName = imageName + ","
									+ beam.getImg_name();
							path = path3;
							uploadPicIndex = 3;
							upLoadPic();
							return;
						} else {
							imageName = imageName + ","
									+ beam.getImg_name();
						}
					} else if (uploadPicIndex == 3) {
						imageName = imageName + "," + beam.getImg_name();
					}
					// Reached only when no further slot has a picture.
					requestFeedBackWithImge(imageName.trim());
				} else {
					tips("图片上传错误");
				}
			} else if (taskId == 1033) {
				//提交反馈
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean=(ReturnValueBean) jsonParser
						.parseJson((String) data);
				// On success the screen closes; otherwise the server's message is shown.
				if(valueBean.getRetcode()==1){
					tips("反馈成功");
					mOwnActivity.goBack();
				}else{
					tips(valueBean.getRetmsg().toString());
				}
			}
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.suggesion_feedback;
	}

	@Override
	public String getFragmentName() {
		return "反馈留言";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		case R.id.layout_right:
			// Only the description is required; name and number may be empty.
			if (Utils.notEmpty(et_detail.getText().toString().trim())) {
				// Uploads always start at slot 1. Slots fill in order, since a slot is shown only
				// after the one before it gets a picture.
				path = path1;
				if (Utils.notEmpty(path)) {
					uploadPicIndex = 1;
					upLoadPic();
				} else {
					requestFeedBackWithoutImg();
				}
			} else {
				tips("问题描述不能为空");
			}
			break;

		case R.id.iv_suggesion_feedback_selectpic:
			witchClicked = 1;
			// An empty slot opens the picker; a filled one asks to delete its picture.
			if (!Utils.notEmpty(path1))
				selectPic();
			else
				// 删除图片
				isDeletePic();
			break;
		case R.id.iv_suggesion_feedback_selectpic1:
			witchClicked = 2;
			if (!Utils.notEmpty(path2))
				selectPic();
			else
				// 删除图片
				isDeletePic();
			break;
		case R.id.iv_suggesion_feedback_selectpic2:
			witchClicked = 3;
			if (!Utils.notEmpty(path3))
				selectPic();
			else
				// 删除图片
				isDeletePic();
			break;

		}
	}

	private void isDeletePic() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mOwnActivity);
		alert.setTitle("温馨提示：");
		alert.setMessage("是否删除该图片?");
		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Deleting shifts the later pictures down so the filled slots stay contiguous from
				// slot 1. Example: a,b,c with slot 1 deleted becomes b,c,empty, and slot 3 shows
				// the placeholder.
				switch (witchClicked) {
				case 1:
					// 判断123是否都有值
					if (Utils.notEmpty(path3)) {
						path1 = path2;
						path2 = path3;
						path3 = "";
						try {
							// Thumbnails are decoded again from the shifted paths. If a file is
							// gone the exception is printed, and the path fields stay shifted.
							Bitmap bm1 = PicUtil.decodeAndClose(new FileInputStream(path1));
							Bitmap map1 = PicUtil.centerSquareScaleBitmap(bm1,
									width - 15);
							iv_select1.setImageBitmap(map1);

							Bitmap bm2 = PicUtil.decodeAndClose(new FileInputStream(path2));
							Bitmap map2 = PicUtil.centerSquareScaleBitmap(bm2,
									width - 15);
							iv_select2.setImageBitmap(map2);

							iv_select3
									.setImageResource(R.drawable.favorite_add_btn_day);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else if (Utils.notEmpty(path2) && !Utils.notEmpty(path3)) {
						// 判断12是否都有值
						path1 = path2;
						path2 = "";
						try {
							Bitmap bm1 = PicUtil.decodeAndClose(new FileInputStream(path1));
							Bitmap map1 = PicUtil.centerSquareScaleBitmap(bm1,
									width - 15);
							iv_select1.setImageBitmap(map1);

							iv_select2
									.setImageResource(R.drawable.favorite_add_btn_day);
							// Slot 2 is now the empty placeholder, so slot 3 is hidden; only one
							// empty slot shows after the last picture.
							iv_select3.setVisibility(View.INVISIBLE);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else if (!Utils.notEmpty(path2) && !Utils.notEmpty(path3)) {
						// 只有一张图片
						path1 = "";
						iv_select1.setImageResource(R.drawable.favorite_add_btn_day);
						iv_select2.setVisibility(View.INVISIBLE);
						iv_select3.setVisibility(View.INVISIBLE);
					}
					break;
				case 2:
					// 判断3是否有值
					if (Utils.notEmpty(path3)) {
						path2 = path3;
						path3 = "";

						try {
							Bitmap bm = PicUtil.decodeAndClose(new FileInputStream(path2));
							Bitmap map = PicUtil.centerSquareScaleBitmap(bm,
									width - 15);
							iv_select2.setImageBitmap(map);

							iv_select3
									.setImageResource(R.drawable.favorite_add_btn_day);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						path2 = "";
						iv_select2
								.setImageResource(R.drawable.favorite_add_btn_day);
						iv_select3.setVisibility(View.INVISIBLE);
					}
					break;
				case 3:
					// Slot 3 is the last slot, so nothing shifts and it stays visible as the
					// placeholder.
					path3 = "";
					iv_select3
							.setImageResource(R.drawable.favorite_add_btn_day);
					break;
				}
			}
		});

		alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel leaves the paths and images as they are.
				return;
			}
		});
		alert.create().show();
	}

	private void selectPic() {
		// 先打开系统选择器
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1 is the one onActivityResult checks for.
		startActivityForResult(intent, 1);
	}

	private void upLoadPic() {
		// The upload runs off the calling thread; its result comes back only through mHandler.
		MyThread mythread = new MyThread();
		mythread.start();
	}

	class MyThread extends Thread implements Runnable {
		@Override
		public void run() {
			// The returned string goes to onUpdateUI as task 1032; a null result is ignored there
			// by the data check.
			String data = UpLoadUtil.uploadFile(
					new File(path),
					"http://api.tradehub.example/api_v20/AdminUser/UpLoadImg?imgtype=newsimg");
			Message msg = Message.obtain();
			// what = 1 selects the handler case; arg1 carries the task id.
			msg.what = 1;
			msg.arg1 = 1032;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	// 使用handler更新UI组件
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String data = (String) msg.obj;
				onUpdateUI(msg.arg1, data);
				break;
			}
		}
	};

	/**
	 * Sent with an empty image field, a fixed user id of "0" and an empty token.
	 */
	private void requestFeedBackWithoutImg() {
		RequestParams params = getCommonParams();
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", et_number.getText().toString().trim());
		params.add("true_name", et_trueName.getText().toString().trim());
		params.add("problem_detail", et_detail.getText().toString().trim());
		params.add("problem_img_url", "");
		httpPostRequest("http://api.tradehub.example/api_v20/AdminUser/User_Guestbook", 1033, params);
	}

	/**
	 * imgUrl is the comma-joined list of names returned by the uploads.
	 */
	private void requestFeedBackWithImge(String imgUrl) {
		RequestParams params = getCommonParams();
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", et_number.getText().toString().trim());
		params.add("true_name", et_trueName.getText().toString().trim());
		params.add("problem_detail", et_detail.getText().toString().trim());
		params.add("problem_img_url", imgUrl);
		httpPostRequest("http://api.tradehub.example/api_v20/AdminUser/User_Guestbook", 1033, params);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a confirmed result from the picker started in selectPic.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			try {
				Uri uri = data.getData();
				// Asks the media provider for the DATA column to get the picked file's path.
				String[] pojo = { MediaStore.Images.Media.DATA };
				ContentResolver cResolver = mOwnActivity.getContentResolver();
				Cursor cursor = mOwnActivity.managedQuery(uri, pojo, null, null,
						null);
				if (cursor != null) {
					int colunm_index = cursor
							.getColumnIndexOrThrow(pojo[0]);
					// Only the first row is read.
					cursor.moveToFirst();
					String p = cursor.getString(colunm_index);
					// A path from the provider must pass isPicturePath; otherwise a path comes
					// from getImageAbsolutePath and is used without that check.
					if (p != null) {
						// 返回的是文件路径
						if (!PicUtil.isPicturePath(p)) {
							alert();
						} else {
							// 用户选中的是图片
							Bitmap temp = PicUtil.decodeAndClose(cResolver
									.openInputStream(uri));
								Bitmap bitmap = PicUtil.centerSquareScaleBitmap(
										temp, width - 15);
								// Filling slot 1 or 2 shows the next slot so another picture can
								// be added.
								if(witchClicked==1){
									path1 = p;
									iv_select1.setImageBitmap(bitmap);
									iv_select2.setVisibility(View.VISIBLE);
								}else if(witchClicked==2){
									path2 = p;
									iv_select2.setImageBitmap(bitmap);
									iv_select3.setVisibility(View.VISIBLE);
								}else if(witchClicked==3){
									path3 = p;
									iv_select3.setImageBitmap(bitmap);
								}
						}
					} else {
						p= UpLoadUtil.getImageAbsolutePath(mOwnActivity, uri);
						
						Bitmap temp = PicUtil.decodeAndClose(cResolver
								.openInputStream(uri));
							Bitmap bitmap = PicUtil.centerSquareScaleBitmap(
									temp, width - 15);
							if(witchClicked==1){
								path1 = p;
								iv_select1.setImageBitmap(bitmap);
								iv_select2.setVisibility(View.VISIBLE);
							}else if(witchClicked==2){
								path2 = p;
								iv_select2.setImageBitmap(bitmap);
								iv_select3.setVisibility(View.VISIBLE);
							}else if(witchClicked==3){
								path3 = p;
								iv_select3.setImageBitmap(bitmap);
							}
					}
				} else {
					alert();
				}
			} catch (Exception e) {
				e.printStackTrace();
				alert();
			}
		}
		// The superclass is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void alert() {
		Dialog dialog = new AlertDialog.Builder(mOwnActivity).setTitle("提示")
				.setMessage("您选择的不是有效的图片").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clears only the upload path; the slot paths stay as they are.
						path = null;
					}
				}).create();
		dialog.show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true marks each touch on the root view as handled.
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the hide in onCreate.
		mOwnActivity.setTabHostVisible(true);
	}
}
