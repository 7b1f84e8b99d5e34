/*
 * Shows a range label with previous and next arrows above a child area that holds one of three
 * MyWeightFragment instances, built for 7, 30 and 90 days. onCreateView inflates once, wires both
 * arrows to a listener bound to this fragment and calls initFragments. initFragments attaches the
 * 7-day child and sets the label. The static accessors expose dayRange and the arrows to outside
 * code that holds an instance. refreshRangeView re-runs the label and arrow update after
 * setDayRange changes the range.
 */
package com.garbera.mq.view.fragment.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseFragment;

import unnamed.WeightTabClickListener;

public class AllWeightFragment extends BaseFragment {

    private View rootView;
    private int dayRange; //7, 30, 90
    private TextView rangeLabel;
    private ImageView previousArrow;
    private ImageView nextArrow;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public MyWeightFragment day7Fragment;
    public MyWeightFragment day30Fragment;
    public MyWeightFragment day90Fragment;

    /**
     * Only stores the value and returns it. The label and arrows change when refreshRangeView is
     * called.
     */
    public static int setDayRange(AllWeightFragment fragment, int dayRange) {
        fragment.dayRange = dayRange;
        return dayRange;
    }

    public static ImageView getPreviousArrow(AllWeightFragment fragment) {
        return fragment.previousArrow;
    }

    public static int getDayRange(AllWeightFragment fragment) {
        return fragment.dayRange;
    }

    public static ImageView getNextArrow(AllWeightFragment fragment) {
        return fragment.nextArrow;
    }

    public static void refreshRangeView(AllWeightFragment fragment) {
        fragment.updateRangeView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching the root keeps the view and its children across view recreation, so the child
        // fragments are built once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_weight, container, false);
            previousArrow = (ImageView) rootView.findViewById(R.id.ib_toolbar_previous);
            rangeLabel = (TextView) rootView.findViewById(R.id.tv_custom_nav_title);
            nextArrow = (ImageView)rootView.findViewById(R.id.ib_toolbar_next);
            previousArrow.setOnClickListener(new WeightTabClickListener(this));
            nextArrow.setOnClickListener(new WeightTabClickListener(this));

            // Runs after the lookups above, because it calls updateRangeView, which uses
            // rangeLabel and both arrows.
            initFragments();
        }
        return rootView;
    }

    private void initFragments() {
        day7Fragment = new MyWeightFragment();
        Bundle bundle7 = new Bundle();
        bundle7.putInt("day", 7);
        day7Fragment.setArguments(bundle7);

        day30Fragment = new MyWeightFragment();
        Bundle bundle30 = new Bundle();
        bundle30.putInt("day", 30);
        day30Fragment.setArguments(bundle30);

        day90Fragment = new MyWeightFragment();
        Bundle bundle90 = new Bundle();
        bundle90.putInt("day", 90);
        day90Fragment.setArguments(bundle90);

        // Set before updateRangeView so the label and arrows match the 7-day child attached below.
        dayRange = 7;
        updateRangeView();

        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The 7-day child goes into R.id.other through the child manager. The 30-day and 90-day
        // fragments stay unattached here.
        fragmentTransaction.replace(R.id.other, day7Fragment);
        fragmentTransaction.commit();
    }

    private void updateRangeView() {
        // Any value other than 30 or 90 falls to default and shows as 7 days, with only the next
        // arrow visible. At 90 only the previous arrow shows, and at 30 both do.
        switch (dayRange) {
            default:
                rangeLabel.setText("最近7天");
                previousArrow.setVisibility(View.INVISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
                break;
            case 30:
                rangeLabel.setText("最近30天");
                previousArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
                break;
            case 90:
                rangeLabel.setText("最近3个月");
                previousArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
