package com.garbera.mq.data.model;

/**
 * One line of the points ledger; date is epoch ms.
 */
public class PayRecordEntity {
	private String name;
	private String score;
	private int type;
	private long date;

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	public int getType() {
		return type;
	}

	public long getDate() {
		return date;
	}
}
