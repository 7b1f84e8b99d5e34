/*
 * Carries a single integer score value, readable and replaceable after construction.
 */
package com.garbera.mq.event.score;

public class ScoreChangeEvent {

	int score;

	public ScoreChangeEvent(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
