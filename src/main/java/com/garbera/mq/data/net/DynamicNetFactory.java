/*
 * Holds the shared DynamicNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class DynamicNetFactory {
	static DynamicNet instance = new DynamicNet();

	private DynamicNetFactory() {
	}
}
