/*
 * Holds one new-day flag, false from the empty constructor or the field default, and changeable
 * through setIsNewday.
 */
package com.garbera.mq.event.group;

public class NewDayEvent {

    public NewDayEvent() {
    }

    private boolean newday = false;

    public NewDayEvent(boolean newday) {
        this.newday = newday;
    }

    public boolean isNewday() {
        return newday;
    }

    public void setIsNewday(boolean newday) {
        this.newday = newday;
    }
}
