/*
 * Cancels the collection of one tip when clicked by passing it to the adapter's cancel handler,
 * then closes the tip's swipe row.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.model.Tip;
import com.garbera.mq.view.adapter.me.TipsCollectedAdapter;
import com.garbera.mq.widget.swipelayout.SwipeLayout;

public class TipsCancelCollectListener implements View.OnClickListener
{
    final TipsCollectedAdapter adapter;
    final Tip tip;
    final SwipeLayout swipeLayout;

    public TipsCancelCollectListener(TipsCollectedAdapter tipsCollectedAdapter, Tip tip, SwipeLayout swipeLayout)
    {
        this.adapter = tipsCollectedAdapter;
        this.tip = tip;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(View view)
    {
        // With no handler set, the click only closes the row; the swipe layout closes in either
        // case.
        if (TipsCollectedAdapter.getCollectedTipCancel(adapter) != null) {
            TipsCollectedAdapter.getCollectedTipCancel(adapter).cancelCollect(tip);
        }
        swipeLayout.close();
    }
}
