/*
 * Only status has a setter, so code can change an item's status in place. Every other field keeps
 * the value it was filled with.
 */
package com.garbera.mq.data.model;

/**
 * A prize or exchange of the user; created_at is epoch ms.
 */
public class ExchangeProduct {
	private String _id;
	private String name;
	private String thumbnail;
	/**
	 * A long, because epoch milliseconds do not fit in an int.
	 */
	private long created_at;
	private int status;
	private int type;
	private int useScore;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public long getCreated_at() {
		return created_at;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public int getUseScore() {
		return useScore;
	}
}
