/*
 * Picks a weight in kilograms with one wheel for the whole part, from 30 to 229, and one for the
 * tenth, from 0 to 9. The "weight" argument, such as "72.5Kg", has the unit stripped and is parsed
 * as a float, with 45.0 used when it is missing or empty. getCurrentWheelItem puts both wheel
 * positions back together as a string like "72.5Kg".
 */
package com.garbera.mq.view.fragment.tools;

import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;

public class WeightPickFragment extends BaseWheelFragment
{
    private AbstractWheel integerWheel, decimalWheel;
    private int integerIndex, decimalIndex;
    private int minWeight = 30, maxWeight = 229;
    private final String unit = "Kg";

    @Override
    public int getLayoutId()
    {
        return R.layout.weight_pick_layout;
    }

    @Override
    public Object getCurrentWheelItem()
    {
        integerIndex = integerWheel.getCurrentItem();
        decimalIndex = decimalWheel.getCurrentItem();
        // The two ints are added before any string joins, so position 42 and tenth 5 give 72, then
        // "72.5Kg".
        return minWeight + integerIndex + "." + decimalIndex + unit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        String weightStr = getArguments().getString("weight");
        float weight;
        
        if(weightStr == null || "".equals(weightStr))
        {
            weight = 45.0f;
        }
        else
        {
            weight = Float.parseFloat(weightStr.replace(unit,""));
        }

        integerWheel = (AbstractWheel) v.findViewById(R.id.tools_get_weight_pick_wheel_1_wheel);
        decimalWheel = (AbstractWheel) v.findViewById(R.id.tools_get_weight_pick_wheel_2_wheel);

        int intergerPart = (int) (weight);
        // Position counts from minWeight, so 72 maps to position 42.
        integerIndex = intergerPart - minWeight;
        NumericWheelAdapter integerWheelViewAdapter = new NumericWheelAdapter(getActivity(), minWeight, maxWeight);
        integerWheelViewAdapter.setTextSize(20);
        integerWheel.setViewAdapter(integerWheelViewAdapter);
        integerWheel.setCurrentItem(integerIndex);
        integerWheel.setCyclic(false);

        // Tenths digit from ten times the weight minus ten times its whole part, truncated: 72.5
        // gives 725 - 720 = 5.
        int decimalPart = (int) (weight * 10 - intergerPart * 10);
        decimalIndex = decimalPart;
        // The tenths wheel shows its digit with a leading point and the unit, e.g. ".5Kg", so the
        // two wheels read together as one weight.
        NumericWheelAdapter decimalWheelViewAdapter = new NumericWheelAdapter(getActivity(), 0, 9, "."+"%d"+unit);
        decimalWheelViewAdapter.setTextSize(20);
        decimalWheel.setViewAdapter(decimalWheelViewAdapter);
        decimalWheel.setCurrentItem(decimalIndex);
        decimalWheel.setCyclic(false);
    }
}
