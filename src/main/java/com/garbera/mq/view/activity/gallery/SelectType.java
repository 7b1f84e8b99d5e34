/*
 * Serializable so it can travel as an intent extra under the key SelectType.
 */
package com.garbera.mq.view.activity.gallery;

import java.io.Serializable;

/**
 * 操作类型.
 */
public enum SelectType implements Serializable {
	SELECT_PIC_SINGLE, SELECT_PIC_FOR_CROP, SELECT_PIC_MUL
}
