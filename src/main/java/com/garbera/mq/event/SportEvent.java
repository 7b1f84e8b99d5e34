/*
 * Pairs an action string with a PendingSport, like FoodEvent but without amount or unit fields;
 * both values come from the single constructor.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.dao.PendingSport;

public class SportEvent {

    private String action;
    private PendingSport pendingSport;
    
    public SportEvent(String action, PendingSport pendingSport) {
        this.action = action;
        this.pendingSport = pendingSport;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public PendingSport getPendingSport() {
        return pendingSport;
    }

    public void setPendingSport(PendingSport pendingSport) {
        this.pendingSport = pendingSport;
    }
}
