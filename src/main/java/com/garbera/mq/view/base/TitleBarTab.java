/*
 * Drives a two- or three-tab strip in an activity's header: text views act as tabs, and the
 * indicator under each one marks the selected tab. The constructor resolves the selected and
 * unselected colors, finds the views, shows tab 1 as selected and hides tab 3. Tab 3 appears only
 * once setTab3Text is called. Clicks and layout passes go to helper listener objects given this
 * instance, which reach the stored caller listeners, views and indicator layout params through the
 * static accessors. The viewChangeTab methods repaint the selection.
 */
package com.garbera.mq.view.base;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.TitleBarFirstTabClickListener;
import unnamed.TitleBarSecondTabClickListener;
import unnamed.TitleBarThirdTabClickListener;
import unnamed.TitleBarTabLayoutListener;
import unnamed.TitleBarTabWidthListener;
import unnamed.TitleBarTabAltWidthListener;

public class TitleBarTab {
    private Activity activity;

    private int selectedColor;
    private int unselectedColor;

    private TextView tab1TextView;
    private TextView tab2TextView;
    private TextView tab3TextView;

    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;

    /**
     * Set to true by setTab3Text and never reset; it records that tab 3 has been made visible, and
     * the viewChangeTab methods touch tab 3 only when it is true.
     */
    private boolean tab3Selected;

    /**
     * These are only stored here and never attached to a view directly; the static getters expose
     * them.
     */
    private OnClickListener tab1ClickListener;
    private OnClickListener tab2ClickListener;
    private OnClickListener tab3ClickListener;

    /**
     * Captured once in initViews; each is the indicator's own params object, so changing its
     * fields affects that indicator at its next layout.
     */
    private RelativeLayout.LayoutParams tab1LayoutParams;
    private RelativeLayout.LayoutParams tab2LayoutParams;
    private RelativeLayout.LayoutParams tab3LayoutParams;

    private int tabHeight = 56;
    private int minTabHeight = 40;

    public TitleBarTab(BaseActivityR activity) {
        this.activity = activity;
        // The colors must be resolved before initViews, which paints the initial selection with
        // them.
        selectedColor = this.activity.getResources().getColor(R.color.text_red);
        unselectedColor = this.activity.getResources().getColor(R.color.text_six);
        initViews();
    }

