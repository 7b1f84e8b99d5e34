/*
 * Receiver held by the discover fragment; onReceive never reads the intent, so any broadcast it
 * gets, whatever its action, triggers a recount of undone tasks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garbera.mq.view.fragment.discover.DiscoverFragment;

/**
 * Refreshes the undone-task count of the discover menu on "action_undonetasknum_changed".
 */
public class UndoneTaskReceiver extends BroadcastReceiver {
    final DiscoverFragment fragment;

    public UndoneTaskReceiver(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DiscoverFragment.refreshTaskCount(fragment);
    }
}
