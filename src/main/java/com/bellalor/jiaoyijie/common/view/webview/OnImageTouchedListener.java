package com.bellalor.jiaoyijie.common.view.webview;

/**
 * Called when the image of a ZoomableImageView is tapped once.
 */
public interface OnImageTouchedListener {
	void onImageTouched();
}
