/*
 * Carries no data; only its type matters to whoever receives it.
 */
package com.garbera.mq.event.group;

/***
 * 去关注tab
 */
public class ToGroupEvent {
    public ToGroupEvent(){}
}
