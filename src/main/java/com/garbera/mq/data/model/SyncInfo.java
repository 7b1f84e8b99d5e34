package com.garbera.mq.data.model;

import java.util.Date;

/**
 * A local record waiting for sync, as the sync screen lists it (type 1 = meal, ...).
 */
public class SyncInfo {
	private String id;
	private int type;
	private Integer state;
	private Date time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
