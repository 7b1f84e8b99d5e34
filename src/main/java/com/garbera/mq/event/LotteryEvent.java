/*
 * Holds one share-complete flag, false until setIsShareComplete sets it.
 */
package com.garbera.mq.event;

public class LotteryEvent {

    private boolean shareComplete;
    public boolean isShareComplete() {
        return shareComplete;
    }

    public void setIsShareComplete(boolean shareComplete) {
        this.shareComplete = shareComplete;
    }
}
