package com.garbera.mq.view.base;

/**
 * Notified with the text after the input changes. Null when the short constructor is used.
 */
public interface FaceKeyboardInput$TextChangeHandler {
	public void afterChange(String text);
}
