/*
 * Implements the face keyboard input's text change callback for the publish screen, but
 * afterChange is empty and ignores the new text.
 */
package unnamed;

import com.garbera.mq.view.activity.group.BasePublishTopicActivity;
import com.garbera.mq.view.base.FaceKeyboardInput.TextChangeHandler;

public class TopicTextChangeHandler implements TextChangeHandler {

	final BasePublishTopicActivity activity;

	public TopicTextChangeHandler(BasePublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterChange(String text) {
	}

}
