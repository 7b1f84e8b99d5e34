/*
 * Fills the widget's shared tip list from a server answer and tells the widget's adapter to
 * redraw.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.jiuyao.Mq91Widget;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Answer of tips/desktop/random: the tips in message replace the widget's list.
 */
public class TipCallBack extends CallBack {

	final Mq91Widget widget;

	public TipCallBack(Mq91Widget widget) {
		this.widget = widget;
	}

	@Override
	public void parseOK(JsonObject response) {
		// Any result other than 1 leaves the current list untouched.
		if (response.get("result").getAsInt() == 1) {
			Tip[] items = Mq91Widget.getGson(widget).fromJson(response.get("message"), Tip[].class);
			ArrayList<Tip> tips = Mq91Widget.getTips(widget);
			// The list is cleared before the null check, so a null message still empties it.
			tips.clear();
			if (items != null) {
				Collections.addAll(tips, items);
			}
			if (Mq91Widget.getAdapter(widget) != null) {
				Mq91Widget.getAdapter(widget).notifyDataSetChanged();
			}
		}
	}
}
