/*
 * Picks a height in centimetres on one wheel from 50 to 249. The "height" argument, such as
 * "172.0CM", has the unit stripped and is truncated to an int, with 160 used when it is missing or
 * empty. The result is returned as a string like "160.0CM".
 */
package com.garbera.mq.view.fragment.tools;

import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;

public class HeightPickFragment extends BaseWheelFragment
{
    private AbstractWheel heightWheel;
    private int heightIndex;
    private int minHeight = 50, maxHeight = 249;
    private final String unit = "CM";
    
    @Override
    public int getLayoutId()
    {
        return R.layout.height_pick_layout;
    }

    @Override
    public Object getCurrentWheelItem()
    {
        heightIndex = heightWheel.getCurrentItem();
        // The float addition gives e.g. 50 + 110 + 0.0f = 160.0, and appending the unit gives
        // "160.0CM".
        return minHeight + heightIndex + 0.0f + unit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view,savedInstanceState);

        String heightStr = getArguments().getString("height");
        int height;

        if(heightStr == null || "".equals(heightStr))
        {
            height = 160;
        }
        else
        {
            height = (int)Float.parseFloat(heightStr.replace(unit,""));
        }

        heightWheel = (AbstractWheel) v.findViewById(R.id.tools_get_height_pick_height_wheel);
        // Wheel position counts from minHeight, so 160 maps to position 110.
        heightIndex = height - minHeight;
        NumericWheelAdapter heightWheelViewAdapter = new NumericWheelAdapter(getActivity(), minHeight, maxHeight, "%d"+unit);
        heightWheelViewAdapter.setTextSize(20);
        heightWheel.setViewAdapter(heightWheelViewAdapter);
        heightWheel.setCurrentItem(heightIndex);
        heightWheel.setCyclic(false);
    }
}
