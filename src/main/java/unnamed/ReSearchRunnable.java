/*
 * UI-thread task posted by the delay thread that opens the history adapter's keyboard for the
 * listener's history entry.
 */
package unnamed;

import com.garbera.mq.view.adapter.food.FoodHistoryItemAdapter;

class ReSearchRunnable implements Runnable {
    final SearchDelayThread thread;

    ReSearchRunnable(SearchDelayThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        FoodHistoryItemAdapter.showKeyboardFor(thread.listener.adapter,thread.listener.history);
    }
}
