/*
 * Starts NoticeOrMallMessageActivity with no extras on click. OpenMallMessageListener opens the
 * same activity but adds the "type" extra "mall_message".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.message.MessageActivity;
import com.garbera.mq.view.activity.message.NoticeOrMallMessageActivity;

public class OpenNoticeListener implements View.OnClickListener {
	final MessageActivity messageActivity;

	public OpenNoticeListener(MessageActivity messageActivity) {
		super();
		this.messageActivity = messageActivity;
	}

	@Override
	public void onClick(View arg0) {
		messageActivity.startActivity(new Intent(messageActivity, NoticeOrMallMessageActivity.class));
	}

}
