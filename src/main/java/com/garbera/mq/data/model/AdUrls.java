package com.garbera.mq.data.model;

/**
 * An ad-tracking address of a recommended app.
 */
public class AdUrls {
	private String url;

	public String getUrl() {
		return url;
	}
}
