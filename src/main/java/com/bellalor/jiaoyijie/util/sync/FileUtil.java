/*
 * Maps an image URI to a file in a cache folder on external storage, taking the file name from the
 * URI's last path segment; getCacheDir simply returns the app's internal cache directory.
 */
package com.bellalor.jiaoyijie.util.sync;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {
	private static final String TAG = FileUtil.class.getSimpleName();
	private static final boolean Debug = true;

	public static File getCacheDir(Context context) {
		return context.getCacheDir();
	}

	public static File getCacheFile(String imageUri) {
		File file = null;
		try {
			// Null is returned when external storage is neither mounted nor shared, or when the
			// canonical path cannot be resolved.
			if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					|| (Environment.getExternalStorageState().equals(Environment.MEDIA_SHARED))) {
				File sdCardPath = Environment.getExternalStorageDirectory();
				String targetFileName = FileUtil.getFileName(imageUri);
				File targetCacheDir = new File(sdCardPath.getCanonicalPath()
						+ File.separator + "jiaoyijie" + File.separator + AsynImageLoader.subpath);
				if (!targetCacheDir.exists()) {
					targetCacheDir.mkdirs();
				}
				file = new File(targetCacheDir, targetFileName);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return file;
	}
	
	public static boolean isStoreExist(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String getFileName(String uri) {
		int slashIndex = uri.lastIndexOf("/");
		int dotIndex = uri.lastIndexOf(".");
		// Keeps the text after the last slash and drops the extension when the last dot comes
		// after that slash: "a/b.png" gives "b", while "x.com/pic" gives "pic".
		String fileName = (slashIndex > dotIndex) ? uri.substring(slashIndex + 1) : uri.substring(slashIndex + 1, dotIndex);
		
		return fileName;
	}
}