    private void initViews() {
        tab1TextView = (TextView) activity.findViewById(R.id.section1_tv);
        tab2TextView = (TextView) activity.findViewById(R.id.section2_tv);
        tab3TextView = (TextView) activity.findViewById(R.id.section3_tv);

        tab1Indicator = activity.findViewById(R.id.section1_indicator);
        tab2Indicator = activity.findViewById(R.id.section2_indicator);
        tab3Indicator = activity.findViewById(R.id.section3_indicator);

         // Each tab view gets its own helper listener, so a tap reaches a helper object rather
         // than the caller's listener.
         tab1TextView.setOnClickListener(new TitleBarFirstTabClickListener(this));
         tab2TextView.setOnClickListener(new TitleBarSecondTabClickListener(this));
         tab3TextView.setOnClickListener(new TitleBarThirdTabClickListener(this));
        // Initial state: tab 1 selected, tab 2 unselected, tab 3 and its indicator GONE until
        // setTab3Text.
        tab1TextView.setTextColor(selectedColor);
        tab1Indicator.setVisibility(View.VISIBLE);
        tab2TextView.setTextColor(unselectedColor);
        tab2Indicator.setVisibility(View.INVISIBLE);
        tab2TextView.setTextColor(unselectedColor);
        tab3TextView.setVisibility(View.GONE);
        tab3Indicator.setVisibility(View.GONE);
        // The casts need each indicator's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        tab1LayoutParams = (RelativeLayout.LayoutParams) tab1Indicator.getLayoutParams();
        tab2LayoutParams = (RelativeLayout.LayoutParams) tab2Indicator.getLayoutParams();
        tab3LayoutParams = (RelativeLayout.LayoutParams) tab3Indicator.getLayoutParams();
        // Global layout listeners fire after layout passes, once the tab views have real sizes.
        tab1TextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new TitleBarTabLayoutListener(this));
        tab2TextView.getViewTreeObserver().addOnGlobalLayoutListener(
                new TitleBarTabWidthListener(this));
         tab3TextView.getViewTreeObserver().addOnGlobalLayoutListener(
         new TitleBarTabAltWidthListener(this));
    }

    public void setTab1Text(String text) {
        tab1TextView.setText(text);
    }

    public void setTab1Text(int resId) {
        setTab1Text(activity.getString(resId));
    }

    public void setTab2Text(String text) {
        tab2TextView.setText(text);
    }

    public void setTab2Text(int resId) {
        setTab2Text(activity.getString(resId));
    }

    /**
     * Showing tab 3 always paints it unselected and sets tab3Selected, even if tab 3 was the
     * current tab.
     */
    public void setTab3Text(String text) {
        tab3TextView.setText(text);
        tab3Selected = true;
        tab3TextView.setTextColor(unselectedColor);
        tab3TextView.setVisibility(View.VISIBLE);
        tab3Indicator.setVisibility(View.INVISIBLE);
    }

    public void setTab3Text(int resId) {
        setTab3Text(activity.getString(resId));
    }

    public void setOnClickListenerTab1(OnClickListener listener) {
        tab1ClickListener = listener;
    }

    public void setOnClickListenerTab2(OnClickListener listener) {
        tab2ClickListener = listener;
    }

    public void setOnClickListenerTab3(OnClickListener listener) {
        tab3ClickListener = listener;
    }

    /**
     * Runs whatever click listener tab1TextView holds, which is the helper set in initViews, and
     * not the stored tab1ClickListener directly.
     */
    public void performTab1Click() {
        tab1TextView.performClick();
    }

    public void performTab2Click() {
        tab2TextView.performClick();
    }

    /**
     * Paints tab 1 as selected and the others as unselected; tab 3 is repainted only when
     * tab3Selected is true, since otherwise it is GONE.
     */
    public void viewChangeTab1() {
        tab1TextView.setTextColor(selectedColor);
        tab1Indicator.setVisibility(View.VISIBLE);
        tab2TextView.setTextColor(unselectedColor);
        tab2Indicator.setVisibility(View.INVISIBLE);
        if (tab3Selected) {
            tab3TextView.setTextColor(unselectedColor);
            tab3Indicator.setVisibility(View.INVISIBLE);
        }
    }

    public void viewChangeTab2() {
        tab1TextView.setTextColor(unselectedColor);
        tab1Indicator.setVisibility(View.INVISIBLE);
        tab2TextView.setTextColor(selectedColor);
        tab2Indicator.setVisibility(View.VISIBLE);
        if (tab3Selected) {
            tab3TextView.setTextColor(unselectedColor);
            tab3Indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When tab 3 has never been shown, this leaves every tab unselected with no indicator visible.
     */
    public void viewChangeTab3() {
        tab1TextView.setTextColor(unselectedColor);
        tab1Indicator.setVisibility(View.INVISIBLE);
        tab2TextView.setTextColor(unselectedColor);
        tab2Indicator.setVisibility(View.INVISIBLE);
        if (tab3Selected) {
            tab3TextView.setTextColor(selectedColor);
            tab3Indicator.setVisibility(View.VISIBLE);
        }
    }
    
    public TextView getTv_tab1(){
    	return tab1TextView;
    }
    public TextView getTv_tab2(){
    	return tab2TextView;
    }
    public TextView getTv_tab3(){
    	return tab3TextView;
    }

    /**
     * Static accessors give code holding a TitleBarTab, including the helper listeners, access to
     * the private fields without public instance getters.
     */
    public static Activity getActivity(TitleBarTab titleBar) {
        return titleBar.activity;
    }

    public static OnClickListener getTab1ClickListener(TitleBarTab titleBar) {
        return titleBar.tab1ClickListener;
    }

    public static TextView getTab1TextView(TitleBarTab titleBar) {
        return titleBar.tab1TextView;
    }

    public static RelativeLayout.LayoutParams getTab1LayoutParams(TitleBarTab titleBar) {
        return titleBar.tab1LayoutParams;
    }

    public static View getTab1Indicator(TitleBarTab titleBar) {
        return titleBar.tab1Indicator;
    }

    public static OnClickListener getTab2ClickListener(TitleBarTab titleBar) {
        return titleBar.tab2ClickListener;
    }

    public static TextView getTab2TextView(TitleBarTab titleBar) {
        return titleBar.tab2TextView;
    }

    public static RelativeLayout.LayoutParams getTab2LayoutParams(TitleBarTab titleBar) {
        return titleBar.tab2LayoutParams;
    }

    public static View getTab2Indicator(TitleBarTab titleBar) {
        return titleBar.tab2Indicator;
    }

    public static OnClickListener getTab3ClickListener(TitleBarTab titleBar) {
        return titleBar.tab3ClickListener;
    }

    public static TextView getTab3TextView(TitleBarTab titleBar) {
        return titleBar.tab3TextView;
    }

    public static RelativeLayout.LayoutParams getTab3LayoutParams(TitleBarTab titleBar) {
        return titleBar.tab3LayoutParams;
    }

    public static View getTab3Indicator(TitleBarTab titleBar) {
        return titleBar.tab3Indicator;
    }

}
