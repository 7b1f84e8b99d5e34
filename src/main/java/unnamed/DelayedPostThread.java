package unnamed;

/**
 * Waits off the UI thread, then posts ApplyHistoryRunnable to the row's button so that the picker
 * opens on the UI thread.
 */
class DelayedPostThread extends Thread
{
    final SportHistoryClickListener clickListener;

    DelayedPostThread(SportHistoryClickListener listener)
    {
        clickListener = listener;
    }

    public void run()
    {
        super.run();
        try
        {
            Thread.sleep(400L);
        }
        catch(InterruptedException e)
        {
            // An interrupt only ends the wait early; the post below still runs.
            e.printStackTrace();
        }
        clickListener.holder.actionButton.post(new ApplyHistoryRunnable(this));
    }
}
