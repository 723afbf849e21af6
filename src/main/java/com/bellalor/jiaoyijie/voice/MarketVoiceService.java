/*
 * Reads a list of real-time quotes aloud one at a time, as a chain. setLstSpeak stores the list
 * and calls speaking, which takes the item at mIndex, builds a title and formatted price and
 * passes them to speak. The player's finish callback then re-enters playFinish, which calls
 * speaking for the next item, or reset after the last one. The list, size, index and receive flag
 * are static, so all instances share one queue, and mRecvOnce is cleared when a list is accepted
 * and set again by reset.
 */
package com.bellalor.jiaoyijie.voice;

import android.content.Context;
import android.util.Log;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.DataUtil;

import java.util.List;

public class MarketVoiceService extends TtsService{

	private static List<RealData> mList;
	private static int mSize = 0;
	private static int mIndex = 0;
	private static boolean mRecvOnce = true;
	private String format = "0.0000";//小数点位数
	
	public MarketVoiceService(){}
	
	/**
	 * super(c) creates the player; registering this object as the static finish callback is what
	 * lets clip completion drive playFinish.
	 */
	public MarketVoiceService(Context c){
		super(c);setCallBack(this);
	}

	@Override
	public boolean isRecvOnce() {
		return mRecvOnce;
	}

	@Override
	public void setRecvOnce(boolean recvOnce) {
		mRecvOnce = recvOnce;
	}

	@Override
	public boolean isLoop() {
		return mLoop;
	}
	
	public void pause(){
		mLoop = false;
		this.stop();
	}

	@Override
	public void setLoop(boolean loop) {
		mLoop = loop;
	}

	@Override
	public int getSize() {
		return mSize;
	}

	@Override
	public void setSize(int size) {
		mSize = size;
	}

	@Override
	public int getIndex() {
		return mIndex;
	}

	@Override
	public void setIndex(int sIndex) {
		mIndex = sIndex;
	}

	@Override
	public Object getList() {
		return mList;
	}

	@Override
	public void setLstSpeak(Object lst) {
		mList = (List<RealData>)lst;
		
		setSize(mList.size());
		
		speaking();
	}
	
	@Override
	public void reset(){
		mIndex = 0;
		mLoop = false;
		setRecvOnce(true);
	}
	
	//除 小数位
	private int devide(String code){
		int devideNumber = 10000;
		if(code.equals("HN@AG50KG")
				|| code.equals("HN@AG25KG")
				|| code.equals("HN@AG5KG")
				|| code.equals("HN@AG100KG")){
			devideNumber = 100;
			format = "0.00";
		}
		
		if(code.equals("DL@PT1KG")
				|| code.equals("DL@AG10KG")
				|| code.equals("DL@AG50KG")
				|| code.equals("DL@AG100KG")
				|| code.equals("DL@CU10T")
				|| code.equals("DL@CU50T")
				|| code.equals("DL@PD1KG")){
			format = DataUtil.getDataFormat(code);
		}
		
		return devideNumber;
	}
	
	@Override
	public synchronized void speaking(){

		// Each call consumes one item by post-incrementing mIndex; nothing is spoken when speech
		// is switched off globally or when the index has reached the size.
		if(mList!=null && mSize>0 && VoiceManager.mbSpeakingOn && mIndex < mSize){
			RealData modelItme  = mList.get(mIndex++);
			String  sTitle = null;
			int devideNumber = 10000;
			int dec = 2;//小数点位数
			String format = "0.00";
			
			String code = modelItme.getStockCode();
			if(code!=null && !code.equals("")){
				boolean bFind = false;
				// The whole code table is scanned without stopping, so a later entry with the same
				// code overrides earlier mul, dec and name values.
				for(int i=0; i< BaseFragment.mAllCodeListModel.size(); i++){
					if(code.equals(BaseFragment.mAllCodeListModel.get(i).getCode())){
						bFind = true;
						
						if(BaseFragment.mAllCodeListModel.get(i).getMul()!=null){
							devideNumber = Integer.valueOf(BaseFragment.mAllCodeListModel.get(i).getMul());
						}
						
						if(BaseFragment.mAllCodeListModel.get(i).getDec()!=null){
							dec = Integer.valueOf(BaseFragment.mAllCodeListModel.get(i).getDec());	//获取小数点位数
						}
						
						if(BaseFragment.mAllCodeListModel.get(i).getName_zh()!=null){
							sTitle = BaseFragment.mAllCodeListModel.get(i).getName_zh();
						}else if(BaseFragment.mAllCodeListModel.get(i).getChtName()!=null){
							sTitle = BaseFragment.mAllCodeListModel.get(i).getChtName();
						}
					}
				}
				
				// An unknown code is skipped without speaking. playFinish is called directly, so
				// the loop moves on past this item.
				if(!bFind){
					playFinish();
					return ;
				}
				
				// A dec outside 0 to 5 keeps the two-decimal pattern; for example, dec 3 gives the
				// pattern "0.000".
				switch(dec){
				case 0:
					format = "0";
					break;
				case 1:
					format = "0.0";
					break;
				case 2:
					format = "0.00";
					break;
				case 3:
					format = "0.000";
					break;
				case 4:
					format = "0.0000";
					break;
				case 5:
					format = "0.00000";
					break;
				}
				
			}
			
			// With a null or empty code the defaults stay (divisor 10000, two decimals) and the
			// title is null, so speak gets no name and moves the queue straight on.
			String price = DataUtil.formatLong(modelItme.getLastPrice(),format,devideNumber);
			
			speak(sTitle, price);
		}
	}

	@Override
	public void playFinish() {
		if(mLoop){
			Log.i("sfwef", "playFinish.mIndex="+mIndex+" mSize="+mSize);
			
			//说完了，清空
			if(mIndex == mSize){
				this.reset();
			
			//没有说完	
			}else{
				speaking();
			}
		}
	}

}
