/*
 * Declares getters and no setters or constructor, so its fields are set only through field access
 * such as reflection. Each stays null until then, adUrls included.
 */
package com.garbera.mq.data.model;

public class AppRecommend {
	private String name;
	private String icon;
	private String description;
	private String appStoreUrl;
	private AdUrls[] adUrls;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getAppStoreUrl() {
		return appStoreUrl;
	}

	public AdUrls[] getAdUrls() {
		return adUrls;
	}
}
