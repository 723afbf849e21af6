/*
 * Runs the first step of opening a trading account: it gathers a phone number, an SMS code, photos
 * of both sides of an ID card, a name, an ID number and two addresses, then hands them to the
 * password-setting step. Requests are posted with a task id, and their replies come back through
 * onUpdateUI into mHandler, which switches on that same id. Photo taps open a chooser, and
 * onActivityResult feeds the chosen file into startPhotoZoom, which saves a compressed copy and
 * shows a preview. Once both sides are saved, the front is uploaded, and a successful reply fills
 * the form and triggers the back upload. The isidcardFirst flag picks which side every photo step
 * writes to, so it must not change between opening a chooser and receiving its result.
 */
package com.bellalor.jiaoyijie.transaction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionGetTelephoneCodeReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionIdCardPhotoReturnValueBean;
import com.bellalor.jiaoyijie.bean.TransactionRegisterResquestData;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionGetTelephoneCodeReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionIdCardPhotoReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionRegisterResquestParse;
import com.bellalor.jiaoyijie.common.view.CircleImageView;
import com.bellalor.jiaoyijie.common.view.SelectPicPopupWindow;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.sync.PicUtil;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.UpLoadUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The exchange id and name come either from the two-argument constructor or from the fragment
 * arguments restored in onCreate.
 */
public class TransactionOpenAccountBasicInfo extends BaseFragment {

	private LinearLayout ll_traction_open_account_basic_info;
	private EditText edt_traction_open_account_telphone;
	private EditText edt_traction_open_account_code;
	private Button btn_traction_open_account_code;
	private CircleImageView iv_traction_open_account_idcard_first;
	private CircleImageView iv_traction_open_account_idcard_second;
	private LinearLayout ll_traction_open_account_bank_infomation;
	private EditText edt_traction_open_account_name;
	private EditText edt_traction_open_account_idcard;
	private EditText edt_traction_open_account_place;
	private EditText edt_traction_open_account_live_place;
	private Button btn_traction_open_account_first;
	private FragmentTransaction transaction;
	/**
	 * Sixty-second resend countdown for the code button, created in initView and cancelled in
	 * onDestroyView.
	 */
	private TimeCount time;
	/**
	 * Chooses the ID side (true for front) for the next pick or capture. It is set in onClick just
	 * before the chooser opens, and read later by itemsOnClick, onActivityResult, startPhotoZoom
	 * and alert.
	 */
	private boolean isidcardFirst=true;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final static int PHOTO_GRAPH = 1;// 拍照 
	private final static int PHOTO_ZOOM = 2; // 从相册选取 
	/**
	 * Gallery images are saved under sdPhotoPath when external storage is mounted and under
	 * photoPath otherwise. itemsOnClick creates both folders with File.mkdir, which creates only
	 * the last folder level.
	 */
	private static String sdPhotoPath=Environment.getExternalStorageDirectory().getPath()+"/jiaoyijie/idcard/";
	private static String photoPath=Constants.ROOT_PAHT+"/idcard/";
	/**
	 * Each side has a fixed file name, so a new photo for a side overwrites the earlier one.
	 */
	private static String pickPhotoFirstName="pick_first.jpg";
	private static String pickPhotoSecondName="pick_second.jpg";
	/**
	 * Cached form values, refreshed from the edit texts by the text watcher and by onClick before
	 * they are used.
	 */
	private String phone;
	private String vcode;
	private String name;
	private String identity;
	private String id_address;
	private String contact_address;
	private SelectPicPopupWindow menuWindow;
	/**
	 * Paths of the saved, compressed front and back images. startPhotoZoom sets them, alert clears
	 * one of them, and the upload reads them.
	 */
	private String pathFirst;
	private String pathSecond;
	private int exchangeId;
	private String exchangeName;
	/**
	 * Parsed reply of the last ID photo upload, which showPopwindow reads to fill its text views.
	 */
	private TransactionIdCardPhotoReturnValueBean idcardPhotoBean;
	/**
	 * Timing log, order id and parameters for the current upload, all recreated by each
	 * httpRequestIdcardPhoto call. The handler later calls endTime on the log structure.
	 */
	private TransactionLogStructure IdcardPhotoLogRestureStructure;
	private RequestParams IdcardPhotoRequestParams;
	private String IdcardPhotoOrderid;
	private PopupWindow window;
	private LinearLayout ll_pop_transaction_idcard_info;
	private TextView tv_pop_transaction_idcard_info_name;
	private TextView tv_pop_transaction_idcard_info_num;
	private TextView tv_pop_transaction_idcard_info_place;
	private Button btn_pop_transaction_idcard_info_confirm;
	/**
	 * These two flags become true once a side's image is saved, and the front upload starts only
	 * when both are true. They are never reset, so choosing a side again re-triggers the upload at
	 * once.
	 */
	private boolean isUploadIdcardfirst=false;
	private boolean isUploadIdcardSecond=false;
	/**
	 * True while the request in flight is for the back (type 2). The handler uses it to silence
	 * recognition errors for that request.
	 */
	private boolean isUploadIdcardSecondRequest=false;
	private Uri imageUri=Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
	
