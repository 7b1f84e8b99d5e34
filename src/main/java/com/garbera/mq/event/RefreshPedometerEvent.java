/*
 * Carries no data; its type alone tells it apart.
 */
package com.garbera.mq.event;

public class RefreshPedometerEvent {
    public RefreshPedometerEvent() {
    }
}
