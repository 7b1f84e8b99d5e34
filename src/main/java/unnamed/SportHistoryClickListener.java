/*
 * Opens the time picker for a sport history entry when the row's button is clicked. On the
 * research screen it first hides the soft keyboard and starts DelayedPostThread, which later posts
 * ApplyHistoryRunnable back to the button. On other screens it opens the picker at once.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.sport.SportResearchActivity;
import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;

public class SportHistoryClickListener implements View.OnClickListener
{
    final SportHistoryItemAdapter adapter;
    /**
     * DelayedPostThread posts to the holder's button, and ApplyHistoryRunnable reads the adapter
     * and history.
     */
    final SportHistoryViewHolder holder;
    final SportHistory history;

    public SportHistoryClickListener(SportHistoryItemAdapter adapter, SportHistoryViewHolder holder, SportHistory history)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.history = history;
    }

    public void onClick(View view)
    {
        if((SportHistoryItemAdapter.getAdapterContext(adapter) instanceof SportResearchActivity))
        {
            UIUtils.hideSoftinput(SportHistoryItemAdapter.getAdapterContext(adapter), holder.actionButton);
            // let the soft keyboard close before continuing
            (new DelayedPostThread(this)).start();
            return;
        } else
        {
            // Any other context opens the picker directly, without the delay.
            SportHistoryItemAdapter.showTimePickerFor(adapter, history);
            return;
        }
    }
}
