package com.garbera.mq.widget.dialog.sharedialog;

/**
 * One wheel entry: index is its position, code the year, one-based month or day, and value its
 * label.
 */
public class BottomDateWheelDialog$WheelItem {
	final BottomDateWheelDialog dialog;
	public int index;
	public String value;
	public int code;

	public BottomDateWheelDialog$WheelItem(BottomDateWheelDialog dialog, int index, String value, int code) {
		this.dialog = dialog;
		this.index = index;
		this.value = value;
		this.code = code;
	}
}
