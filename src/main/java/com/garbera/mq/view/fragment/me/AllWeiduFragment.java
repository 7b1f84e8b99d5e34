/*
 * Hosts a range switcher and a type picker above a child area that shows one of three
 * MyWeiduFragment instances, built for 7, 30 and 90 days. onCreateView inflates the layout once
 * and finds the arrows and labels. It then calls initFragments, which attaches the 7-day child and
 * sets the range label, and initTypeSpinner, which builds a popup list of six measurement types.
 * The static accessors expose the private fields and updateRangeView to outside code that holds an
 * instance. The static type field is shared by every instance and is set to CHEST_TYPE each time a
 * view is first built.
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
import com.garbera.mq.widget.popwindow.spinner.AbstractSpinerAdapter;
import com.garbera.mq.widget.popwindow.spinner.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeiduItem;
import unnamed.WeiduItemSelectListener;
import unnamed.WeiduPopupClickListener;
import unnamed.WeiduSpinerAdapter;
import unnamed.WeiduTabClickListener;

public class AllWeiduFragment extends BaseFragment {

    /**
     * Codes 100 to 105 tag the entries built in initTypeItems, and one of them is kept in the
     * static type field.
     */
    public static final int CHEST_TYPE = 100;
    public static final int WAIST_TYPE = 101;
    public static final int HIP_TYPE = 102;
    public static final int ARM_TYPE = 103;
    public static final int LEG_TYPE = 104;
    public static final int CALF_TYPE = 105;

    /**
     * Because this is static, every instance reads and writes one shared value. onCreateView sets
     * it to CHEST_TYPE when it builds the view.
     */
    public static int type;

    private View rootView;

    private TextView typeLabel;
    private TextView headerLabel;

    private TextView rangeLabel;
    private ImageView previousArrow;
    private ImageView nextArrow;

    /**
     * Holds 7, 30 or 90, set here or through setDayRange. updateRangeView treats any value other
     * than 30 or 90 as 7.
     */
    private int dayRange;

    private AbstractSpinerAdapter typeAdapter;
    private SpinerPopWindow typePopWindow;
    private List<WeiduItem> typeItems;

    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public MyWeiduFragment day7Fragment;
    public MyWeiduFragment day30Fragment;
    public MyWeiduFragment day90Fragment;

    /**
     * Only stores the range and returns it, without touching any view. Call refreshRangeView
     * afterwards so the label and arrows follow.
     */
    public static int setDayRange(AllWeiduFragment fragment, int dayRange) {
        fragment.dayRange = dayRange;
        return dayRange;
    }

    public static TextView getTypeLabel(AllWeiduFragment fragment) {
        return fragment.typeLabel;
    }

    public static SpinerPopWindow getTypePopWindow(AllWeiduFragment fragment) {
        return fragment.typePopWindow;
    }

    public static List getTypeItems(AllWeiduFragment fragment) {
        return fragment.typeItems;
    }

    public static ImageView getPreviousArrow(AllWeiduFragment fragment) {
        return fragment.previousArrow;
    }

    public static int getDayRange(AllWeiduFragment fragment) {
        return fragment.dayRange;
    }

    public static ImageView getNextArrow(AllWeiduFragment fragment) {
        return fragment.nextArrow;
    }

    public static void refreshRangeView(AllWeiduFragment fragment) {
        fragment.updateRangeView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view gets the same root and children back.
        // The setup below therefore runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_all_weidu, container, false);
            // range label
            previousArrow = (ImageView) rootView.findViewById(R.id.ib_toolbar_previous);
            rangeLabel = (TextView) rootView.findViewById(R.id.tv_custom_nav_title);
            nextArrow = (ImageView) rootView.findViewById(R.id.ib_toolbar_next);
            // Each arrow gets its own listener instance, and both are bound to this fragment.
            previousArrow.setOnClickListener(new WeiduTabClickListener(this));
            nextArrow.setOnClickListener(new WeiduTabClickListener(this));

            // type adapter
            typeLabel = (TextView) rootView.findViewById(R.id.tv_toolbar_item);
            headerLabel = (TextView) rootView.findViewById(R.id.tv_toolbar_header);
            // Must run after the arrows and rangeLabel are found, because it calls
            // updateRangeView. initTypeSpinner, in turn, needs typeLabel.
            initFragments();
            initTypeSpinner();
            type = CHEST_TYPE;
        }
        return rootView;
    }

    private void initFragments() {
        // Each child gets its period as the "day" argument. All three are built up front, but only
        // the 7-day one is attached here.
        day7Fragment = new MyWeiduFragment();
        Bundle bundle7 = new Bundle();
        bundle7.putInt("day", 7);
        day7Fragment.setArguments(bundle7);

        day30Fragment = new MyWeiduFragment();
        Bundle bundle30 = new Bundle();
        bundle30.putInt("day", 30);
        day30Fragment.setArguments(bundle30);

        day90Fragment = new MyWeiduFragment();
        Bundle bundle90 = new Bundle();
        bundle90.putInt("day", 90);
        day90Fragment.setArguments(bundle90);

        dayRange = 7;
        updateRangeView();

        // The child manager scopes these fragments to this one. replace puts day7Fragment into
        // R.id.other and drops whatever child was there.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.other, day7Fragment);
        fragmentTransaction.commit();
    }

    private void initTypeSpinner() {
        typeLabel.setOnClickListener(new WeiduPopupClickListener(this));
        initTypeItems();
        typeAdapter = new WeiduSpinerAdapter(this, getActivity());
        // Passes the list built just above, whose first entry is CHEST_TYPE, together with index
        // 0.
        typeAdapter.refreshData(typeItems, 0);
        typePopWindow = new SpinerPopWindow(getActivity());
        typePopWindow.setAdatper(typeAdapter);
        typePopWindow.setItemListener(new WeiduItemSelectListener(this));
    }

    private void initTypeItems() {
        // Builds a new list on each call. It holds one entry per type code in ascending order, and
        // each entry holds this fragment.
        typeItems = new ArrayList<WeiduItem>();
        typeItems.add(new WeiduItem(this, CHEST_TYPE, "胸围"));
        typeItems.add(new WeiduItem(this, WAIST_TYPE, "腰围"));
        typeItems.add(new WeiduItem(this, HIP_TYPE, "臀围"));
        typeItems.add(new WeiduItem(this, ARM_TYPE, "手臂围"));
        typeItems.add(new WeiduItem(this, LEG_TYPE, "大腿围"));
        typeItems.add(new WeiduItem(this, CALF_TYPE, "小腿围"));
    }

    private void updateRangeView() {
        // The arrows mark the ends of the 7, 30, 90 sequence: at 7 the previous arrow is hidden,
        // at 90 the next arrow is hidden, and at 30 both show. INVISIBLE keeps their space, so the
        // label does not shift.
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
