/*
 * Holds the shared GroupNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class GroupNetFactory {
	static GroupNet instance = new GroupNet();

	private GroupNetFactory() {
	}
}
