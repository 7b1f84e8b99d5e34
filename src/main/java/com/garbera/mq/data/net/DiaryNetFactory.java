/*
 * Holds the shared DiaryNet instance, created eagerly when this class loads.
 */
package com.garbera.mq.data.net;

class DiaryNetFactory {
	static DiaryNet instance = new DiaryNet();

	private DiaryNetFactory() {
	}
}
