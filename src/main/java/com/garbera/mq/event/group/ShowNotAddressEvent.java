/*
 * Holds one flag, false until setShowNotAddress is called, since only the default constructor
 * exists.
 */
package com.garbera.mq.event.group;

public class ShowNotAddressEvent {

    private boolean showNotAddress;

    public boolean isShowNotAddress() {
        return showNotAddress;
    }

    public void setShowNotAddress(boolean showNotAddress) {
        this.showNotAddress = showNotAddress;
    }
}
