package com.garbera.mq.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Server addresses and shared display options. The addresses are settings: the system properties
 * "mq.serverurl", "mq.widgeturl", "mq.qiniu.uphost", "mq.patchurl" and "mq.wxapi" override them; by default they point at
 * the backend stand-in on this machine. Paths are appended with no separator, so the bases end
 * with '/'.
 */
public final class Config {

	public static String SERVERURL = System.getProperty("mq.serverurl", "http://127.0.0.1:8765/3.4/");

	/** The desktop widget's own API base (API version 2.1). */
	public static String WIDGET_SERVERURL = System.getProperty("mq.widgeturl", "http://127.0.0.1:8765/2.1/");

	/** Where images are uploaded (a Qiniu-style form upload host). */
	public static String QINIU_UPHOST = System.getProperty("mq.qiniu.uphost", "http://127.0.0.1:8766/qn/up");

	/** The host of the hot patches (app_fix_patch_<versionCode>.apatch). */
	public static String PATCHURL = System.getProperty("mq.patchurl", "http://127.0.0.1:8765/");

	/** WeChat's open API (sns/oauth2/access_token, sns/userinfo) that the WeChat sign-in asks. */
	public static String WX_API = System.getProperty("mq.wxapi", "http://127.0.0.1:8765/");

	public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	private Config() {
	}
}
