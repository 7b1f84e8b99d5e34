/*
 * Provides only the shared instance from LotteryNetFactory and declares no requests.
 */
package com.garbera.mq.data.net;

public class LotteryNet {
	LotteryNet() {
	}

	public static LotteryNet getInstance() {
		if (LotteryNetFactory.instance == null)
			LotteryNetFactory.instance = new LotteryNet();
		return LotteryNetFactory.instance;
	}

}
