/*
 * Plain holder for a banner entry: its id, title, cover, topic, type and url, plus a set of
 * topicGroup-prefixed fields that includes a photo list and an int field. Each field has a getter
 * and setter, and no logic links them. There is no constructor with arguments, so every string and
 * the list start null and the ints start at 0.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;

public class GroupBanner {
	
	private String _id;
	private String title;
	private String cover;
	private String topic;
	private String topicGroup;
	private String topicGroup__id;
	private String topicGroup_name;
	private String topicGroup_description;
	private int type;
	private String url;
	/**
	 * getTopicGroup_photos returns this stored list itself, and setTopicGroup_photos keeps the
	 * caller's list. Changes made on either side are therefore shared.
	 */
	private ArrayList<String> topicGroup_photos;
	private int topicGroup_imageText;
	
	public int getTopicGroup_imageText() {
		return topicGroup_imageText;
	}

	public void setTopicGroup_imageText(int topicGroup_imageText) {
		this.topicGroup_imageText = topicGroup_imageText;
	}

	public String getTopicGroup__id() {
		return topicGroup__id;
	}

	public void setTopicGroup__id(String topicGroup__id) {
		this.topicGroup__id = topicGroup__id;
	}

	public String getTopicGroup_name() {
		return topicGroup_name;
	}

	public void setTopicGroup_name(String topicGroup_name) {
		this.topicGroup_name = topicGroup_name;
	}

	public String getTopicGroup_description() {
		return topicGroup_description;
	}

	public void setTopicGroup_description(String topicGroup_description) {
		this.topicGroup_description = topicGroup_description;
	}

	public ArrayList<String> getTopicGroup_photos() {
		return topicGroup_photos;
	}

	public void setTopicGroup_photos(ArrayList<String> topicGroup_photos) {
		this.topicGroup_photos = topicGroup_photos;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTopicGroup() {
		return topicGroup;
	}

	public void setTopicGroup(String topicGroup) {
		this.topicGroup = topicGroup;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