	/**
	 * Handles replies posted by onUpdateUI. msg.what is the task id given to httpPostRequest, and
	 * msg.obj is the raw response string.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseJsonParser json;
			switch (msg.what) {
			/**
			 * 请求获取手机验证码返回结果
			 */
			case 9011:
				json=new TransactionGetTelephoneCodeReturnValueParse();
				TransactionGetTelephoneCodeReturnValueBean codeBean = (TransactionGetTelephoneCodeReturnValueBean)
						json.parseJson((String)msg.obj);
				Log.e("获取手机验证码返回信息", String.valueOf(codeBean));
				// A reply that does not parse gives a null bean and is ignored without any tip.
				if(codeBean!=null){
					if(codeBean.getRetcode()==1){
						// A retcode of 1 starts the countdown, whose ticks lock the code button
						// until it finishes.
						time.start();
					}else{
						tips("获取手机验证码失败:"+codeBean.getRetmsg());
					}
				}
				break;
			/**
			 * 身份证照片上传返回结果
			 */
			case 9015:
				// endTime is called on the structure that the latest httpRequestIdcardPhoto
				// created, before the reply is examined.
				IdcardPhotoLogRestureStructure.endTime();
				// When the raw response equals one of three fixed codes, it is only logged as a
				// failure carrying that code, and it is never parsed.
				if(msg.obj.toString().equals("-1001")||
						msg.obj.toString().equals("-1009")||msg.obj.toString().equals("-1100")){
					IdcardPhotoLogRestureStructure.generateLogDetailSuccessOrField(IdcardPhotoOrderid, null,
							"", msg.obj.toString(), "",-1, "身份证照片上传");
				}else{
					json=new TransactionIdCardPhotoReturnValueParse();
					idcardPhotoBean=(TransactionIdCardPhotoReturnValueBean)
							json.parseJson((String)msg.obj);
					Log.e("身份证照片上传返回信息", String.valueOf(idcardPhotoBean));
					if(idcardPhotoBean!=null){
						// The outer flag decides between the recognition branch and the
						// upload-failure tip. The inner flag decides whether recognized values are
						// present.
						if(idcardPhotoBean.isR1()){
							if(idcardPhotoBean.isR5()){
								edt_traction_open_account_name.setText(idcardPhotoBean.getR6());
								edt_traction_open_account_idcard.setText(idcardPhotoBean.getR11());
								edt_traction_open_account_place.setText(idcardPhotoBean.getR10());
								// The live address is filled from the ID address only when the
								// user has left it blank, so a typed address is kept.
								if(!Utils.notEmpty(edt_traction_open_account_live_place.getText().toString())){
									edt_traction_open_account_live_place.setText(idcardPhotoBean.getR10());
								}
								showPopwindow();
								// Each successful recognition reply then uploads the back image as
								// type 2, with the progress flag false.
								httpRequestIdcardPhoto(pathSecond, 2, false);
							}else{
								// Recognition errors are shown and logged only when the request
								// was for the front.
								if(!isUploadIdcardSecondRequest){
									ErrorMessages.showErrorMessages(TransactionOpenAccountBasicInfo.this, 
											idcardPhotoBean.getR4()+"");
									IdcardPhotoLogRestureStructure.generateLogDetailSuccessOrField(IdcardPhotoOrderid, null,
											idcardPhotoBean.getR0()+"", "", idcardPhotoBean.toString(),	
											1, "身份证照片上传");
								}
							}
						}else{
							// The server message is passed through Utils.signToSlash and then
							// Utils.decodeUnicode before it is shown.
							tips("身份证照片上传失败:"+Utils.decodeUnicode(Utils.signToSlash(idcardPhotoBean.getR2())));
							IdcardPhotoLogRestureStructure.generateLogDetailSuccessOrField(IdcardPhotoOrderid, null,
									idcardPhotoBean.getR0()+"", "", idcardPhotoBean.toString(),	
									1, "身份证照片上传");
						}
					}
				}
				break;
			/**
			 * 新用户注册返回结果
			 */
			case 9016:
				json=new TransactionRegisterResquestParse();
				TransactionRegisterResquestData registerBean=(TransactionRegisterResquestData)
						json.parseJson((String)msg.obj);
				Log.e("新用户注册交易账户返回信息", String.valueOf(registerBean));
				if(registerBean!=null){
					if(registerBean.getRetcode()==1){
						// After a successful registration, the screen returns to main and all
						// fragments are removed before the tip is shown.
						ScreenManager.backToMain();
						ScreenManager.removeAllFragment();
						tips("开户完成，请重新进入交易!");
					}else{
						tips("新用户注册交易账户失败:"+Utils.decodeUnicode(Utils.signToSlash(registerBean.getRetmsg())));
					}
				}
				break;
			}
		}
	};
	
	/**
	 * The values also go into the arguments Bundle so that onCreate can restore them when the
	 * system re-creates the fragment through the no-argument constructor.
	 */
	public TransactionOpenAccountBasicInfo(int exchangeId, String exchangeName) {  
		this.exchangeId=exchangeId;
		this.exchangeName=exchangeName;
		Bundle args = new Bundle();
		args.putInt("exchangeId", exchangeId);
		args.putString("exchangeName", exchangeName);
		setArguments(args);
	}
	
	/**
	 * Needed so the framework can re-create the fragment; the fields are then restored from the
	 * arguments in onCreate.
	 */
	public TransactionOpenAccountBasicInfo() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			exchangeId = args.getInt("exchangeId");
			exchangeName = args.getString("exchangeName");
		}
		addScreen();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the tab host while this step is shown. onHiddenChanged hides it again and
		// onDestroyView brings it back.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		View top=view.findViewById(R.id.traction_open_account_basic_info_top);
		top.setVisibility(View.VISIBLE);
		left=top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		// Ticks every 1000 ms for 60000 ms. With 45500 ms left, onTick shows 45500/1000 = 45 whole
		// seconds.
		time = new TimeCount(60000, 1000);
		ll_traction_open_account_basic_info=(LinearLayout) view.
				findViewById(R.id.ll_traction_open_account_basic_info);
		edt_traction_open_account_telphone=(EditText) view.
				findViewById(R.id.edt_traction_open_account_telphone);
		// All six edit texts share basicInfoTextWatch, so any edit re-checks whether the Next
		// button is enabled.
		edt_traction_open_account_telphone.addTextChangedListener(basicInfoTextWatch);
		
		edt_traction_open_account_code=(EditText) view.
				findViewById(R.id.edt_traction_open_account_code);
		edt_traction_open_account_code.addTextChangedListener(basicInfoTextWatch);
		btn_traction_open_account_code=(Button) view.
				findViewById(R.id.btn_traction_open_account_code);
		btn_traction_open_account_code.setOnClickListener(this);
		
		iv_traction_open_account_idcard_first=(CircleImageView) view.
				findViewById(R.id.iv_traction_open_account_idcard_first);
		iv_traction_open_account_idcard_first.setOnClickListener(this);
		iv_traction_open_account_idcard_second=(CircleImageView) view.
				findViewById(R.id.iv_traction_open_account_idcard_second);
		iv_traction_open_account_idcard_second.setOnClickListener(this);
		
		ll_traction_open_account_bank_infomation=(LinearLayout) view.
				findViewById(R.id.ll_traction_open_account_bank_infomation);
		edt_traction_open_account_name=(EditText) view.
				findViewById(R.id.edt_traction_open_account_name);
		edt_traction_open_account_name.addTextChangedListener(basicInfoTextWatch);
		
		edt_traction_open_account_idcard=(EditText) view.
				findViewById(R.id.edt_traction_open_account_idcard);
		edt_traction_open_account_idcard.addTextChangedListener(basicInfoTextWatch);
		
		edt_traction_open_account_place=(EditText) view.
				findViewById(R.id.edt_traction_open_account_place);
		edt_traction_open_account_place.addTextChangedListener(basicInfoTextWatch);
			
		edt_traction_open_account_live_place=(EditText) view.
				findViewById(R.id.edt_traction_open_account_live_place);
		edt_traction_open_account_live_place.addTextChangedListener(basicInfoTextWatch);
		
		btn_traction_open_account_first=(Button) view.
				findViewById(R.id.btn_traction_open_account_first);
		btn_traction_open_account_first.setOnClickListener(this);
		// This has to come after setOnClickListener, because that call makes the view clickable
		// again. The text watcher enables the button later.
		btn_traction_open_account_first.setClickable(false);
	}
	
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null results are dropped, so the handler never gets a message with a null payload.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.transaction_open_account_basic_info;
	}

	@Override
	public String getFragmentName() {
		return "";
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A fresh transaction is started on every click, but only the Next branch adds to it and
		// commits it.
		transaction=mOwnActivity.getSupportFragmentManager().beginTransaction();
		// Read before the switch so that both photo branches can require a phone number and a code
		// first.
		phone=edt_traction_open_account_telphone.getText().toString();
		vcode=edt_traction_open_account_code.getText().toString();
		switch (v.getId()) {
			case R.id.layout_left:
				mOwnActivity.goBack();
				break;
			
			case R.id.btn_traction_open_account_code:
				// The code is requested only when Utils.isMobile accepts the number.
				if(Utils.isMobile(phone)){
					httpRequestGetTelphoneCode();
				}else{
					tips("电话号码不合法！");
				}
				break;
				
			case R.id.iv_traction_open_account_idcard_first:
				if(Utils.notEmpty(phone)){
					if(Utils.notEmpty(vcode)){
						// Records the front side before the chooser shows, so the later result is
						// written to the front file.
						isidcardFirst=true;
						menuWindow = new SelectPicPopupWindow(
								getActivity(), itemsOnClick);
						menuWindow.showAtLocation(
								ll_traction_open_account_bank_infomation, 
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}else{
						tips("验证码不能为空!");
					}
				}else{
					tips("手机号不能为空!");
				}
				break;
				
			case R.id.iv_traction_open_account_idcard_second:
				if(Utils.notEmpty(phone)){
					if(Utils.notEmpty(vcode)){
						isidcardFirst=false;
						menuWindow = new SelectPicPopupWindow(
								getActivity(), itemsOnClick);
						menuWindow.showAtLocation(
								ll_traction_open_account_bank_infomation, 
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}else{
						tips("验证码不能为空!");
					}
				}else{
					tips("手机号不能为空!");
				}
				break;
			case R.id.btn_traction_open_account_first:
				phone=edt_traction_open_account_telphone.getText().toString();
				vcode=edt_traction_open_account_code.getText().toString();
				name=edt_traction_open_account_name.getText().toString();
				identity=edt_traction_open_account_idcard.getText().toString();
				id_address=edt_traction_open_account_place.getText().toString();
				contact_address=edt_traction_open_account_live_place.getText().toString();
				if(Utils.notEmpty(phone)){
					if(Utils.notEmpty(vcode)){
						if(Utils.notEmpty(name)){
							// Only the ID number gets a format check through Utils.isIDcardNumber.
							// The other fields only have to be non-empty.
							if(Utils.isIDcardNumber(identity)){
								if(Utils.notEmpty(id_address)){
									if(Utils.notEmpty(contact_address)){//下一步：设置交易密码和资金密码
										TransactionOpenAccountInstalledPwd installedPwdFrag = new TransactionOpenAccountInstalledPwd(exchangeId,
												phone, vcode, name, identity, id_address, contact_address, exchangeName);
										// The next fragment is added over this one, which is
										// hidden rather than removed, and put on the back stack.
										// Going back shows this form again with its input kept.
										// commitAllowingStateLoss lets the commit go through even
										// after the state was saved.
										transaction.add(R.id.realtabcontent, installedPwdFrag);
										transaction.hide(TransactionOpenAccountBasicInfo.this);
										transaction.show(installedPwdFrag);
										transaction.addToBackStack(null);
										transaction.commitAllowingStateLoss();
									}else{
										tips("现住地址不能为空!");
									}
								}else{
									tips("身份证住址不能为空!");
								}
							}else{
								tips("身份证不合法!");
							}
						}else{
							tips("姓名不能为空!");
						}
					}else{
						tips("验证码不能为空!");
					}
				}else{
					tips("手机号码不能为空!");
				}
				break;

		}
	}
	
	/**
	 * Builds a registration request from the common parameters plus the cached form fields. Its
	 * reply uses task id 9016, which the handler turns into a return to main.
	 */
	private void httpRequestRegister() {
		RequestParams params = DateUtils.getCommonParams();
		// Without a logged-in user, userid is sent as "0" with an empty access token. The code
		// request does the same.
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("phone",phone);
		params.add("vcode", vcode);
		params.add("name", name);
		params.add("tradpwd", "123456");
		params.add("moneypwd", "111111");
		params.add("identity", identity);
		params.add("id_address", id_address);
		params.add("contact_address", contact_address);
		params.add("exchange_id", exchangeId+"");
		Log.e("注册请求已发送", "exchange_id=" + exchangeId);
		httpPostRequest("http://api.tradeapp.example:83/api/v1/trade/open_account?client_info_args",
				9016, params);
	}
	
	/**
	 * Requests an SMS code for the cached phone and exchange. Its reply uses task id 9011, and a
	 * success starts the countdown.
	 */
	private void httpRequestGetTelphoneCode() {
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("phone",phone);
		params.add("exchange_id", exchangeId+"");
		params.add("operation", "7");
		Log.e("获取验证码请求已发送", "exchange_id=" + exchangeId);
		httpPostRequest("http://api.tradeapp.example:83/api/v1/trade/vcode?client_info_args",
				9011, params);
	}
	
	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// Creates both image folders before either action, so later writes have a folder to land
		// in. It also dismisses the chooser first.
		@Override
		public void onClick(View v) {
			// 路径
			File file = new File(photoPath);
			if (!file.exists()) {//如果不存在该文件夹则创建
				file.mkdir();
			}
			File sdFile=new File(sdPhotoPath);
			//如果不存在SD卡上的文件夹则创建
			if (!sdFile.exists()) {
				sdFile.mkdir();
			}
			menuWindow.dismiss();
			switch (v.getId()) {
			// 拍照
			case R.id.btn_take_photo:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File photo;
				if(isidcardFirst){
					photo=new File(photoPath+pickPhotoFirstName);
				}else{
					photo=new File(photoPath+pickPhotoSecondName); 
				}
				// The camera writes straight to this file through EXTRA_OUTPUT, so the result
				// carries no image data and the file path is read again in onActivityResult.
				imageUri=Uri.fromFile(photo);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, PHOTO_GRAPH); // 用户点击了从照相机获取
				break;
			case R.id.btn_pick_photo:
				// 从相册中去获取
				Intent pick_photo = new Intent();
				pick_photo.setType("image/*");//开启Pictures画面Type设定为image
				pick_photo.setAction(Intent.ACTION_GET_CONTENT); //使用Intent.ACTION_GET_CONTENT这个Action
				startActivityForResult(pick_photo, PHOTO_ZOOM);//取得相片后返回到本画面
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * On every change it re-reads all six fields and enables the Next button only when none is
	 * empty. Format checks wait for the click.
	 */
	TextWatcher basicInfoTextWatch=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			phone=edt_traction_open_account_telphone.getText().toString();
			vcode=edt_traction_open_account_code.getText().toString();
			name=edt_traction_open_account_name.getText().toString();
			identity=edt_traction_open_account_idcard.getText().toString();
			id_address=edt_traction_open_account_place.getText().toString();
			contact_address=edt_traction_open_account_live_place.getText().toString();
			if(Utils.notEmpty(phone)&&Utils.notEmpty(vcode)&&Utils.notEmpty(name)&&Utils.notEmpty(identity)&&
					Utils.notEmpty(id_address)&&Utils.notEmpty(contact_address)){
				btn_traction_open_account_first.setClickable(true);
				btn_traction_open_account_first.setBackground(getResources().
						getDrawable(R.drawable.blue_coner_button_click));
			}else{
				btn_traction_open_account_first.setClickable(false);
				btn_traction_open_account_first.setBackground(getResources().
						getDrawable(R.drawable.btn_unclick));
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. PHOTO_GRAPH has no case in this switch and is
		// handled by the check below it.
		if(resultCode == Activity.RESULT_OK ) {
			switch (requestCode) {
				case PHOTO_ZOOM:
					Cursor cursor=null;
					try{ 
						Uri originalUri = data.getData(); //获得图片的uri 
						String[] proj = {MediaStore.Images.Media.DATA}; 
						// Asks the provider for the DATA column to turn the picked Uri into a file
						// path.
						cursor = mOwnActivity.getContentResolver().query(originalUri, proj, null, null, null); 
						if(cursor!=null){
							int column_index = cursor.getColumnIndexOrThrow(proj[0]); 
							cursor.moveToFirst(); 
							String path= cursor.getString(column_index); 
							// A direct path must pass PicUtil.isPicturePath, otherwise the
							// invalid-image dialog appears.
							if(path!=null){
								if(PicUtil.isPicturePath(path)){
									// Saves under the external-storage folder when storage is
									// mounted and under photoPath otherwise, with the file name
									// chosen by the current side.
									if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
										if(isidcardFirst){
											startPhotoZoom(path, sdPhotoPath, pickPhotoFirstName);
										}else{
											startPhotoZoom(path, sdPhotoPath, pickPhotoSecondName);
										}
									}else{
										if(isidcardFirst){
											startPhotoZoom(path, photoPath, pickPhotoFirstName);
										}else{
											startPhotoZoom(path, photoPath, pickPhotoSecondName);
										}
									}
								}else{
									alert();
								}
							}else{
								 // When the DATA column is empty, the path comes from UpLoadUtil
								 // instead, and this path skips the PicUtil check.
								 path=UpLoadUtil.getImageAbsolutePath(mOwnActivity, originalUri);
								 if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
										if(isidcardFirst){
											startPhotoZoom(path, sdPhotoPath, pickPhotoFirstName);
										}else{
											startPhotoZoom(path, sdPhotoPath, pickPhotoSecondName);
										}
									}else{
										if(isidcardFirst){
											startPhotoZoom(path, photoPath, pickPhotoFirstName);
										}else{
											startPhotoZoom(path, photoPath, pickPhotoSecondName);
									}
								}
							}
						}else{
							alert();
						}
					}catch(Exception e){ 
						e.printStackTrace();
						alert();
					}finally{
						// The cursor is closed on every path, including after an exception.
						if(cursor!=null){
							cursor.close();
						}
					}
					break;
			}
		}
		String sdStatus = Environment.getExternalStorageState();
		// For a capture, the source and the destination are the same file. It is read from
		// photoPath when storage is not mounted and from sdPhotoPath when it is.
		if (requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK) { // 判断按下是否正常
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				if(isidcardFirst){
					startPhotoZoom(photoPath, pickPhotoFirstName);
				}else{
					startPhotoZoom(photoPath, pickPhotoSecondName);
				}
			} else {
				if(isidcardFirst){
					startPhotoZoom(sdPhotoPath, pickPhotoFirstName);
				}else{
					startPhotoZoom(sdPhotoPath, pickPhotoSecondName);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 压缩图片并保存，然后显示并上传
	 * 
	 * @param sourcePath
	 * @param rootPath
	 * @param childPath
	 */
	@SuppressWarnings("deprecation")
	public void startPhotoZoom(String sourcePath,String rootPath,String childPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitMap = BitmapFactory.decodeFile(sourcePath);
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 480;
		int newHeight = 360;
		// Each axis is scaled separately. A 1920x1080 source gives 480/1920 = 0.25 and 360/1080 ≈
		// 0.333, so any source maps to 480x360 whatever its aspect ratio.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
		 /**
		 * 压缩图片大小
		 */
		options.inSampleSize = 2;
		// The file actually written comes from this second decode at inSampleSize 2, which halves
		// each dimension (1920x1080 becomes 960x540). It is then saved as JPEG at quality 50.
		Bitmap pic = BitmapFactory.decodeFile(sourcePath, options);
		FileOutputStream fileOutput = null;
		try {
			// If the target cannot be opened, a tip is shown and the method returns, leaving the
			// path and the upload flags as they were.
			fileOutput = new FileOutputStream(rootPath+childPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tips("图片保存失败!");
			return;
		}
		// When the second decode returns null, the file is still created but stays empty.
		if (pic != null) {
			pic.compress(Bitmap.CompressFormat.JPEG, 50, fileOutput);
		}
		try {
			fileOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (isidcardFirst) {
			pathFirst=rootPath + childPath;
		}else{
			pathSecond=rootPath + childPath;
		}
		// Saving the front marks it ready and shows a preview loaded back from the saved file. If
		// the file is missing, a default image is shown instead.
		if(isidcardFirst){
			isUploadIdcardfirst=true;
			try {
				iv_traction_open_account_idcard_first.setImageBitmap(PicUtil.decodeAndClose
						(new FileInputStream(pathFirst)));
			} catch (FileNotFoundException e) {
				iv_traction_open_account_idcard_first.setImageResource(R.drawable.person_head);
				e.printStackTrace();
			}
			// Uploading waits until both sides are saved. For example, picking the back first only
			// shows a tip, and picking the front afterwards starts the upload.
			if(isUploadIdcardSecond){
				httpRequestIdcardPhoto(pathFirst, 1, true);
			}else{
				tips("请继续选择身份证背面照片!");
			}
		}else{
			try {
				iv_traction_open_account_idcard_second.setImageBitmap(PicUtil.decodeAndClose
						(new FileInputStream(pathSecond)));
			} catch (FileNotFoundException e) {
				iv_traction_open_account_idcard_second.setImageResource(R.drawable.person_head);
				e.printStackTrace();
			}
			isUploadIdcardSecond=true;
			if(isUploadIdcardfirst){
				// Even when the back was saved last, the front is uploaded first as type 1 with
				// the progress flag. The back follows from the handler after a successful
				// recognition.
				httpRequestIdcardPhoto(pathFirst, 1, true);
			}else{
				tips("请继续选择身份证正面照片!");
			}
		} 
	}

	/**
	 * Same as the three-argument version, but for a camera capture, so the compressed image
	 * overwrites its own source. Both decodes finish before FileOutputStream opens, which matters
	 * because opening the stream truncates the source file.
	 */
	public void startPhotoZoom(String rootPath,String childPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bitMap = BitmapFactory.decodeFile(rootPath+childPath);
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 480;
		int newHeight = 360;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
		 /**
		 * 压缩图片大小
		 */
		options.inSampleSize = 2;
		Bitmap pic = BitmapFactory.decodeFile(rootPath+childPath, options);
		FileOutputStream fileOutput = null;
		try {
			fileOutput = new FileOutputStream(rootPath+childPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tips("图片保存失败!");
			return;
		}
		if (pic != null) {
			pic.compress(Bitmap.CompressFormat.JPEG, 50, fileOutput);
		}
		try {
			fileOutput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (isidcardFirst) {
			pathFirst=rootPath + childPath;
		}else{
			pathSecond=rootPath + childPath;
		}
		if(isidcardFirst){
			isUploadIdcardfirst=true;
			try {
				iv_traction_open_account_idcard_first.setImageBitmap(PicUtil.decodeAndClose
						(new FileInputStream(pathFirst)));
			} catch (FileNotFoundException e) {
				iv_traction_open_account_idcard_first.setImageResource(R.drawable.person_head);
				e.printStackTrace();
			}
			if(isUploadIdcardSecond){
				httpRequestIdcardPhoto(pathFirst, 1, true);
			}else{
				tips("请继续选择身份证背面照片!");
			}
		}else{
			try {
				iv_traction_open_account_idcard_second.setImageBitmap(PicUtil.decodeAndClose
						(new FileInputStream(pathSecond)));
			} catch (FileNotFoundException e) {
				iv_traction_open_account_idcard_second.setImageResource(R.drawable.person_head);
				e.printStackTrace();
			}
			isUploadIdcardSecond=true;
			if(isUploadIdcardfirst){
				httpRequestIdcardPhoto(pathFirst, 1, true);
			}else{
				tips("请继续选择身份证正面照片!");
			}
		} 
	}

	/**
	 * 图片格式错误的时候弹出对话框
	 */
	private void alert() {
		Dialog dialog = new AlertDialog.Builder(mOwnActivity).setTitle("提示")
			.setMessage("您选择的不是有效的图片")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				  if(isidcardFirst){
					  pathFirst = null;
				  }else{
					  pathSecond = null;
				  }
				}
			}).create();
		dialog.show();
	}
	
	private void httpRequestIdcardPhoto(String imagePathString,int idcardType, boolean isShowProgressBar) {
		// Each upload gets a new order id and new parameters from generateOderid and
		// generateResquestParams.
		IdcardPhotoOrderid = generateOderid();
		IdcardPhotoRequestParams = generateResquestParams(9015, 
				IdcardPhotoOrderid);
		// Type 1 marks a front request. Any other value marks a back request, which the handler
		// uses to suppress recognition errors.
		if(idcardType==1){
			isUploadIdcardSecondRequest=false;
		}else{
			isUploadIdcardSecondRequest=true;
		}
		// Phone and code are read straight from the edit texts rather than from the cached fields.
		// The image size comes from Utils.getAutoFileOrFilesSize and the image content from
		// Utils.imgToBase64.
		IdcardPhotoRequestParams.add("T3",edt_traction_open_account_telphone.getText().toString());
		IdcardPhotoRequestParams.add("T4", edt_traction_open_account_code.getText().toString());
		IdcardPhotoRequestParams.add("T5", idcardType+"");
		IdcardPhotoRequestParams.add("T7", Utils.getAutoFileOrFilesSize(imagePathString));
		IdcardPhotoRequestParams.add("T9", Utils.imgToBase64(imagePathString, "jpg"));
		Log.e("上传照片请求已发送", "T5=" + idcardType);
		// The log structure is started right before the request is posted, and the handler calls
		// endTime on it when the reply arrives.
		IdcardPhotoLogRestureStructure = new TransactionLogStructure();
		IdcardPhotoLogRestureStructure.startTime();
		httpPostRequest("http://203.0.113.10:52100/ZhWebRegUser2.php?", 
				9015, IdcardPhotoRequestParams);
	}
	
	/**
	 * Shows the recognized name, ID number and address in a popup. It reads idcardPhotoBean, which
	 * the handler checks for null before calling here.
	 */
	protected void showPopwindow() {
		LayoutInflater inflater = (LayoutInflater) mOwnActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pop_transaction_idcard_info, null);
		window = new PopupWindow(view, ll_traction_open_account_basic_info.getWidth()*4/5,ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		ColorDrawable background = new ColorDrawable(0xb0000000);
		window.setBackgroundDrawable(background);
		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window.showAtLocation(ll_traction_open_account_bank_infomation, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
		
		ll_pop_transaction_idcard_info=(LinearLayout) view.findViewById(R.id.ll_pop_transaction_idcard_info);
		tv_pop_transaction_idcard_info_name=(TextView) view.findViewById(R.id.tv_pop_transaction_idcard_info_name);
		tv_pop_transaction_idcard_info_num=(TextView) view.findViewById(R.id.tv_pop_transaction_idcard_info_num);
		tv_pop_transaction_idcard_info_place=(TextView) view.findViewById(R.id.tv_pop_transaction_idcard_info_place);
		tv_pop_transaction_idcard_info_name.setText(idcardPhotoBean.getR6());
		tv_pop_transaction_idcard_info_num.setText(idcardPhotoBean.getR11());
		tv_pop_transaction_idcard_info_place.setText(idcardPhotoBean.getR10());
		
		btn_pop_transaction_idcard_info_confirm=(Button) view.findViewById(R.id.btn_pop_transaction_idcard_info_confirm);
		// Both the confirm button and the panel itself close the popup. The dismiss listener does
		// nothing.
		btn_pop_transaction_idcard_info_confirm.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		
		ll_pop_transaction_idcard_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				
			}
		});
	}
	
	/**
	 * Locks the code button while counting down and shows the whole seconds left. onFinish unlocks
	 * it and changes its label to ask for a new code.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			btn_traction_open_account_code.setText("重新验证");
			btn_traction_open_account_code.setClickable(true);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			btn_traction_open_account_code.setClickable(false);
			btn_traction_open_account_code.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (time != null) {
			time.cancel();
		}
		mOwnActivity.setTabHostVisible(true);
	}
}
