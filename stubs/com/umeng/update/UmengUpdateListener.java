package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK, which no registry serves.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
