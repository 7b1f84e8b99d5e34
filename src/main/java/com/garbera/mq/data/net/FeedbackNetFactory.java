/*
 * Holds the shared FeedbackNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class FeedbackNetFactory {
	static FeedbackNet instance = new FeedbackNet();

	private FeedbackNetFactory() {
	}
}
