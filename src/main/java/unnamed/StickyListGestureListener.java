package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garbera.mq.widget.StickyList.StickyListHeadersListViewWrapper;

public class StickyListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final StickyListHeadersListViewWrapper listView;
    
    private StickyListGestureListener(StickyListHeadersListViewWrapper param1)
    {
      this.listView = param1;
    }

    public StickyListGestureListener(StickyListHeadersListViewWrapper param1, StickyListAccessTag tag)
    {
      this(param1);
    }

    /**
     * Marks the header pressed before invalidating so the redraw sees the pressed state. Only the
     * header rect is redrawn, not the whole list.
     */
    public void onShowPress(MotionEvent paramMotionEvent)
    {
      StickyListHeadersListViewWrapper.setHeaderPressed(this.listView, true);
      this.listView.invalidate(StickyListHeadersListViewWrapper.getHeaderRect(this.listView));
    }
}
