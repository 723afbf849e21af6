/*
 * Bitmap helpers for decoding with stream cleanup, cropping, scaling and resource conversion. The
 * main one is getBitmapAndWrite, the disk-cached fetch behind AsynImageLoader, GetBitMap and
 * Utils.downLoadImg. It checks FileUtil's cache file first and downloads on a miss. It writes the
 * downloaded bytes to the cache only when they decode as an image.
 */
package com.bellalor.jiaoyijie.util.sync;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片处理工具
 */
public class PicUtil {

	/** Decodes the stream and closes it; null when it holds no picture. */
	public static Bitmap decodeAndClose(InputStream in) {
		try {
			// decodeStream returns null instead of throwing for data that is not an image. The
			// finally closes the stream in every case.
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Whether a picked file's path is a jpg, jpeg or png picture, in any letter case. */
	public static boolean isPicturePath(String path) {
		String lp = path.toLowerCase();
		// Only the end of the lower-cased path is compared; no dot is required.
		return lp.endsWith("jpg") || lp.endsWith("png") || lp.endsWith("jpeg");
	}

	/**
	 * 缩放到短边为edgeLength后，从中间截取edgeLength×edgeLength的正方形
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
		if (bitmap == null || edgeLength <= 0) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int shortEdge = Math.min(width, height);
		// Scales so that the short side becomes edgeLength. For example, 400×300 with edge 150
		// gives 200×150, and the crop then starts at x = 25, y = 0.
		int scaledWidth = edgeLength * width / shortEdge;
		int scaledHeight = edgeLength * height / shortEdge;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		int x = (scaledWidth - edgeLength) / 2;
		int y = (scaledHeight - edgeLength) / 2;
		return Bitmap.createBitmap(scaled, x, y, edgeLength, edgeLength);
	}

	/**
	 * 缩放到指定宽高
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The x and y factors are independent, so the aspect ratio is not kept.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap drawable2Bitmap(int resId, Context context) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Drawable bitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	/**
	 * 取url对应的图片：有缓存文件时读缓存，否则下载并写入缓存。Blocking, so call it off the main
	 * thread. Returns null when the image cannot be read or downloaded.
	 */
	public static Bitmap getBitmapAndWrite(String url) {
		File file = FileUtil.getCacheFile(url);
		if (file != null && file.exists()) {
			Bitmap cached = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (cached != null) {
				return cached;
			}
			// A cache file that no longer decodes is deleted so that the download below can
			// replace it.
			file.delete();
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			InputStream is = conn.getInputStream();
			// The whole response is buffered in memory so that the same bytes can be both decoded
			// and written to the cache.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			is.close();
			byte[] data = baos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Only bytes that decode as an image are cached, so a page that is not a picture is
			// never stored. A failed write is only logged, and the bitmap is still returned.
			if (bitmap != null && file != null) {
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					fos.write(data);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			// Connection and read failures give null. This includes error statuses, because
			// getInputStream throws for status codes of 400 and above.
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
