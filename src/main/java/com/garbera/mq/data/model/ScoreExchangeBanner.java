package com.garbera.mq.data.model;

public class ScoreExchangeBanner {
	private String cover;

	public String getCover() {
		return cover;
	}
}
