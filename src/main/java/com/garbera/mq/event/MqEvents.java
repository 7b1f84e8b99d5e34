package com.garbera.mq.event;

/**
 * Action names carried by the EventBus events; receivers compare them with equals.
 */
public final class MqEvents {

	public static final String CREATE = "create";
	public static final String DELETE = "delete";
	public static final String UPDATE = "update";

	/** Refresh of the topic lists after a new topic: all, newest and best tabs. */
	public static final String TOPIC_UPDATE_ALL = "topic_update_all";
	public static final String TOPIC_UPDATE_NEW = "topic_update_new";
	public static final String TOPIC_UPDATE_BEST = "topic_update_best";

	private MqEvents() {
	}
}
