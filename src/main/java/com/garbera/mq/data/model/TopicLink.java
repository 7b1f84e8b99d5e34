/*
 * Serializable link record inside a topic; every field has only a getter. topicGroup__id joins the
 * "topicGroup_" prefix to the group's "_id" key, and type and topicGroup_imageText are ints that
 * read 0 when absent.
 */
package com.garbera.mq.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A link in a topic: type 0 = tip, 1 = group, 2 = topic, 3 = web page. The group's fields are flattened with a "topicGroup_" prefix.
 */
public class TopicLink implements Serializable {
	/**
	 * Fixed version id keeps serialized links readable while their fields remain compatible; Topic
	 * holds a list of these.
	 */
	private static final long serialVersionUID = 1L;

	private int type;
	private String title;
	private String url;
	private String tip;
	private String topic;
	private String topicGroup__id;
	private String topicGroup_name;
	private String topicGroup_description;
	private ArrayList<String> topicGroup_photos;
	private int topicGroup_imageText;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getTip() {
		return tip;
	}

	public String getTopic() {
		return topic;
	}

	public String getTopicGroup__id() {
		return topicGroup__id;
	}

	public String getTopicGroup_name() {
		return topicGroup_name;
	}

	public String getTopicGroup_description() {
		return topicGroup_description;
	}

	public ArrayList<String> getTopicGroup_photos() {
		return topicGroup_photos;
	}

	public int getTopicGroup_imageText() {
		return topicGroup_imageText;
	}
}
