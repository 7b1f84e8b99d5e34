package com.garbera.mq.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Server addresses and shared display options. The addresses are settings: the system properties
 * "mq.serverurl" and "mq.widgeturl" override them; by default they point at the backend stand-in on
 * this machine. Paths are appended with no separator, so each value ends with '/'.
 */
public final class Config {

	public static String SERVERURL = System.getProperty("mq.serverurl", "http://127.0.0.1:8765/3.4/");

	/** The desktop widget's own API base (API version 2.1). */
	public static String WIDGET_SERVERURL = System.getProperty("mq.widgeturl", "http://127.0.0.1:8765/2.1/");

	public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	private Config() {
	}
}
