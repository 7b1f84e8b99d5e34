package com.garbera.mq.view.base;

import com.garbera.mq.data.model.TopicActivity;

/**
 * Receives the topic activity picked in the activity panel grid.
 */
public interface FaceKeyboardInput$onItemSelectListner {
	public void onItemSelectListner(TopicActivity item);
}
