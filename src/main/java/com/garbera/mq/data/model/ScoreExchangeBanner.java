package com.garbera.mq.data.model;

/**
 * A banner of the points shop. type: 1 draw and 2 exchange (product is the prize activity's id), 3 in-app web page, 5 browser (url).
 */
public class ScoreExchangeBanner {
	private String cover;
	private int type;
	private String url;
	private String product;

	public String getCover() {
		return cover;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getProduct() {
		return product;
	}
}
