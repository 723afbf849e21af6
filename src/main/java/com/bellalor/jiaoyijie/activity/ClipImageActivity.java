/*
 * Lets the user frame a picture for cropping. onCreate decodes the file named by the "path" extra
 * at about screen size. initClip runs after layout, fits a 2:1 frame across the view and scales
 * the picture to cover it. onTouch drags and pinch-scales the picture by changing one shared
 * Matrix. On OK, saveClip maps the frame back to bitmap pixels through that Matrix's inverse,
 * writes the crop and returns its path as the result.
 */
package com.bellalor.jiaoyijie.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.fragment.PersonalFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：图片可拖动、双指缩放，裁出居中取景框内的部分，存为PersonalFragment.TMP_PATH，
 * 并把文件路径以"crop_image"返回给启动者
 */
public class ClipImageActivity extends BaseActivity implements View.OnTouchListener {

	/** 取景框宽高比(个人页封面背景) */
	private static final float CLIP_RATIO = 2.0F;

	private ImageView iv_clip_image;
	private Bitmap mBitmap;
	/**
	 * Maps bitmap pixels to view pixels; every drag and pinch is composed onto it, and saveClip
	 * uses its inverse.
	 */
	private Matrix matrix = new Matrix();
	private RectF frameRect = new RectF();
	private ScaleGestureDetector scaleDetector;
	private float lastX, lastY;

	/**
	 * 启动裁剪，结果回到fragment的onActivityResult(requestCode)
	 */
	public static void startActivity(Fragment fragment, String path, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), ClipImageActivity.class);
		intent.putExtra("path", path);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_image);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mBitmap = decodeBitmap(getIntent().getStringExtra("path"), dm.widthPixels, dm.heightPixels);
		if (mBitmap == null) {
			tips("图片读取失败");
			// A missing extra or an unreadable file ends the activity without setting a result, so
			// the caller receives RESULT_CANCELED.
			finish();
			return;
		}
		findViewById(R.id.btn_clip_cancel).setOnClickListener(this);
		findViewById(R.id.btn_clip_ok).setOnClickListener(this);
		iv_clip_image = (ImageView) findViewById(R.id.iv_clip_image);
		iv_clip_image.setImageBitmap(mBitmap);
		iv_clip_image.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				iv_clip_image.setImageMatrix(matrix);
				return true;
			}
		});
		// Posted so that initClip runs after layout; before layout, getWidth and getHeight return
		// 0.
		iv_clip_image.post(new Runnable() {
			@Override
			public void run() {
				initClip();
			}
		});
	}

	/** 取景框铺满宽度、按比例定高、上下居中；图片初始缩放到正好盖住取景框并居中 */
	private void initClip() {
		float w = iv_clip_image.getWidth();
		float h = iv_clip_image.getHeight();
		float frameHeight = w / CLIP_RATIO;
		// Example: a 1080x1920 view gives a frame 540 high, running from y 690 to y 1230.
		frameRect.set(0, (h - frameHeight) / 2, w, (h + frameHeight) / 2);
		View frame = findViewById(R.id.clip_frame);
		ViewGroup.LayoutParams lp = frame.getLayoutParams();
		lp.height = (int) frameHeight;
		frame.setLayoutParams(lp);

		// Covers the frame: a 1000x2000 bitmap gets max(1.08, 0.27) = 1.08, is drawn at 1080x2160
		// and is shifted up by 120 to centre it.
		float scale = Math.max(w / mBitmap.getWidth(), frameHeight / mBitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
		iv_clip_image.setImageMatrix(matrix);
	}

	/** 按屏幕大小采样读图，避免大图占用过多内存 */
	private static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while the next halving still leaves both sides at least the requested
		// size; a 4000x6000 file at 1080x1920 stops at 2 and decodes to 2000x3000.
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event goes to the pinch detector first; the switch below only handles dragging.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以剩下的手指继续拖动
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only one-finger moves translate the picture; with two fingers, the scale listener
			// changes the matrix.
			if (event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				iv_clip_image.setImageMatrix(matrix);
			}
			// Tracked even during a pinch, so the drag that follows it starts without a jump.
			lastX = event.getX(0);
			lastY = event.getY(0);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clip_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.btn_clip_ok:
			String path = saveClip();
			// On null the activity stays open, so the picture can be moved and saved again.
			if (path != null) {
				Intent data = new Intent();
				data.putExtra("crop_image", path);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/** 裁出取景框内图片存为JPEG，返回文件路径；取景框内没有图片或写文件失败时返回null */
	private String saveClip() {
		Matrix inverse = new Matrix();
		// Continuing the initClip example, the frame (0,690,1080,1230) maps back to
		// (0,750,1000,1250), which gives a 1000x500 crop.
		matrix.invert(inverse);
		RectF rect = new RectF(frameRect);
		inverse.mapRect(rect);
		// Clamped to the bitmap, so a frame that reaches past the picture gives a smaller crop
		// whose ratio may no longer be 2:1.
		int left = Math.max(0, (int) rect.left);
		int top = Math.max(0, (int) rect.top);
		int right = Math.min(mBitmap.getWidth(), (int) rect.right);
		int bottom = Math.min(mBitmap.getHeight(), (int) rect.bottom);
		if (right <= left || bottom <= top) {
			tips("请把图片移到取景框内");
			return null;
		}
		Bitmap clip = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
		File file = new File(Environment.getExternalStorageDirectory(), PersonalFragment.TMP_PATH);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The finally block still closes the stream after this return.
			return file.getAbsolutePath();
		} catch (IOException e) {
			tips("图片保存失败");
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
