package com.garbera.mq.view.base;

/**
 * Targets for setStatus. Hide corresponds to the DEFAULT status constant.
 */
public enum FaceKeyboardInput$InputStatus {
	Face, Keyboard, Activity, Hide
}
