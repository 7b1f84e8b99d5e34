package com.garbera.mq.manager.qiniu;

import com.garbera.mq.data.dao.MqImage;

import java.util.ArrayList;

/**
 * Outcome of an image upload. onCommonComplete comes with every outcome; onSuccess(String) carries
 * the url of a single uploaded image.
 */
public interface GarberaUploadCbListener {

	void onCommonComplete(ArrayList<MqImage> images);

	void onSuccess(ArrayList<MqImage> images);

	void onSuccess(String url);

	void onFail();
}
