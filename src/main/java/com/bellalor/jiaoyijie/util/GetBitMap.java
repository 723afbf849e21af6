/*
 * A lazily created singleton that queues image downloads on a single background thread, so they
 * run one at a time in the order submitted. Each task fills the disk cache through
 * PicUtil.getBitmapAndWrite and then notifies the caller's Handler.
 */
package com.bellalor.jiaoyijie.util;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.util.sync.PicUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载队列：逐个把图片下载到缓存，完成后给 handler 发 what 消息，obj 为 BitMapMsg
 */
public class GetBitMap {
	private static GetBitMap mInstance;
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static synchronized GetBitMap instance() {
		if (mInstance == null) {
			mInstance = new GetBitMap();
		}
		return mInstance;
	}

	public void add(Context context, final Handler handler, final String url, final int what,
			final ImageView imageView) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				PicUtil.getBitmapAndWrite(url);
				// The message is sent whether or not the fetch succeeded, so the handler has to
				// check the cache itself.
				handler.sendMessage(handler.obtainMessage(what, new BitMapMsg(imageView, url)));
			}
		});
	}

	public static class BitMapMsg {
		public ImageView mImgView;
		public String path;

		public BitMapMsg(ImageView imageView, String path) {
			this.mImgView = imageView;
			this.path = path;
		}
	}
}
