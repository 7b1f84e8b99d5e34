package com.garbera.mq.data.model;

/**
 * An item recommended on the Community tab.
 */
public class RecommendItem {
	private String _id;
	private String title;
	private String cover;
	private String url;
}
