package com.garbera.mq.data.model;

/**
 * The recommendation beside the Community banner. href_type: 0 tip (href_url is its id), 1 topic (id), 2 in-app web page, 3 group, 4 browser.
 */
public class RecommendItem {
	private String _id;
	private String cover;
	private int href_type;
	private String href_url;
	private Group group;

	public String get_id() {
		return _id;
	}

	public String getCover() {
		return cover;
	}

	public int getHref_type() {
		return href_type;
	}

	public String getHref_url() {
		return href_url;
	}

	public Group getGroup() {
		return group;
	}
}
