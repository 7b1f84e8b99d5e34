/*
 * Holds one has-new flag; the empty constructor leaves it false and the boolean one sets it.
 */
package com.garbera.mq.event.group;

public class HasNewDynamicEvent {

    public HasNewDynamicEvent() {
    }

    private boolean hasNew;

    public HasNewDynamicEvent(boolean hasNew) {

        this.hasNew = hasNew;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
