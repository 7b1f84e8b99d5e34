/*
 * Carries an index, a string value and an int code as public fields that stay changeable after
 * construction.
 */
package com.garbera.mq.data.model;

public class BottomWheelItem {
	
	public BottomWheelItem(int index, String value, int code) {
		super();
		this.index = index;
		this.value = value;
		this.code = code;
	}
	
	public int index;
	public String value;
	public int code;
}
