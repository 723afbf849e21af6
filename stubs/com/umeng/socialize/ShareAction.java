package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for the Umeng share SDK, which no registry serves. It shares nothing: share() and
 * open() report to the listeners that sharing failed.
 */
public class ShareAction {

	private SHARE_MEDIA mPlatform;
	private UMShareListener[] mListeners = new UMShareListener[0];

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		mPlatform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		return setListenerList(listener);
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		mListeners = listeners;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		return this;
	}

	public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
		return this;
	}

	/**
	 * Text, title, image and link are dropped here, while the Umeng SDK's ShareAction keeps them
	 * as the content to share.
	 */
	public ShareAction withText(String text) {
		return this;
	}

	public ShareAction withTitle(String title) {
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		return this;
	}

	public void share() {
		open();
	}

	public void open() {
		for (UMShareListener listener : mListeners) {
			if (listener != null) {
				listener.onError(mPlatform, new UnsupportedOperationException("no share service"));
			}
		}
	}
}
