/*
 * Each tap sends the same request as the today-refresh broadcast and the midnight tick, passing
 * "1" to callRequestTips.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

/**
 * The "today" panel: reloads today's tips.
 */
public class TodayLayoutClickListener implements View.OnClickListener {

	final Mq91Widget widget;

	public TodayLayoutClickListener(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		Mq91Widget.callRequestTips(widget, "1");
	}
}
