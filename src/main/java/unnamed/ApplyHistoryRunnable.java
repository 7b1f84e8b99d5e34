/*
 * Opens the time picker for the listener's adapter and history once DelayedPostThread has posted
 * it to the UI thread.
 */
package unnamed;

import com.garbera.mq.view.adapter.sport.SportHistoryItemAdapter;

class ApplyHistoryRunnable implements Runnable
{
    /**
     * Gives access to the click listener that holds the adapter and history.
     */
    final DelayedPostThread thread;

    ApplyHistoryRunnable(DelayedPostThread delayedPostThread)
    {
        thread = delayedPostThread;
    }

    public void run()
    {
        SportHistoryItemAdapter.showTimePickerFor(thread.clickListener.adapter, thread.clickListener.history);
    }
}
