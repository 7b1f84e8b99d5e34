package com.garbera.mq.widget.dialog.sharedialog;

import java.util.Date;

/**
 * The dialog holds at most one implementation, set through setDialogCallBack.
 */
public interface BottomDateWheelDialog$DialogCallBack {
	/**
	 * called when the right button is clicked
	 */
	void rightRefresh(String day, Date currentDate);

	/**
	 * called when the left button is clicked
	 */
	void leftRefresh(String day);
}
