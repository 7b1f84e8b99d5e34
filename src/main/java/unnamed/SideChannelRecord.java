/*
 * Per-service state for a notification side channel: the target component, whether it is bound,
 * the channel interface, the queued pending tasks and a retry count.
 */
package unnamed;

import android.content.ComponentName;
import android.support.v4.app.INotificationSideChannel;

import java.util.LinkedList;

class SideChannelRecord {

    public final ComponentName componentName;
    public boolean bound = false;
    public INotificationSideChannel channel;
    public LinkedList<SideChannelTask> pending = new LinkedList<SideChannelTask>();
    public int retryCount = 0;

    public SideChannelRecord(ComponentName componentName) {
        this.componentName = componentName;
    }
}
