package com.garbera.mq.widget.dialog;

/**
 * Receives the chosen date as epoch milliseconds.
 */
public interface MqDateWheelDialog$TimeCallBack {
        public void refreshTimeView(long selectedTime);
    }
