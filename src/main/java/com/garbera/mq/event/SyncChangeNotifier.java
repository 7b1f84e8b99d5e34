/*
 * Lazily creates one shared SyncChangeNotifier; the private constructor leaves getNotifier as the
 * only way to obtain it.
 */
package com.garbera.mq.event;

import com.garbera.mq.view.activity.pemometer.Notifier;

public class SyncChangeNotifier extends Notifier{
    private static SyncChangeNotifier notifier = null;

    private SyncChangeNotifier() {

    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized SyncChangeNotifier getNotifier() {
        if (notifier == null) {
            notifier = new SyncChangeNotifier();
        }
        return notifier;
    }
}
