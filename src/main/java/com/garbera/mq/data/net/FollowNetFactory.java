/*
 * Holds the shared FollowNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class FollowNetFactory {
	static FollowNet instance = new FollowNet();

	private FollowNetFactory() {
	}
}
