/*
 * Plays a spoken quote as a sequence of raw audio clips through one MediaPlayer held in static
 * fields shared by every instance. speak builds the clip list from VoiceService and starts the
 * first clip. Each completion plays the new head of the list, and once the list is empty a message
 * on the handler calls the registered TtsService finish callback. The running flag, cleared by
 * stop, pause and destory, ends the chain at the next completion.
 */
package com.bellalor.jiaoyijie.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.util.List;

public class Mp3Pleyer {
	private static List<Integer> mPlayList;

	private static MediaPlayer mp;
	private static Context mContext;
	private static boolean running = false;
	
	//结束回调
	private static Handler mMsgHandler = new Handler() {
		public void handleMessage(android.os.Message message) {
			switch (message.what) {
			// Message 2 is posted by the completion listener when the clip list runs out.
			case 2:
				TtsService.mFinish.playFinish();
				break;
			}
		}};
		
	public Mp3Pleyer(Context c) {
		mContext = c;
	}

	public void stop() {
		if (mp != null && mp.isPlaying()) {
			running = false;
			mp.stop();
		}
	}
	
	public void destory(){
		if (mp != null) {
			running = false;
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();
			mp = null;
		}
	}

	public boolean isPlaying(){
		
		if(mp != null ){
			return mp.isPlaying();
		}
		
		return false;
	}
	
	public void pause() {
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.pause();
				running = false;
			} else {
				mp.start();
				running = true;
			}
		}
	}

	public boolean isFinish(){
		if(mp==null){
			return true;
		}else if(mp!=null && !mp.isPlaying()){
			return true;
		}
		return false;
	}
	
	/**
	 * 播放第一段音频，结束后继续播放列表中的下一段
	 */
	public static synchronized void playMusic(int resid) {
		if (mp != null) {
			mp.release();
		}
		mp = MediaPlayer.create(mContext, resid);
		
		// The caller passes the head clip, so removing index 0 leaves the list's new head as the
		// next clip to play.
		if(mPlayList.size()>0){
			mPlayList.remove(0);
		}
		
		mp.start();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				mp.stop();
				mp.reset();
				if (running) {
					if (mPlayList.size() > 0) {
						playMusic(mPlayList.get(0).intValue());
					} else {
						Message s_msg = mMsgHandler.obtainMessage(2);
						mMsgHandler.sendMessage(s_msg);
					}
				}
			}
		});
	}

	
	 public void speak(String chsName, String price){
		 synchronized(this){
			List<Integer> list = VoiceService.getPlayList(chsName, price);
			running = true;
			mPlayList = list;
			if (mPlayList != null && mPlayList.size() > 0) {
				int id = mPlayList.get(0);
				playMusic(id);
			}
		 }
	}
	 
	 /**
	  * speak runs on a new thread at maximum priority, so this method returns before playback
	  * starts.
	  */
	 public synchronized void startReadThread(final String name, final String price) {  
	        class TtsRunThread implements Runnable {  
	            @Override  
	            public void run() {  
	                speak(name,price);  
	            }  
	        }  
	  
	        Thread ttsRun = new Thread(new TtsRunThread());  
	        ttsRun.setPriority(Thread.MAX_PRIORITY);  
	        ttsRun.start();  
	 }  
}
