/*
 * Holds the shared MallNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class MallNetFactory {
	static MallNet instance = new MallNet();

	private MallNetFactory() {
	}
}
