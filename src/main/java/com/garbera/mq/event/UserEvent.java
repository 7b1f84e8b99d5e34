/*
 * Pairs an EventType saying which user change happened with the User involved, both given at
 * construction.
 */
package com.garbera.mq.event;

import com.garbera.mq.data.dao.User;

public class UserEvent {

    public enum EventType {
        LOGIN, LOGOUT, ICON_UPLOAD, RENAME, OTHER, PHONE_UPDATE
    }

    private EventType eventType;
    /**
     * Holds whatever the constructor was given, including null; nothing here checks it.
     */
    private User user;

    public UserEvent(EventType eventType, User user) {
        this.eventType = eventType;
        this.user = user;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
