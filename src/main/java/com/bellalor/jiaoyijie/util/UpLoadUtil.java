/*
 * Holds two independent helpers for picture uploads: one resolves a picker Uri to a filesystem
 * path, the other sends a file as a multipart POST. getImageAbsolutePath branches on the Uri's
 * kind and provider authority, and hands content lookups to getDataColumn, which reads the media
 * DATA column. uploadFile writes the multipart body by hand on an HttpURLConnection and returns
 * the response body as text.
 */
package com.bellalor.jiaoyijie.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 图片路径解析与上传
 */
public class UpLoadUtil {
	private static final int TIME_OUT = 10 * 1000;

	/**
	 * 由选图返回的Uri取图片文件的绝对路径（兼容4.4起的文档Uri），取不到时为null
	 */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				String[] split = docId.split(":");
				// An id such as "primary:DCIM/a.jpg" becomes the external storage directory plus
				// "/DCIM/a.jpg". Ids for other volumes fall through to null.
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				// a "raw:" id holds the file's path itself
				if (docId.startsWith("raw:")) {
					return docId.substring(4);
				}
				Uri contentUri;
				try {
					// A plain numeric id is looked up as a row of the public downloads table. An
					// id that is not a number gives null instead of an exception.
					contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(docId));
				} catch (NumberFormatException e) {
					return null;
				}
				return getDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(authority)) {
				String[] split = docId.split(":");
				Uri contentUri = null;
				// The type before the colon picks the media table. An unknown type leaves
				// contentUri null, which getDataColumn turns into null.
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				// The _ID column name is the same in all three tables, so the Images constant also
				// works for video and audio.
				return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		if (uri == null) {
			return null;
		}
		// The same DATA column is queried for every Uri passed in, whatever its provider.
		String column = MediaStore.Images.Media.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first row is read. If the provider lacks the column,
				// getColumnIndexOrThrow throws, the catch below logs it, and the method returns
				// null.
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				// The cursor is closed on every path, including the early return above.
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 以 multipart/form-data 把文件（字段 file）POST 到 requestURL，返回响应正文；失败时为null。
	 * Blocking, so call it on a worker thread.
	 */
	public static String uploadFile(File file, String requestURL) {
		// A random UUID as the boundary makes it unlikely that the boundary text also appears
		// inside the file bytes.
		String boundary = UUID.randomUUID().toString();
		String lineEnd = "\r\n";
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes("--" + boundary + lineEnd);
			// The file name is encoded as UTF-8. writeBytes would keep only the low byte of each
			// character.
			dos.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + lineEnd)
					.getBytes("UTF-8"));
			dos.writeBytes("Content-Type: application/octet-stream" + lineEnd + lineEnd);
			InputStream is = new FileInputStream(file);
			byte[] buf = new byte[4096];
			int len;
			try {
				while ((len = is.read(buf)) != -1) {
					dos.write(buf, 0, len);
				}
			} finally {
				is.close();
			}
			// The closing boundary with a trailing "--" ends the body. The order must stay:
			// boundary, part headers, blank line, file bytes, closing boundary.
			dos.writeBytes(lineEnd + "--" + boundary + "--" + lineEnd);
			dos.flush();
			dos.close();
			// Any status other than 200 gives null, and the body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			// The response is decoded as UTF-8 whatever charset the server declares.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs after success, after an I/O failure and after the early return for a
				// non-200 status.
				conn.disconnect();
			}
		}
	}
}
