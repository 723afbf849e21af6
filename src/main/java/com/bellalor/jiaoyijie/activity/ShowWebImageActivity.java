/*
 * Shows a bitmap, read from the shared store under "zoom_bitmap" through get, in a zoomable view.
 * Touching the image closes the screen, and onDestroy removes the stored entry.
 */
package com.bellalor.jiaoyijie.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.common.view.webview.OnImageTouchedListener;
import com.bellalor.jiaoyijie.common.view.webview.ZoomableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 显示webview图片
 */
public class ShowWebImageActivity extends BaseActivity implements OnImageTouchedListener {
	
	private TextView imageTextView = null;
	private String imagePath = null;
	private ZoomableImageView imageView = null;
	private Bitmap mBitMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_show_webimage);
		
        mBitMap = (Bitmap)get("zoom_bitmap");
		imageView = (ZoomableImageView)findViewById(R.id.show_webimage_imageview);
		imageView.setImageBitmap(mBitMap);
		imageView.setOnImageTouchedListener(this);

	}

	/**
     * 加载图片
     */
	public static Drawable loadImageFromUrl(String path) throws IOException {
		// Blocks on a network read; the stream is closed in finally even when decoding throws.
		URL url = new URL(path);
		InputStream is = (InputStream)url.getContent();
		Drawable d;
		try {
			d = Drawable.createFromStream(is, "src");
		} finally {
			is.close();
		}
		return d;
	}
	
	@Override
	public void onImageTouched() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the stored bitmap once the viewer is gone, so the store no longer holds it.
		remove("zoom_bitmap");
	}
}
