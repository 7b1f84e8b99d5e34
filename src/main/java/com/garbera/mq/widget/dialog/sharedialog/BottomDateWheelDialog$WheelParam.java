package com.garbera.mq.widget.dialog.sharedialog;

import java.util.List;

/**
 * Pairs a wheel's item list with whether it scrolls cyclically. The list is stored exactly as
 * given.
 */
public class BottomDateWheelDialog$WheelParam {
	final BottomDateWheelDialog dialog;
	public List<BottomDateWheelDialog$WheelItem> dataList;
	public boolean cyclic;

	public BottomDateWheelDialog$WheelParam(BottomDateWheelDialog dialog, List list, boolean cyclic) {
		this.dialog = dialog;
		this.dataList = list;
		this.cyclic = cyclic;
	}
}
