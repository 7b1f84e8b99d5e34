/*
 * A Runnable whose only action is to request a new layout pass of its HorizontalListView, so a
 * relayout can be posted to run later.
 */
package unnamed;

import com.garbera.mq.widget.HorizontalListView;

public class HorizontalListViewLayoutRunnable implements Runnable {

	final HorizontalListView listView;

	public HorizontalListViewLayoutRunnable(HorizontalListView self) {
		listView = self;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
