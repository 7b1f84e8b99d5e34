/*
 * Reads the widget's shared tip list at click time, so taps follow whatever TipCallBack last
 * loaded into it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Tip;
import com.garbera.mq.view.activity.SplashActivity;
import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

/**
 * A tip of the widget opens the app at that tip: SplashActivity with the tip's "id".
 */
public class TipItemClickListener implements AdapterView.OnItemClickListener {

	final Mq91Widget widget;

	public TipItemClickListener(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An index outside the list is ignored, for example a tap that arrives after the list was
		// cleared.
		if (position < 0 || position >= Mq91Widget.getTips(widget).size()) {
			return;
		}
		Tip tip = Mq91Widget.getTips(widget).get(position);
		Intent intent = new Intent(Mq91Widget.getWidgetContext(widget), SplashActivity.class);
		intent.putExtra("id", tip.get_id());
		// NEW_TASK lets a context outside an activity start the screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Mq91Widget.getWidgetContext(widget).startActivity(intent);
	}
}
