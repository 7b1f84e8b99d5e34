/*
 * When the gesture detector reports a show-press, marks the sticky list's header as pressed. It
 * then redraws only the header's rectangle so the pressed state appears.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garbera.mq.widget.StickyList.StickyListHeadersListViewWrapper;

public class StickyListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final StickyListHeadersListViewWrapper listView;
    
    private StickyListGestureListener(StickyListHeadersListViewWrapper listView)
    {
      this.listView = listView;
    }

    /**
     * The tag argument only selects this constructor and is never read.
     */
    public StickyListGestureListener(StickyListHeadersListViewWrapper listView, StickyListAccessTag tag)
    {
      this(listView);
    }

    public void onShowPress(MotionEvent e)
    {
      StickyListHeadersListViewWrapper.setHeaderPressed(this.listView, true);
      // Only the header's area is invalidated, not the whole list.
      this.listView.invalidate(StickyListHeadersListViewWrapper.getHeaderRect(this.listView));
    }
}
