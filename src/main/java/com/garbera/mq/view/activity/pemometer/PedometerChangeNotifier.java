/*
 * A single shared notifier for pedometer changes. Calling destroy clears its listeners and drops
 * the instance, so the next getNotifier call creates a fresh one.
 */
package com.garbera.mq.view.activity.pemometer;

public class PedometerChangeNotifier extends Notifier {
    private static PedometerChangeNotifier instance = null;

    private PedometerChangeNotifier() {
	}

    /**
     * It is synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PedometerChangeNotifier getNotifier() {
        if (instance == null) {
            instance = new PedometerChangeNotifier();
        }
        return instance;
    }

    @Override
    public void destroy() {
        super.destroy();
        instance = null;
    }
}
