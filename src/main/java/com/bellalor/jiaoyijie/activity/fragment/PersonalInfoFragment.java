/*
 * Shows a profile as a list of labelled rows, either the signed-in user's own editable profile or
 * another user's, and pushes edits to the server. The profile is fetched as task 1037, written by
 * setValues into the shared value array, and drawn by the inner adapter, whose rows open editor
 * fragments, dialogs or the photo picker. Values sent back by broadcast are written into value by
 * the receiver, while gender, city and avatar changes call requestUpdatePersonInfo directly. A new
 * avatar is captured or picked, re-encoded by startPhotoZoom, uploaded on a worker thread and
 * handed back through mHandler to onUpdateUI as task 1032, which then saves its URL as task 1036.
 * setIsMe, setUser_id and setLastPage must be called before the fragment is created, since
 * onCreate, the requests and onDestroyView read those fields.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.PersonBean;
import com.bellalor.jiaoyijie.bean.PersonModel;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UploadHeadImgBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.PersonInfoParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.UploadHeadImgParser;
import com.bellalor.jiaoyijie.common.view.CircleImageView;
import com.bellalor.jiaoyijie.common.view.CustomerDialog;
import com.bellalor.jiaoyijie.common.view.RadioButtonTwoView;
import com.bellalor.jiaoyijie.common.view.RadioButtonTwoView.CheckedListener;
import com.bellalor.jiaoyijie.common.view.SelectPicPopupWindow;
import com.bellalor.jiaoyijie.common.view.SimpleEditDilaogView;
import com.bellalor.jiaoyijie.dateselector.widget.LocationSelectorDialogBuilder;
import com.bellalor.jiaoyijie.dateselector.widget.LocationSelectorDialogBuilder.OnSaveLocationLister;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.sync.PicUtil;
import com.bellalor.jiaoyijie.util.UpLoadUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 个人用户信息
 */
