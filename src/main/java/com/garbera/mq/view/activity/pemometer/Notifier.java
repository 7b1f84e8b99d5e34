package com.garbera.mq.view.activity.pemometer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class for event notifiers that keep a list of listeners.
 */
public abstract class Notifier {
    private ArrayList<IEventListener> listeners = new ArrayList<IEventListener>();

    /** Only notices about the event occurred */
    public final void trigger(Object param) {
        // Iterates the live list, so a listener that adds or removes a listener during its
        // callback makes the iterator throw ConcurrentModificationException.
        for (IEventListener l : listeners) {
            l.onEventOccured(this, param);
        }
    }

    /** Frees objects */
    protected void destroy() {
        clearListeners();
    }

    /** Adds event listener */
    public final void addListener(IEventListener listenerNew) {
        if (listenerNew == null) {
            return;
        }
        if (listenerNew instanceof IEventListener) {
            // Duplicates are checked by identity, so one object is registered at most once, but
            // two distinct equal objects are both added.
            if (!hasListener(listenerNew)) {
                listeners.add(listenerNew);
            }
        }
    }

    /** Removes listeners */
    private void clearListeners() {
        listeners.clear();
    }

    /** Removes event listener */
    public final void removeListener(IEventListener listener) {
        if (listener != null) {
            // Removing a listener that is not registered does nothing.
            listeners.remove(listener);
        }
    }

    /** Returns listeners list */
    public final String[] getListenerList() {
        int cnt = 0;
        // The array has one toString entry per listener, in registration order; it is empty when
        // there are none.
        String[] temp = new String[listeners.size()];
        Iterator<IEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            temp[cnt] = it.next().toString();
            cnt++;
        }
        return temp;
    }

    /** Analyzes if given event listener exists. */
    private boolean hasListener(IEventListener param) {
        boolean blnReturn = false;
        for (IEventListener l : listeners) {
            if (l == param) {
                blnReturn = true;
                break;
            }
        }
        return blnReturn;
    }
    
    public interface IEventListener {
        /** Occurrence of events. */
        void onEventOccured(Notifier sender, Object param);
    }
}
