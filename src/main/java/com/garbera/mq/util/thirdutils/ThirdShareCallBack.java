package com.garbera.mq.util.thirdutils;

import java.util.HashMap;

/**
 * Outcome of a share to QQ, Weibo or WeChat; share_media is "qq", "wb" or "wx".
 */
public interface ThirdShareCallBack {

	void onComplete(String share_media, String type, HashMap<String, Object> simpleUser);

	void onError(String share_media, String shareType);

	void onCancel(String share_media, String shareType);
}
