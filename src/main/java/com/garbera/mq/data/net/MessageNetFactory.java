/*
 * Holds the shared MessageNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class MessageNetFactory {
	static MessageNet instance = new MessageNet();

	private MessageNetFactory() {
	}
}
