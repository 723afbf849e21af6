/*
 * Holds the global voice switches and the active speech service; controlSpeaker hands a quote list
 * to the service only while it is ready, marking it busy and looping.
 */
package com.bellalor.jiaoyijie.voice;

import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;

import java.util.List;

public  class VoiceManager {

	public static TtsService mVoiceService;
	
	public static boolean mbSpeakingOn = false;
	public static boolean mbScrollBar = false;
	
	public static void controlSpeaker(List<RealData>  list){
		
		if(mVoiceService != null && mVoiceService.isRecvOnce()){
			mVoiceService.setRecvOnce(false);
			mVoiceService.setLoop(true);
			mVoiceService.setLstSpeak(list);
		}
	}
}
