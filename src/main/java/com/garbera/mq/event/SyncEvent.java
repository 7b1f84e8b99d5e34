/*
 * Reports a sync state, meant to match one of the STATE_ values, together with a count, through
 * either a two-value or an empty constructor.
 */
package com.garbera.mq.event;

public class SyncEvent {
    //0 同步完毕 1 同步失败 2 同步中
    public static int STATE_DONE = 0;
    public static int STATE_FAILURE = 1;
    public static int STATE_DOING = 2;

    private int syncState;
    private int syncCount;

    public int getSync_state() {
        return syncState;
    }

    public void setSync_state(int sync_state) {
        this.syncState = sync_state;
    }

    public int getSync_count() {
        return syncCount;
    }

    public void setSync_count(int sync_count) {
        this.syncCount = sync_count;
    }

    public SyncEvent(int sync_state, int sync_count) {
        this.syncState = sync_state;
        this.syncCount = sync_count;
    }

    /**
     * Leaves syncState at 0, so an event that is never filled in reads as STATE_DONE.
     */
    public SyncEvent() {
    }
}