@SuppressLint({ "NewApi", "SdCardPath" })
public class PersonalInfoFragment extends BaseFragment implements
		OnTouchListener {
	// things of ui;
	private ListView lv_presonal;
	// Row labels for the own profile, one per adapter position: 0 is the avatar row, 1 and 7 are
	// empty spacer rows, 2 to 6 are nickname, gender, city, bound phone and bound email, and 8 and
	// 9 are investment years and investment areas.
	private String[] name_me = { "", "", "昵称", "性别", "所在城市", "绑定手机", "绑定邮箱", "",
			"投资年限", "投资领域" };
	// Used when viewing another user whose invited user type is not "0"; identical to name_me plus
	// a remark row at position 10.
	private String[] name_other = { "", "", "昵称", "性别", "所在城市", "绑定手机", "绑定邮箱",
			"", "投资年限", "投资领域", "备注" };
	// Display values indexed like the label arrays; index 0 holds the avatar URL and index 10 the
	// remark, so there are eleven slots even when only ten rows show. The array is never replaced,
	// only written in place, so the adapter's mValue reference sees every update from setValues,
	// the dialogs and the broadcast receiver.
	private String[] value = { "", "", "", "", "", "", "", "", "", "", "" };

	// Reassigned on every row click, which begins a new transaction before opening an editor.
	private FragmentTransaction transaction;
	// Loading indicator shown when a request starts and hidden again in onUpdateUI.
	private View progress;

	// consume all touches so they don't reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	private PersonalInfoAdapter mAdapter;

	// 以下是头像上传的变量
	private static final int PHOTO_GRAPH = 1;// 拍照
	// Request code for the gallery picker; PHOTO_GRAPH above is the camera's, and onActivityResult
	// tells the two flows apart by these values.
	private static final int PHOTO_ZOOM = 2; // 缩放

	// Head-image folder on external storage, used when storage is mounted; photoPath below is used
	// otherwise. Both are static and computed once when the class loads.
	private static String sdPhotoPath = Environment.getExternalStorageDirectory().getPath() + "/jiaoyijie/head/";
	private static String photoPath = Constants.ROOT_PAHT + "/head/";

	// Both names are fixed, so each new capture or pick overwrites the previous file in its
	// folder.
	private static String takePhotoName = "take_photo.jpg";// 拍照的照片
	private static String pickPhotoName = "pick_photo.jpg";// 选取的照片压缩
	// Static, so the last setIsMe value is shared by every instance; the code compares it with
	// "yes" and "no", and it must be set before onCreate or the equals calls there throw
	// NullPointerException.
	private static String isMe;
	private String lastPage;
	private String user_id;
	// Default capture target; the camera button replaces it with a file under photoPath before
	// launching the camera.
	Uri imageUri = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory(), "image.jpg"));
	// Local file of the latest re-encoded avatar; read by the upload thread and by row 0 to
	// preview the new image, and cleared by alert().
	private String path;
	private List<String> list = new ArrayList<String>();
	private AsynImageLoader imageLoader;
	private LocationSelectorDialogBuilder locationBuilder;
	// True while the last update request was for avatar_url; it makes the 1036 handler re-query
	// the profile and makes row 0 show the local file at path instead of downloading value[0].
	private boolean isUploadHeadImage = false;
	private String nickName;
	String investAge;
	String email;
	String zone;
	PersonModel personModel;
	SelectPicPopupWindow menuWindow;

	public void setIsMe(String me) {
		isMe = me;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setLastPage(String lastPage) {
		this.lastPage = lastPage;
	}

	// 为弹出窗口实现监听类
	private OnClickListener itemsOnClick = new OnClickListener() {

		// Handles the two buttons of the picture popup. Both folders are created first because
		// File.mkdir makes only the last directory level; the popup is dismissed before either
		// activity is launched.
		public void onClick(View v) {
			File photoFile = new File(photoPath);
			if (!photoFile.exists()) {
				photoFile.mkdir();
			}
			File sdPhotoFile = new File(sdPhotoPath);
			if (!sdPhotoFile.exists()) {
				sdPhotoFile.mkdir();
			}
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 下面这句指定调用相机拍照之后的照片存储的路径
				File photo = new File(photoPath + takePhotoName);
				// With EXTRA_OUTPUT set the camera writes its full-size image to this file, so
				// onActivityResult reads take_photo.jpg from disk rather than from the result
				// Intent.
				imageUri = Uri.fromFile(photo);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, PHOTO_GRAPH);// 采用ForResult打开
				break;
			case R.id.btn_pick_photo:
				Intent pick_photo = new Intent();
				pick_photo.setType("image/*");
				pick_photo.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(pick_photo, PHOTO_ZOOM);
				break;
			default:
				break;
			}
		}
	};

	// life circle methods;
	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_personalInfo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// The own profile uses the ten name_me labels and hides the tab host; another user's
		// profile uses the eleven name_other labels only when the signed-in user's invited user
		// type is not "0", else the ten name_me labels.
		if (isMe.equals("yes")) {
			mOwnActivity.setTabHostVisible(false);
			for (int i = 0; i < name_me.length; i++) {
				list.add(name_me[i]);
			}
			return;
		}
		if (!mUserInfoBean.getInvited_user_type().equals("0")) {
			for (int i = 0; i < name_other.length; i++) {
				list.add(name_other[i]);
			}
		} else {
			for (int i = 0; i < name_me.length; i++) {
				list.add(name_me[i]);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeated here and in onHiddenChanged so the tab host stays hidden whenever this screen
		// comes back into view.
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	protected int getViewId() {
		return R.layout.person_first;
	}

	@Override
	protected void initView(int mViewId, View root) {
		super.initView(mViewId, root);
		root.setOnTouchListener(this);
		
		progress = root.findViewById(R.id.progress_personal_info);
		View top = root.findViewById(R.id.person_first_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mOwnActivity.goBack();
			}
		});

		lv_presonal = (ListView) root.findViewById(R.id.person_lv);
		imageLoader = new AsynImageLoader();
		// Registered here and unregistered in onDestroyView, so the two must stay paired;
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerBoradcastReceiver();// 注册自定义广播接收
		requestQueryPersonInfo();
		// The adapter gets the value array itself, so later in-place writes followed by
		// notifyDataSetChanged refresh the rows.
		mAdapter = new PersonalInfoAdapter(value, mOwnActivity);
		lv_presonal.setAdapter(mAdapter);
	}

	// 这里才提交用户信息
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Read once here; the camera branch below uses it to choose between the external folder
		// and photoPath.
		String status = Environment.getExternalStorageState();
		/**
		 * 因为两种方式都用到了startActivityForResult方法， 这个方法执行完后都会执行onActivityResult方法，
		 * 所以为了区别到底选择了那个方式获取图片要进行判断，这里的requestCode跟startActivityForResult里的第二个参数对应
		 */
		if (resultCode == Activity.RESULT_OK
				&& requestCode == PHOTO_ZOOM) {
			Cursor cursor = null;

			try {
				// A null data Intent throws here and is caught below, which shows the
				// invalid-picture alert.
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				mOwnActivity.getContentResolver();
				// Asks the content resolver for the file path column of the picked Uri; a null
				// cursor leads to alert(), a null path falls back to
				// UpLoadUtil.getImageAbsolutePath.
				cursor = mOwnActivity
						.getContentResolver()
						.query(uri, proj, null, null, null);

				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String p = cursor.getString(column_index);
					if (p == null) {
						// 媒体库没有返回路径时，从Uri解析图片路径
						String path = UpLoadUtil.getImageAbsolutePath(mOwnActivity, uri);
						// The compressed copy is written as pick_photo.jpg under the external
						// folder when storage is mounted, else under photoPath.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							startPhotoZoom(path, sdPhotoPath,
									pickPhotoName);
						} else {
							startPhotoZoom(path, photoPath,
									pickPhotoName);
						}
					} else {
						// A path returned by the media store must also pass PicUtil.isPicturePath;
						// otherwise the user is told the choice is not a valid picture and nothing
						// is uploaded.
						if (!PicUtil.isPicturePath(p)) {
							alert();

						} else {
							if (Environment.getExternalStorageState()
									.equals(Environment.MEDIA_MOUNTED)) {
								startPhotoZoom(p, sdPhotoPath,
										pickPhotoName);
							} else {
								startPhotoZoom(p, photoPath,
										pickPhotoName);
							}
						}
					}
				} else {
					alert();

				}
			} catch (Exception e) {
				// Any failure while resolving the pick, such as a missing column, ends in the same
				// alert.
				e.printStackTrace();
				alert();
			} finally {
				// Closed in finally so the cursor is released on every path, including after
				// alert().
				if (cursor != null) {
					cursor.close();
				}
			}

		}
		// 如果是拍照
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// Only the camera request is handled in both branches; the two-argument startPhotoZoom
			// re-encodes take_photo.jpg in place inside the chosen folder.
			if (requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK) {
				startPhotoZoom(sdPhotoPath, takePhotoName);
			}
		} else {
			if (requestCode == PHOTO_GRAPH && resultCode == Activity.RESULT_OK) {
				startPhotoZoom(photoPath, takePhotoName);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Re-encodes the image at p into rootPath + childPath as a smaller JPEG, records that file in
	// path and starts the upload.
	public void startPhotoZoom(String p, String rootPath, String childPath) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		Bitmap bitMap = BitmapFactory.decodeFile(p);
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 480;
		int newHeight = 640;
		float sw = (float) newWidth / width;
		float sh = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(sw, sh);
		Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);

		// Makes the second decode keep every other pixel in each direction, a quarter of the
		// pixels; for example a 2000x1500 source decodes to 1000x750.
		op.inSampleSize = 2;

		Bitmap pic = BitmapFactory.decodeFile(p, op);
		FileOutputStream fout = null;
		try {
			// Failing to open the output stops here with a toast, before path is set or anything
			// is uploaded.
			fout = new FileOutputStream(rootPath + childPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tips("图片保存失败!");
			return;
		}
		if (pic != null) {
			// Quality 50 on the 0 to 100 JPEG scale trades detail for a smaller upload.
			pic.compress(CompressFormat.JPEG, 50, fout);
		}
		try {
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// path is set only after the stream is closed, so the upload thread started next reads the
		// finished file.
		this.path = rootPath + childPath;
		upLoadPic();
	}

	// Same steps as the three-argument form, but source and target are one file: the reduced
	// bitmap is decoded before the FileOutputStream is opened, because opening it truncates the
	// file.
	public void startPhotoZoom(String rootPath, String childPath) {
		FileOutputStream fout = null;
		BitmapFactory.Options op = new BitmapFactory.Options();
		Bitmap bitMap = BitmapFactory.decodeFile(rootPath + childPath);
		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		int newWidth = 480;
		int newHeight = 640;
		float sw = (float) newWidth / width;
		float sh = (float) newHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(sw, sh);
		Bitmap.createBitmap(bitMap, 0, 0, width, height,
				matrix, true);

		op.inSampleSize = 2;
		Bitmap pic = BitmapFactory.decodeFile(rootPath + childPath, op);
		try {
			fout = new FileOutputStream(rootPath + childPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			tips("图片保存失败!");
			return;
		}
		if (pic != null) {
			pic.compress(CompressFormat.JPEG, 50, fout);
		}
		try {
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.path = rootPath + childPath;
		upLoadPic();

	}

	// Reports a non-picture choice; confirming clears path so row 0 no longer previews that local
	// file.
	private void alert() {
		Dialog dialog = new AlertDialog.Builder(mOwnActivity).setTitle("提示")
				.setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						PersonalInfoFragment.this.path = null;
					}
				}).create();
		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
        // Only the own profile writes back: the possibly edited avatar URL and nickname go into
        // the shared user bean and its local cache, the inherited userInfo string is saved under
        // loginJson in prefs_loginJson, and PERSON_HEAD_CALLBACK is broadcast.
        if (isMe.equals("yes")) {
        	// 被挤下线后已无用户，不再写回
        	if (mUserInfoBean != null) {
        	    mUserInfoBean.setAvatar_url(value[0]);
    	        mUserInfoBean.setNick_name(value[2]);
    	        cacheUserInfoToLocal(mUserInfoBean);
        	}
    	    SharedPreferences prefs_loginJson = mOwnActivity.getSharedPreferences(
    				"prefs_loginJson", Activity.MODE_PRIVATE);
    	    Editor editor = prefs_loginJson.edit();
    		editor.putString("loginJson", userInfo);
    		editor.commit();
            Intent broadIntentPersonInfo = new Intent("PERSON_HEAD_CALLBACK");
            mOwnActivity.sendBroadcast(broadIntentPersonInfo);
            // The tab host is restored only when lastPage is "rootpage"; lastPage must be non-null
            // here when isMe is "yes".
            if (lastPage.equals("rootpage")) {
            	mOwnActivity.setTabHostVisible(true);
            }
        }

		// Pairs with registerBoradcastReceiver in initView and runs for own and other profiles
		// alike.
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	// 动态注册广播接收器
	public void registerBoradcastReceiver() {
		// Lists the five actions mBroadcastReceiver compares; each string here must match both the
		// receiver's comparison and the sender's action, including the differently cased
		// Change_Mark_Callback.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("PERSON_INVESTAGE_CALLBACK");
		myIntentFilter.addAction("PERSON_EMAIL_CALLBACK");
		myIntentFilter.addAction("PERSON_NAME_CALLBACK");
		myIntentFilter.addAction("PERSON_INVESTZONE_CALLBACK");
		myIntentFilter.addAction("Change_Mark_Callback");
		// 注册广播
		mOwnActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	// Sends one field update as task 1036; update_target_userid is user_id, so the same call edits
	// whichever profile is shown. The key decides isUploadHeadImage, so any non-avatar update
	// clears it and row 0 goes back to loading value[0] from the network.
	public void requestUpdatePersonInfo(String key, String value) {
		this.setProgressShow(progress, true);
		if (key.equals("avatar_url")) {
			isUploadHeadImage = true;
		} else {
			isUploadHeadImage = false;
		}
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add(key, value);
		params.add("update_target_userid", user_id);
		this.httpPostRequest("http://api.tradeapp.example/trade_api_v20/AdminUser/Update_Profile_new",
				1036, params);
	}

	// Fetches the profile of user_id as task 1037 with the signed-in user's id and token;
	// onUpdateUI parses the reply into value.
	private void requestQueryPersonInfo() {
		this.setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("profileuserid", user_id);
		this.httpRequest("http://api.tradeapp.example/trade_api_v20/AdminUser/Profile_new",
				1037, params);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Dispatches on the task id given when each request was sent: 1037 profile query, 1032
		// avatar upload reply posted by mHandler, 1036 field update. A null payload only hides the
		// progress view.
		if (data != null) {
			if (taskId == 1037) {
				this.setProgressShow(progress, false);
				BaseJsonParser jsonParser = new PersonInfoParser();
				PersonBean personBean = (PersonBean) jsonParser.parseJson((String) data);
				if (personBean != null) {
					personModel = personBean.getResult_list();
					setValues(personModel);
					mAdapter.notifyDataSetChanged();
				}
			} else if (taskId == 1032) {
				this.setProgressShow(progress, false);
				BaseJsonParser jsonParser = new UploadHeadImgParser();
				UploadHeadImgBean msg = (UploadHeadImgBean) jsonParser
						.parseJson((String) data);
				if (msg != null) {
					// Chains the upload into a profile update so the server stores the new image
					// URL; that request shows the progress view again.
					requestUpdatePersonInfo("avatar_url", msg.getImg_url());
				}
			} else if (taskId == 1036) {
				this.setProgressShow(progress, false);
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean returnBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				// A retcode of 1 means success; after an avatar save the profile is fetched again
				// so value[0] holds the stored URL.
				if (returnBean.getRetcode() == 1) {
					tips("保存成功");
					if (isUploadHeadImage) {
						requestQueryPersonInfo();
					}
				} else {
					tips(returnBean.getRetmsg());
				}
			}

		} else {
			this.setProgressShow(progress, false);
		}
	}

	// Turns server codes into display strings in the shared array and returns it. Gender "0" or
	// empty shows 未设置 (not set), "1" shows 男 and any other code 女; time horizon "1", "2" and "3"
	// map to the under 1, 1-3 and 3-5 year labels, "0" or empty to not set, anything else to 5
	// years or more.
	private String[] setValues(PersonModel personModel) {
		if (null != personModel) {
			value[2] = personModel.getNick_name();
			if (!TextUtils.isEmpty(personModel.getGender())) {
				value[3] = personModel.getGender().equals("0") ? "未设置"
						: personModel.getGender().equals("1") ? "男" : "女";
			} else {
				value[3] = "未设置";
			}
			value[4] = TextUtils.isEmpty(personModel.getCity()) ? "未设置"
					: personModel.getCity();
			String mobile = personModel.getMobile();
			// Masks the middle of the phone number: 12345678901 becomes 123****8901 from
			// characters 0-2 and 7-10; numbers shorter than 11 characters become empty, which the
			// row shows as not set.
			value[5] = (mobile != null && mobile.length() >= 11) ? mobile.substring(0, 3) + "****"
					+ mobile.substring(7, 11) : "";
			value[6] = TextUtils.isEmpty(personModel.getEmail()) ? "未设置"
					: personModel.getEmail();
			if (!TextUtils.isEmpty(personModel.getTime_horizon())) {
				value[8] = personModel.getTime_horizon().equals("0") ? "未设置"
						: personModel.getTime_horizon().equals("1") ? "1年以下"
								: personModel.getTime_horizon().equals("2") ? "1-3年"
										: personModel.getTime_horizon()
												.equals("3") ? "3-5年" : "5年以上";
			} else {
				value[8] = "未设置";
			}
			value[9] = TextUtils.isEmpty(personModel.getInterested_in()) ? "未设置"
					: personModel.getInterested_in();
			value[0] = TextUtils.isEmpty(personModel.getAvatar_url()) ? ""
					: personModel.getAvatar_url();
				// The remark slot is filled only for another user's profile with the eleven-row
				// layout; otherwise index 10 keeps its previous value and no row shows it.
				if (isMe.equals("no") && !mUserInfoBean.getInvited_user_type().equals("0")){
					value[10] = Utils.notEmpty(personModel.getMark())?personModel.getMark():"未设置";
				}
		}
		return value;
	}

	// 上传拍照和选取的照片
	private void upLoadPic() {
		// Shows progress and hands the file at path to a worker thread so the network upload stays
		// off the main thread.
		this.setProgressShow(progress, true);
		new MyThread().start();
	}

	// Built with the no-argument constructor, so it runs on the looper of the thread that
	// constructs the fragment; it carries the upload reply from MyThread there and passes arg1 as
	// the task id to onUpdateUI. A null reply is only logged.
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String data = (String) msg.obj;
				if (data != null) {
					onUpdateUI(msg.arg1, data);
				} else {
					Log.i("data", "图片有误");
				}
				break;
			}
		};
	};

	class MyThread extends Thread implements Runnable {

		@Override
		public void run() {
			// Uploads the file at path as a head image; path is read when the thread runs, so it
			// must already name the closed JPEG.
			String data = UpLoadUtil.uploadFile(
					new File(path),
					"http://api.tradeapp.example/trade_api_v20/AdminUser/UpLoadImg?imgtype=headimg");
			// Message.obtain takes a pooled message; what 1 selects the handler's only case and
			// arg1 1032 routes the reply to the upload branch of onUpdateUI.
			Message msg = Message.obtain();
			msg.what = 1;
			msg.arg1 = 1032;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	// Builds one row per label, choosing the layout from the position: spacer, avatar or labelled
	// value row. mValue is the fragment's value array itself, so notifyDataSetChanged after any
	// write redraws current data.
	class PersonalInfoAdapter extends BaseAdapter {
		private String[] mValue;
		private Context mContext;
		private LayoutInflater mInflater;

		public PersonalInfoAdapter(String[] value, Context context) {
			this.mValue = value;
			this.mContext = context;
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			

			// Own profile: 10 rows; another user: 11 rows when the invited user type is not "0",
			// else 10, matching the label array the row views read.
			if(isMe.equals("yes")){
				return PersonalInfoFragment.this.name_me.length;
				
			}else{
				return !mUserInfoBean.getInvited_user_type().equals("0") ?PersonalInfoFragment.this.name_other.length:PersonalInfoFragment.this.name_me.length;
			}
				
		}

		@Override
        public Object getItem(int position) {
            // Returns the label, not the value, from the same array getCount measured.
            if(isMe.equals("yes")){
                return PersonalInfoFragment.this.name_me[position];
            }else{
                        if(!mUserInfoBean.getInvited_user_type()
                                .equals("0") ){
                                return PersonalInfoFragment.this.name_other[position];
                        }else{
                                return PersonalInfoFragment.this.name_me[position];
                        }
            }
    }

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// convertView is not reused; every call inflates a fresh row, so no state carries over
			// between positions.
			View view = null;
			if (PersonalInfoFragment.isMe.equals("yes")) {
				// Positions 7 and 1 are blank spacer rows drawn in the main background color
				// between groups.
				if (position == 7) {
					view = mInflater
							.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1.setBackgroundColor(mOwnActivity
							.getResources().getColor(R.color.backround_main));
				} else if (position == 1) {
					view = mInflater
							.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1.setBackgroundColor(mOwnActivity
							.getResources().getColor(R.color.backround_main));
				} else if (position == 0) {
					view = mInflater.inflate(
							R.layout.person_listview_img, null);
					CircleImageView iv_header = (CircleImageView) view
							.findViewById(R.id.iv_person_info_head);
					
					// Row 0 picks its image source: a server URL is downloaded unless an avatar
					// update is in progress, in which case the local file at path is decoded so
					// the new picture shows before the re-query returns; with no URL, the local
					// file or the default head is used.
					if(Utils.notEmpty(PersonalInfoFragment.this.value[0])){
						if(!isUploadHeadImage){
							Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_header,
									PersonalInfoFragment.this.value[0], R.drawable.person_head);
						}else{
							if(Utils.notEmpty(path)){
								try {
									iv_header.setImageBitmap(PicUtil.decodeAndClose(new FileInputStream(path)));
								} catch (FileNotFoundException e) {
									iv_header.setImageResource(R.drawable.person_head);
									e.printStackTrace();
								}
							}else{
								iv_header.setImageResource(R.drawable.person_head);
							}
						}
					}else{
						if(Utils.notEmpty(path)){
							try {
								iv_header.setImageBitmap(PicUtil.decodeAndClose(new FileInputStream(path)));
							} catch (FileNotFoundException e) {
								iv_header.setImageResource(R.drawable.person_head);
								e.printStackTrace();
							}
						}else{
							iv_header.setImageResource(R.drawable.person_head);
						}
					}
					
					RelativeLayout rl_personal_item2 = (RelativeLayout) view
							.findViewById(R.id.rl_person_item_head);
					// Tapping the avatar opens the picture popup anchored at the bottom of
					// person_first_id; its buttons go to itemsOnClick.
					rl_personal_item2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							menuWindow = new SelectPicPopupWindow(getActivity(),
									itemsOnClick);
							menuWindow
									.showAtLocation(
											(View) getActivity()
													.findViewById(
															R.id.person_first_id),
											Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				} else {
					view = mInflater.inflate(
							R.layout.person_listview_item, null);
					RelativeLayout rl_personal_item = (RelativeLayout) view
							.findViewById(R.id.rl_person_item2);
					TextView tv_person_item1 = (TextView) view
							.findViewById(R.id.tv_person_item1);
					final TextView tv_person_item2 = (TextView) view
							.findViewById(R.id.tv_person_item2);
					ImageView divider = (ImageView) view
							.findViewById(R.id.iv_person_divider);
					final ImageView iv_person_item = (ImageView) view
							.findViewById(R.id.iv_person_item);
					// Rows 6 and 9 close their groups, so their divider is hidden with INVISIBLE,
					// which keeps its space in the layout.
					if (position == 6 || position == 9) {
						divider.setVisibility(View.INVISIBLE);
					} else {
						divider.setVisibility(View.VISIBLE);
					}
					tv_person_item1.setText(PersonalInfoFragment.this.name_me[position]);
					// Investment areas are a comma-separated list; more than three entries are cut
					// to the first three plus "...", so a,b,c,d shows as a,b,c....
					if (position == 9) {
						if (TextUtils
								.isEmpty(PersonalInfoFragment.this.value[9])) {
							tv_person_item2.setText("未设置");
						} else {
							String[] temp_array = PersonalInfoFragment.this.value[9]
									.split(",");
							if (temp_array.length > 3) {
								String scallValue = temp_array[0] + ","
										+ temp_array[1] + "," + temp_array[2]
										+ "...";
								tv_person_item2.setText(scallValue);
							} else {
								tv_person_item2
										.setText(PersonalInfoFragment.this.value[9]);
							}
						}
					} else {
						// The bound phone row hides its arrow and has no case in the click switch
						// below, so it cannot be edited here.
						if (position == 5) {
							iv_person_item.setVisibility(View.INVISIBLE);
						}
						if (!TextUtils.isEmpty(mValue[position])) {
							tv_person_item2
									.setText(PersonalInfoFragment.this.value[position]);
						} else {
							tv_person_item2.setText("未设置");
						}
					}
					rl_personal_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Editors are added over realtabcontent with this fragment hidden and
							// the step put on the back stack, so Back returns here;
							// commitAllowingStateLoss lets the commit go through even after the
							// activity has saved its state.
							transaction = mOwnActivity
									.getSupportFragmentManager()
									.beginTransaction();
							switch (position) {
							case 2:// 昵称
								// Each editor gets this fragment through a setter and the row's
								// current text as its starting value.
								PersonNameFragment frag0 = new PersonNameFragment();
								Bundle bundle0 = new Bundle();
								bundle0.putString("personName",
										tv_person_item2.getText().toString()
												.trim());
								frag0.setInfoFragment(PersonalInfoFragment.this);
								frag0.setArguments(bundle0);
								transaction.add(R.id.realtabcontent, frag0);
								transaction.hide(PersonalInfoFragment.this);
								transaction.show(frag0);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
								break;
							case 3:// 性别
								final CustomerDialog blurDlg = CustomerDialog
										.newInstance(mContext,
												R.style.blurdialog);
								RadioButtonTwoView buttonTwoView = new RadioButtonTwoView(
										mContext);
								buttonTwoView.setText("男", "女");
								// The current text selects the initial radio button: 女 gives
								// false, anything else, including not set, gives true.
								boolean flag;
								if (tv_person_item2.getText().toString().trim()
										.equals("女")) {
									flag = false;
								} else {
									flag = true;
								}
								buttonTwoView.initiaData(flag);
								buttonTwoView
										.setCheckedListener(new CheckedListener() {
											@Override
											public void check(
													boolean ischecked) {
												blurDlg.dismiss();
												// The dialog closes on the first choice; the row,
												// value[3] and the server are updated at once,
												// sending 1 for 男 and 2 for 女, the same codes
												// setValues reads.
												final String sex = ischecked ? "男"
														: "女";
												final String s = ischecked ? "1"
														: "2";
												tv_person_item2.setText(sex);
												PersonalInfoFragment.this.value[3] = sex;
												requestUpdatePersonInfo(
														"gender", s);
											}
										});
								SimpleEditDilaogView dilaogView = new SimpleEditDilaogView(
										mContext);
								dilaogView.setTitle("性别 :");
								dilaogView.setBtnGone();
								dilaogView.setMargin();
								dilaogView.setContentView(buttonTwoView
										.getView());
								blurDlg.setContentView(dilaogView.getmView());
								blurDlg.show();

								break;
							case 4:// 所在城市
								// The location dialog and its save listener are built on the first
								// tap and reused afterwards.
								if (locationBuilder == null) {
									Log.i("locationBuilder", ""+ String.valueOf(locationBuilder));
									locationBuilder = LocationSelectorDialogBuilder
											.getInstance_2(mOwnActivity);
									Log.i("locationBuilder", ""+ String.valueOf(locationBuilder));
									locationBuilder
											.setOnSaveLocationLister(new OnSaveLocationLister() {
												@Override
												public void onSaveLocation(String cityName, String provinceId, String cityId) {
													tv_person_item2.setText(cityName);
													PersonalInfoFragment.this.value[4] = cityName;
													// The chosen city name, not its province or city id,
													// is what is stored and sent.
													requestUpdatePersonInfo("city",PersonalInfoFragment.this.value[4]);
											}
									});
								}
								locationBuilder.show();

								break;
							case 6:
								PersonEmailFragment frag4 = new PersonEmailFragment();
								Bundle bundle4 = new Bundle();
								bundle4.putString("personEmail", tv_person_item2
										.getText().toString().trim());
								frag4.setInfoFragment(PersonalInfoFragment.this);
								frag4.setArguments(bundle4);
								transaction.add(R.id.realtabcontent, frag4);
								transaction.hide(PersonalInfoFragment.this);
								transaction.show(frag4);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
								break;
							case 8:
								PersonInvestAgeFragment frag6 = new PersonInvestAgeFragment();
								Bundle bundle6 = new Bundle();
								bundle6.putString("personAge", tv_person_item2
										.getText().toString().trim());
								frag6.setPersonInfoFragment(PersonalInfoFragment.this);
								frag6.setArguments(bundle6);
								transaction.add(R.id.realtabcontent, frag6);
								transaction.hide(PersonalInfoFragment.this);
								transaction.show(frag6);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
								break;
							case 9:
								PersonInvestZoneFragment frag7 = new PersonInvestZoneFragment();
								Bundle bundle7 = new Bundle();
								// Passes 未设置 (not set) when no areas are set, the same placeholder
								// the row shows.
								bundle7.putString("personZone", TextUtils
										.isEmpty(PersonalInfoFragment.this.value[9]) ? "未设置"
										: PersonalInfoFragment.this.value[9]);
								frag7.setInfoFragment(PersonalInfoFragment.this);
								frag7.setArguments(bundle7);
								transaction.add(R.id.realtabcontent, frag7);
								transaction.hide(PersonalInfoFragment.this);
								transaction.show(frag7);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
								break;
							default:
								break;
							}
						}
					});

				}
			} else {
				// Another user's profile is read-only apart from the remark: row 0 gets no popup
				// and only the name_other layout attaches row clicks.
				if (position == 7) {
					view = mInflater
							.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1.setBackgroundColor(mOwnActivity
							.getResources().getColor(R.color.backround_main));
				} else if (position == 1) {
					view = mInflater
							.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view
							.findViewById(R.id.rl_personal_item1);
					rl_personal_item1.setBackgroundColor(mOwnActivity
							.getResources().getColor(R.color.backround_main));
				} else if (position == 0) {
					view = mInflater.inflate(
							R.layout.person_listview_img, null);
					CircleImageView iv_header = (CircleImageView) view
							.findViewById(R.id.iv_person_info_head);
					
					// Another user's avatar comes from the server URL or the default head; the
					// local preview at path is not used here.
					if(Utils.notEmpty(PersonalInfoFragment.this.value[0])){
						Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_header,
								PersonalInfoFragment.this.value[0], R.drawable.person_head);
						
					}else{
						iv_header.setImageResource(R.drawable.person_head);
					}
					
				} else {
					view = mInflater.inflate(
							R.layout.person_listview_item, null);
					RelativeLayout rl_personal_item = (RelativeLayout) view
							.findViewById(R.id.rl_person_item2);
					final TextView tv_person_item1 = (TextView) view
							.findViewById(R.id.tv_person_item1);
					final TextView tv_person_item2 = (TextView) view
							.findViewById(R.id.tv_person_item2);
					ImageView divider = (ImageView) view
							.findViewById(R.id.iv_person_divider);
					if (position == 6 || position == 10) {
						divider.setVisibility(View.INVISIBLE);
					} else {
						divider.setVisibility(View.VISIBLE);
					}
					// Invited user type "0" shows the name_me labels with no click handler;
					// otherwise name_other labels are used and every row gets a handler, but only
					// position 10 reacts.
					if (mUserInfoBean.getInvited_user_type().equals("0")) {
						tv_person_item1.setText(name_me[position]);
					} else {
						tv_person_item1.setText(name_other[position]);
						rl_personal_item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								transaction = mOwnActivity
										.getSupportFragmentManager()
										.beginTransaction();
								switch (position) {
								case 10 :
									final ChangeUserMarkFragment mark = new ChangeUserMarkFragment();
									// The remark editor is told whose remark to change through the
									// viewed user's id.
									mark.setMark_update_userid(user_id);
									transaction.add(R.id.realtabcontent, mark);
									transaction.hide(PersonalInfoFragment.this);
									transaction.show(mark);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								}
							}
						});
					}

					if (position == 9) {
						if (TextUtils
								.isEmpty(PersonalInfoFragment.this.value[9])) {
							tv_person_item2.setText("未设置");
						} else {
							String[] temp_array = PersonalInfoFragment.this.value[9]
									.split(",");
							if (temp_array.length > 3) {
								String scallValue = temp_array[0] + ","
										+ temp_array[1] + "," + temp_array[2]
										+ "...";
								tv_person_item2.setText(scallValue);
							} else {
								tv_person_item2
										.setText(PersonalInfoFragment.this.value[9]);
							}
						}
					} else {
						// mValue and value are the same array, so checking one and showing the
						// other agree.
						if (!TextUtils.isEmpty(mValue[position])) {
							tv_person_item2
									.setText(PersonalInfoFragment.this.value[position]);
						} else {
							tv_person_item2.setText("未设置");
						}
					}

				}
			}
			return view;
		}
	}

	// 自定义广播接收器
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each action writes one slot of value from its named extra and then the whole list is
			// redrawn; nickname, email, years and areas come from serializable extras, the remark
			// from a string in the extras bundle.
			String action = intent.getAction();
			if (action.equals("PERSON_INVESTAGE_CALLBACK")) {
				investAge = (String) intent.getSerializableExtra("investAge");
				// Stored as received, without the code-to-label mapping that setValues applies.
				value[8] = investAge;
			} else if (action.equals("PERSON_EMAIL_CALLBACK")) {
				email = (String) intent.getSerializableExtra("investEmail");
				value[6] = email;
			} else if (action.equals("PERSON_INVESTZONE_CALLBACK")) {
				zone = (String) intent.getSerializableExtra("investZone");
				value[9] = zone;
			} else if (action.equals("PERSON_NAME_CALLBACK")) {
				nickName = (String) intent.getSerializableExtra("investName");
				value[2] = nickName;
			} else if (action.equals("Change_Mark_Callback")) {
				// getExtras() must be non-null for this action, or this line throws
				// NullPointerException.
				value[10] = intent.getExtras().getString("mark");
			}
			// Runs for every matched action, so each result redraws the list once.
			mAdapter.notifyDataSetChanged();
		}
	};

}
