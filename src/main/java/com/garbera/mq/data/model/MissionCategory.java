/*
 * An id and a name with getters only; both stay null until filled.
 */
package com.garbera.mq.data.model;

public class MissionCategory {
	private String _id;
	private String name;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}
}
