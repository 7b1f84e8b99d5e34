package com.garbera.mq.widget.dialog;

import android.view.View;

import com.garbera.mq.data.model.BottomWheelItem;

/**
 * 包含wheel的dialog要实现的接口
 *
 */
public interface BottomWheelDialogInterface {
	
	/**
	 * 手动初始化dialog. 通过onCreate回调实现，可以不手工初始化。
	 */
	void createByHand();

	/**
	 * 获取选择的数据
	 * 
	 * @return
	 */
	BottomWheelItem[] getResult();
	
	/**
	 * 获取标题
	 * 
	 * @return
	 */
	String getTitleText();
	
	/**
	 * 获取dialog的主体view
	 * 
	 * @return
	 */
	View getWheelPanel();

}
