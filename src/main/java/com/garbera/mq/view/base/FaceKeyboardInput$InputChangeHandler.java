package com.garbera.mq.view.base;

/**
 * Notified with a length after the input changes. Null when the short constructor is used.
 */
public interface FaceKeyboardInput$InputChangeHandler {
	public void afterChange(int length);
}
