package com.bellalor.jiaoyijie.util.sync;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载：在后台线程下载图片并写入SD卡缓存（FileUtil.getCacheFile），完成后在主线程回调。
 */
public class AsynImageLoader {
	/**
	 * 图片缓存在SD卡 jiaoyijie 目录下的子目录名
	 */
	public static String subpath = "images";

	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	private static final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Loads url on a background thread and hands the bitmap to callback on the main thread. When
	 * the image cannot be loaded the callback is not called.
	 */
	public void showPngAsync(final String url, final ImageCallback callback) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = PicUtil.getBitmapAndWrite(url);
				if (bitmap != null && callback != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.loadImage(url, bitmap);
						}
					});
				}
			}
		});
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface ImageCallback {
		public void loadImage(String url, Bitmap bitmap);
	}
}
