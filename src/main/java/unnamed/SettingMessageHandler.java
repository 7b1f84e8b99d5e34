/*
 * Updates text on the settings screen from messages posted to it. For what 0 it writes the string
 * form of msg.obj into the activity's message text view, which suits the formatted cache size that
 * the size task and the clear action post. For what 1 it shows the image quality mode read from
 * preferences.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.activity.me.BaseSettingActivity;

public class SettingMessageHandler extends Handler {

	final BaseSettingActivity activity;

	/**
	 * 构造函数
	 */
	public SettingMessageHandler(BaseSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			BaseSettingActivity.getMessageText(activity).setText(String.valueOf(msg.obj));
			break;
		case 1:
			// Modes 2 and 3 get their own labels; mode 1, the default 0 and any other value all
			// show the smart-mode label.
			int mode = PrefManager.getInstance().get().getInt("image_quality", 0);
			if (mode == 2) {
				((TextView) activity.findViewById(R.id.mode_txt)).setText("高清模式");
			} else if (mode == 1) {
				((TextView) activity.findViewById(R.id.mode_txt)).setText("智能模式");
			} else if (mode == 3) {
				((TextView) activity.findViewById(R.id.mode_txt)).setText("省流量模式");
			} else {
				((TextView) activity.findViewById(R.id.mode_txt)).setText("智能模式");
			}
			break;
		}
	}
}
