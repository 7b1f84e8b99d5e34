/*
 * Deletes a selected sport from its swiped row. It passes the pending sport to the adapter's
 * delete-record listener, then closes the row's swipe layout. This swipe layout comes from the
 * swipelayout package, not the swipe package used by the history rows.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class SportsSelectedDeleteListener implements View.OnClickListener
{
    final SportsSelectedItemAdapter adapter;
    final PendingSport sport;
    final SwipeLayout swipeLayout;

    public SportsSelectedDeleteListener(SportsSelectedItemAdapter adapter, PendingSport pendingSport, SwipeLayout swipeLayout)
    {
        this.adapter = adapter;
        this.sport = pendingSport;
        this.swipeLayout = swipeLayout;
    }

    public void onClick(View view)
    {
        SportsSelectedItemAdapter.getDeleteRecordSportListener(adapter).delete(sport);
        // The swipe layout is closed after the delete so the row does not stay open.
        swipeLayout.close();
    }
}
