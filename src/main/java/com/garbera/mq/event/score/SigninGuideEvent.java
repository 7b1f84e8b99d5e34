/*
 * Carries a single show flag, set in the constructor and replaceable through the setter.
 */
package com.garbera.mq.event.score;

public class SigninGuideEvent {

	boolean show;

	public SigninGuideEvent(boolean show) {
		this.show = show;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

}
