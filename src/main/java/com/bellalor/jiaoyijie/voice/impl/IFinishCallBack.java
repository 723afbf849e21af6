/*
 * Callback interface declaring one method, playFinish, that takes no arguments and returns
 * nothing.
 */
package com.bellalor.jiaoyijie.voice.impl;

public interface IFinishCallBack {
    public void playFinish();
}
