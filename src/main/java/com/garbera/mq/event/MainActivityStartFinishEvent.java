package com.garbera.mq.event;

/**
 * 主页面Activity 滑入 滑出动画是否已经结束
 */
public class MainActivityStartFinishEvent {
}
