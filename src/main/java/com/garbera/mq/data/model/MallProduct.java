/*
 * Holds two addresses, one of a picture and one of a product page, readable only through getters.
 */
package com.garbera.mq.data.model;

public class MallProduct {
	private String picUrl;
	private String productUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public String getProductUrl() {
		return productUrl;
	}
}
