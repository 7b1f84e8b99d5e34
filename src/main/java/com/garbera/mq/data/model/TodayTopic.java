package com.garbera.mq.data.model;

/**
 * Today's topic of the Community tab: the activity that new topics can join, and its group.
 */
public class TodayTopic {
	private String _id;
	private String name;
	private String icon;
	private Group topicGroup;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public Group getTopicGroup() {
		return topicGroup;
	}
}
