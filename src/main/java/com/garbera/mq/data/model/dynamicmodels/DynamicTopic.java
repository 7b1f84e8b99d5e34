/*
 * A feed entry's topic: id, title and photo strings, all read-only.
 */
package com.garbera.mq.data.model.dynamicmodels;

import java.util.ArrayList;

public class DynamicTopic {
	private String _id;
	private String title;
	private ArrayList<String> photos;

	public String get_id() {
		return _id;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}
}
