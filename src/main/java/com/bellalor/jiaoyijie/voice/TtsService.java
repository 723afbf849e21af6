package com.bellalor.jiaoyijie.voice;

import android.content.Context;
import android.text.TextUtils;

import com.bellalor.jiaoyijie.voice.impl.IFinishCallBack;

/**
 * mLoop and mFinish are static, so every subclass shares them and the last setCallBack() wins.
 */
public abstract class TtsService implements IFinishCallBack{
	
	protected static boolean mLoop = false;
	public static IFinishCallBack mFinish;
	protected Mp3Pleyer mp;
	
	public void init(Context c){
		if(mp==null){
			mp = new Mp3Pleyer(c);
		}
	}
	
	/**
	 * This constructor leaves mp null. Call init() before any method that uses the player.
	 */
	public TtsService(){
		
	}
	
	public TtsService(Context c){
		init(c);
	}
	
	public void setCallBack(IFinishCallBack cb){
		mFinish = cb;
	}
	
	public boolean isPlaying(){
		return mp.isPlaying();
	}
	
	public boolean isFinish(){
		return mp.isFinish();
	}
	
	public synchronized void speak(String name, String price){
		
		// An empty name or price has nothing to read, so the queue moves on at once, as after a
		// clip. While a clip is still playing the request is dropped; that clip's finish moves
		// the queue on.
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(price) && !isPlaying()){
			mp.startReadThread(name, price);
		}else if(!isPlaying()){
			playFinish();
		}

	}

	  //取消
	 public void destory(){
		 mp.destory();
	 }
	  
	  //停止
	 public void stop(){
		 mp.stop();
	 }
	 
	 public abstract boolean isRecvOnce();
	 
	 public abstract void setRecvOnce(boolean r);
	 
	 //重置 播放
	 public abstract void reset();
		 
	 //暂停
	 public abstract void pause();
		 
	 //是否循环播放
	 protected abstract boolean isLoop();
	 
	 //循环播放
	 public abstract void setLoop(boolean loop);
	 
	 //最大次数
	 protected abstract int getSize();
	 
	 public abstract void setSize(int size);
	 
	 public abstract int getIndex();
	 public abstract void setIndex(int size);
	 
	 public abstract void setLstSpeak(Object lst);
	 protected abstract Object getList();
	 
	 //播报
	 protected abstract void speaking();

}
