package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

/**
 * The "random" panel: loads another set of random tips.
 */
public class RandomLayoutClickListener implements View.OnClickListener {

	final Mq91Widget widget;

	public RandomLayoutClickListener(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		Mq91Widget.callRequestTips(widget, "0");
	}
}
