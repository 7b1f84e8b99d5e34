/*
 * Holds the shared FansNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class FansNetFactory {
	static FansNet instance = new FansNet();

	private FansNetFactory() {
	}
}
