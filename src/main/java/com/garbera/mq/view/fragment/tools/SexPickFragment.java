/*
 * Shows a non-cyclic wheel of two string items, starts it at the index given by the "sex"
 * argument, and reports the wheel's current position as the picked value.
 */
package com.garbera.mq.view.fragment.tools;

import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;

import com.garbera.mq.R;

import unnamed.StringWheelAdapter;

public class SexPickFragment extends BaseWheelFragment {

	private AbstractWheel wheel;
	private StringWheelAdapter adapter;
	
	int sex = 0;
	@Override
	public int getLayoutId() {
		return R.layout.wheel_height;
	}

	@Override
	public Object getCurrentWheelItem() {
		// The result is the boxed item index, 0 or 1, not the item's text.
		return wheel.getCurrentItem();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		wheel = (AbstractWheel) view.findViewById(R.id.wheel_h);
		// A missing key selects index 0, the first item.
		sex = getArguments().getInt("sex", 0);
		String[] items = new String[]{"女","男"};
		adapter = new StringWheelAdapter(this, getActivity(), items, 0);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(3);
        
        wheel.setCurrentItem(sex);
        wheel.setCyclic(false);
	}

}
