/*
 * Wraps an int type code; CHOICE_LOGIN_SUCCESS, with value 1, is the only named code.
 */
package com.garbera.mq.event;

public class LoginEvent {
    public static final int CHOICE_LOGIN_SUCCESS = 1;
    private int type;
    public LoginEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
