/*
 * Wraps a single follow type code, using the values documented on the field.
 */
package com.garbera.mq.event;

public class UserFollowEvent {
    /**
     * add 1,cacel 0
     */
    int type;

    public UserFollowEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
