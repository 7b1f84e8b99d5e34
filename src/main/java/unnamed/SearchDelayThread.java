/*
 * Background thread that waits 400 ms, then posts the keyboard-opening task to the UI thread
 * through the history row's delete button.
 */
package unnamed;

class SearchDelayThread extends Thread {
    final FoodHistoryReSearchListener listener;

    SearchDelayThread(FoodHistoryReSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // If the wait is interrupted, the trace is printed and the post still happens, just
            // sooner.
            e.printStackTrace();
        }

        listener.holder.deleteButton.post(new ReSearchRunnable(this));
    }
}
