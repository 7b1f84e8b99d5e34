/*
 * Holds the shared LotteryNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class LotteryNetFactory {
	static LotteryNet instance = new LotteryNet();

	private LotteryNetFactory() {
	}
}
