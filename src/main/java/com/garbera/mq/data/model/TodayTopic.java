package com.garbera.mq.data.model;

public class TodayTopic {
	private Group topicGroup;

	public Group getTopicGroup() {
		return topicGroup;
	}
}
