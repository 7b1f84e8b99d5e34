package com.garbera.mq.view.fragment.mission;

/**
 * Set through setOnTimechange and receives the time as a string.
 */
public interface TimeFragment$onTimechange
{

    public abstract void onChange(String s);
}
