/*
 * Turns gesture detector callbacks into HorizontalListView actions. Down and fling go straight to
 * the view, and scroll adds to its pending x offset and requests layout. Tap and long press find
 * the touched child and report it to the view's item listeners. Hit tests compare the event's raw
 * screen point with each child's on-screen bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garbera.mq.widget.HorizontalListView;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	public HorizontalListViewGestureListener(HorizontalListView self) {
		listView = self;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized(listView){
			// The distance is added to mNextX under the view's lock, and the layout pass requested
			// next consumes it. A finger moving left gives a positive distanceX, which increases
			// mNextX.
			listView.mNextX += (int) distanceX;
		}
		listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < listView.getChildCount(); i++) {// iterate over all child views
			View child = listView.getChildAt(i);
			if (isEventInView(e, child)) {// If event is in view
				if (HorizontalListView.getItemClickListener(listView) != null) {
					// The adapter position is the left view index plus one plus the child index.
					// For example, left index 4 and the third child (i = 2) give position 7.
					HorizontalListView.getItemClickListener(listView).onItemClick(listView, child, HorizontalListView.getLeftViewIndex(listView) + 1 + i,
								listView.mAdapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
				}
				if (HorizontalListView.getItemSelectedListener(listView) != null) {
					HorizontalListView.getItemSelectedListener(listView).onItemSelected(listView, child, HorizontalListView.getLeftViewIndex(listView) + 1 + i,
								listView.mAdapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
				}
				// Only the first child containing the point is reported.
				break;
			}

		}
		// Returning true consumes the tap even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (isEventInView(e, child)) {
				if (HorizontalListView.getItemLongClickListener(listView) != null) {
					HorizontalListView.getItemLongClickListener(listView).onItemLongClick(listView, child, HorizontalListView.getLeftViewIndex(listView) + 1 + i,
								listView.mAdapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
				}
				break;
			}

		}
	}

	private boolean isEventInView(MotionEvent e, View child) {// Determines if event is inside view or not
		Rect viewRect = new Rect();
		int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		int left = childPosition[0];
		int right = left + child.getWidth();
		int top = childPosition[1];
		int bottom = top + child.getHeight();
		viewRect.set(left, top, right, bottom);
		// Raw coordinates are truncated to int. Rect.contains counts the left and top edges as
		// inside and the right and bottom edges as outside.
		return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
