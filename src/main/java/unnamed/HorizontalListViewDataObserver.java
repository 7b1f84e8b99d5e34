/*
 * Connects a HorizontalListView to its adapter's data notifications. A change marks the data dirty
 * under the view's lock, and an invalidation resets the view; both then redraw and request a
 * relayout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.garbera.mq.widget.HorizontalListView;

public class HorizontalListViewDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	public HorizontalListViewDataObserver(HorizontalListView self) {
		listView = self;
	}

	@Override
	public void onChanged() {
		synchronized(listView) {
			HorizontalListView.setDataChanged(listView, true);
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		HorizontalListView.reset(listView);
		listView.invalidate();
		listView.requestLayout();
	}
}
