/*
 * Holds the shared FoodsNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class FoodsNetFactory {
	static FoodsNet instance = new FoodsNet();

	private FoodsNetFactory() {
	}
}
