package com.garbera.mq.view.fragment.diary;

/**
 * Called when picking finishes. It may be null in getSportLinsenter.
 */
public interface PickTimeFragment$IFinish {
	public void onFinish();
}
