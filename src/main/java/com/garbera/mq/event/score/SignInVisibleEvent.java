/*
 * Records at construction whether today's sign-in holds, by querying TodayScoreDB once.
 */
package com.garbera.mq.event.score;

import com.garbera.mq.data.datasource.TodayScoreDB;

public class SignInVisibleEvent {
	private boolean signedIn;

	public SignInVisibleEvent() {
		// Both static checks must pass, and the flag is not re-read afterwards unless the setter
		// is called.
		boolean signedInToback = TodayScoreDB.isTodayScore(0) && TodayScoreDB.isSigninToday();
		setSignIned(signedInToback);
	}

	public boolean isSignIned() {
		return signedIn;
	}

	public void setSignIned(boolean signIned) {
		this.signedIn = signIned;
	}
}
