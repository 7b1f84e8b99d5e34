package com.garbera.mq.manager.qiniu;

import com.garbera.mq.data.dao.MqImage;

import java.util.ArrayList;

/**
 * Base of the upload listeners that override only what they need. A list result is handed on to
 * onSuccess(String) with the first image's url, for listeners that upload one image.
 */
public abstract class GarberaUploadSimpleLister implements GarberaUploadCbListener {

	@Override
	public void onCommonComplete(ArrayList<MqImage> images) {
	}

	@Override
	public void onSuccess(ArrayList<MqImage> images) {
		if (images != null && images.size() > 0)
			onSuccess(images.get(0).getUrl());
	}

	@Override
	public void onSuccess(String url) {
	}

	@Override
	public void onFail() {
	}

	/** A failure with advice for the user; the advice is not shown here. */
	public void onFail(String advice) {
		onFail();
	}

	/** Hook for the moment the upload token has arrived. */
	public void onGetTokenSuccess() {
	}
}
