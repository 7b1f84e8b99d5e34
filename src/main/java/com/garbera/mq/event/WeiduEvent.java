/*
 * Holds an int type, fixed at construction since there is no setter.
 */
package com.garbera.mq.event;

/**
 * 佳者号收藏事件
 * */
public class WeiduEvent {
    private int type;

    public WeiduEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
