/*
 * A settings screen that takes everything from BaseSettingActivity and adds no items.
 */
package com.garbera.mq.view.activity.me;

public class SettingActivity extends BaseSettingActivity 
{

	@Override
	void initSettingItems() {
	}

}
