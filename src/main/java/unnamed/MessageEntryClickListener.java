/*
 * Handles taps on entries of the all-groups screen by a type code fixed at construction; only type
 * 1 does anything.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.AllGroupActivity;
import com.garbera.mq.view.activity.message.MessageActivity;

public class MessageEntryClickListener implements View.OnClickListener {

	final AllGroupActivity activity;
	int type;

	public MessageEntryClickListener(AllGroupActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		switch (type) {
		case 1:
			// With a token, the messages screen opens for a result under request code 2. Without a
			// token, the login screen opens with a pop-in animation instead.
			if (MqHelper.hasToken()) {
				Intent intent = new Intent();
				intent.setClass(activity, MessageActivity.class);
				activity.startActivityForResult(intent, 2);
				activity.overridePendingTransition(R.anim.slide_right_in,
						R.anim.ms_dao_alpha);

			} else {
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.overridePendingTransition(R.anim.ms_pop_in, R.anim.slide_up_out);
			}
			break;

		default:
			break;
		}
	}

}
