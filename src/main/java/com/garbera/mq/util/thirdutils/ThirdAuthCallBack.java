package com.garbera.mq.util.thirdutils;

import java.util.HashMap;

/**
 * Outcome of a QQ, Weibo or WeChat sign-in. platform is "qq", "wb" or "wx"; userInfo holds "uid",
 * "nickName" and "userIcon".
 */
public interface ThirdAuthCallBack {

	void onComplete(String platform, String message, HashMap<String, Object> userInfo);

	void onError(String platform, String message);

	void onCancel(String platform, String message);
}
