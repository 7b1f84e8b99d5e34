/*
 * Reads system notices with a GET and posts to the suggest endpoint with no body, both through the
 * shared BaseNet instance.
 */
package com.garbera.mq.data.net;

import com.garbera.mq.data.net.base.BaseNet;
import com.garbera.mq.data.net.base.CallBackListener;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UrlBuilder;

public class MessageNet {
	
	MessageNet() {
	}

	public static MessageNet getInstance() {
		if (MessageNetFactory.instance == null)
			MessageNetFactory.instance = new MessageNet();
		return MessageNetFactory.instance;
	}
	
	/**
	 * GET system/notices
	 * @param callBack
	 */
	public void getMessage(CallBackListener callBack) {
		String url = UrlBuilder.addPath("system/notices");
		BaseNet.getInstance().get(url, callBack);
	}
	
	/**
	 * POST system/notices/suggest
	 * @param callBack
	 */
	public void setMessage(CallBackListener callBack) {
		String url = UrlBuilder.addPath("system/notices/suggest");
		BaseNet.getInstance().post(url, callBack);
		// The log entry is written, under the BaseNet tag, once the request is handed to BaseNet,
		// not after any reply.
		LogUtils.LOGI("BaseNet", "setMessage");
	}

}
