package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

import java.util.Date;

/**
 * The widget's runtime receiver: the two refresh actions load random or today's tips, and the
 * minute tick loads today's tips when a new day begins (00:00).
 */
public class TimeTickReceiver extends BroadcastReceiver {

	final Mq91Widget widget;

	public TimeTickReceiver(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Mq91Widget.ACTION_REFRESH_WIDGET_GET_RANDOM.equals(action)) {
			Mq91Widget.callRequestTips(widget, "0");
		} else if (Mq91Widget.ACTION_REFRESH_WIDGET_LOAD_TODAY.equals(action)) {
			Mq91Widget.callRequestTips(widget, "1");
		} else if (Intent.ACTION_TIME_TICK.equals(action)) {
			if ("00:00".equals(Mq91Widget.getTimeFormat(widget).format(new Date()))) {
				Mq91Widget.callRequestTips(widget, "1");
			}
		}
	}
}
