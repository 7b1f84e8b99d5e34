package com.garbera.mq.data.model.dynamicmodels;

/**
 * The mission of a diary in the feed.
 */
public class DynamicMission {
	private String title;
	private String todo;
	private String mets;
	private String taskId;

	public String getTitle() {
		return title;
	}

	public String getTodo() {
		return todo;
	}

	public String getMets() {
		return mets;
	}

	public String getTaskId() {
		return taskId;
	}
}
