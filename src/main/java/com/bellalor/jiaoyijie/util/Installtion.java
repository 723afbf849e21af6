/*
 * Returns a per-install identifier, computed once per process and kept in sID under the class
 * lock.
 */
package com.bellalor.jiaoyijie.util;

import com.bellalor.jiaoyijie.common.constant.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 本次安装的唯一标识：首次使用时生成UUID，存在 Constants.ROOT_PAHT/INSTALLATION。
 * If the file cannot be written, the id lasts only for this process.
 */
public class Installtion {
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id() {
		if (sID == null) {
			File installation = new File(Constants.ROOT_PAHT, INSTALLATION);
			try {
				// Only the first run writes a fresh random UUID. Later calls and later processes
				// read the same file back.
				if (!installation.exists()) {
					installation.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(installation);
					try {
						out.write(UUID.randomUUID().toString().getBytes());
					} finally {
						out.close();
					}
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes;
				try {
					// The whole file is read and used as the id, decoded with the platform default
					// charset.
					bytes = new byte[(int) f.length()];
					f.readFully(bytes);
				} finally {
					f.close();
				}
				sID = new String(bytes);
			} catch (IOException e) {
				e.printStackTrace();
				// A failure while reading the existing file also ends here, with an id that is not
				// saved.
				sID = UUID.randomUUID().toString();
			}
		}
		return sID;
	}
}
