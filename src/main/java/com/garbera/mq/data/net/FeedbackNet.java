/*
 * Sends feedback as a GET request, so every field in queryMap travels in the URL's query string
 * rather than in a body.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.UrlBuilder;

import java.util.Map;

public class FeedbackNet {
	
	FeedbackNet(){}
	
	public static FeedbackNet getInstance(){
		// Returns FeedbackNetFactory's eagerly created instance.
		if(FeedbackNetFactory.instance == null)
			FeedbackNetFactory.instance = new FeedbackNet();
		return FeedbackNetFactory.instance;
	} 
	
	public void feeback(Map<String, String> queryMap,CallBackListener callBack){
		String url = UrlBuilder.buildUrl("feedback", queryMap);
		BaseNet.getInstance().get(url, callBack);
	}
	
	

}
