package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: an image to share.
 */
public class UMImage {

	public UMImage(Context context, Bitmap bitmap) {
	}
}
