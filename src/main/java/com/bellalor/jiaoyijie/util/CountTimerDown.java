/*
 * Passes CountDownTimer tick and finish calls on to a TimeCallBack.
 */
package com.bellalor.jiaoyijie.util;

import android.os.CountDownTimer;

public class CountTimerDown extends CountDownTimer{

	private TimeCallBack callback;
	/**
	 * @param millisInFuture
	 * @param countDownInterval
	 */
	public CountTimerDown(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setCallback(TimeCallBack timeCallBack) {
		this.callback = timeCallBack;
	}
	
	@Override
	public void onFinish() {
		// setCallback must run before the timer starts, since both overrides call the callback
		// without a null check.
		callback.timeFinish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		callback.timeTick(millisUntilFinished);
	}
	/**
	 * 回调接口
	 * 
	 */
	public interface TimeCallBack {

		/**
		 * onTick方法回调
		 * 
		 * @param millisUntilFinished
		 */
		public void timeTick(long millisUntilFinished);

		/**
		 * timeFinish方法回调
		 */
		public void timeFinish();
	}
}
