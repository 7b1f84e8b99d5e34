/*
 * Opens NoticeOrMallMessageActivity with the string extra "type" set to "mall_message".
 * OpenNoticeListener starts the same activity without that extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

public class OpenMallMessageListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public OpenMallMessageListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View arg0) {
		messageActivity.startActivity(new Intent(messageActivity, NoticeOrMallMessageActivity.class).putExtra("type", "mall_message"));
	}

}
