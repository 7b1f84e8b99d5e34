package com.garbera.mq.view.fragment.diary;

/**
 * Receives the picked time as separate hour and minute values.
 */
public interface PickTimeFragment$OnButtonClick {

	public void onButtonClick(int hour, int min);

}
