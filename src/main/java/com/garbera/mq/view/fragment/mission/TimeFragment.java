/*
 * A time picker built from an hour wheel and a minute wheel, starting from a colon-separated time
 * passed in the arguments under "time". The starting hour selects one of three periods (0–11,
 * 12–18 or 19–23), which bounds the hour wheel and sets a label. Without a parsable time the wheel
 * covers 0–23. Separate listener classes for wheel changes, clicks, scrolls and the two buttons
 * read and update this fragment's time, flags, callbacks and view through the static accessors.
 * The host supplies a FragmentCloser and an onTimechange callback through the setters.
 */
package com.garbera.mq.view.fragment.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.TimeFragmentConfirmListener;
import unnamed.TimeFragmentDismissListener;
import unnamed.TimeWheelChangedListener;
import unnamed.TimeWheelClickListener;
import unnamed.TimeWheelScrollListener;
import unnamed.TimeWheelValueChangedListener;

public class TimeFragment extends BaseFragment {

	private View rootView;
	private FragmentCloser fragmentCloser;
	private onTimechange timeChangeListener;

	private NumericWheelAdapter hourAdapter;
	private NumericWheelAdapter minuteAdapter;
	/**
	 * The time string as it currently stands. Listeners update it through setCurrentTime.
	 */
	private String currentTime;
	/**
	 * Set once from the argument. No setter exists for it.
	 */
	private String initialTime;
	/**
	 * Flags that the wheel listeners set through the static setters.
	 */
	private boolean hourChanging = false;
	private boolean minuteChanging = false;
	/**
	 * Lower bound of the hour wheel. A wheel index equals hour minus periodStart.
	 */
	private int periodStart = 0;
	private int periodEnd = 23;

	// 供外部监听类访问的方法
	public static int getPeriodStart(TimeFragment fragment) {
		return fragment.periodStart;
	}

	public static String setCurrentTime(TimeFragment fragment, String currentTime) {
		fragment.currentTime = currentTime;
		return currentTime;
	}

	public static boolean setMinuteChanging(TimeFragment fragment, boolean minuteChanging) {
		fragment.minuteChanging = minuteChanging;
		return minuteChanging;
	}

	public static String getCurrentTime(TimeFragment fragment) {
		return fragment.currentTime;
	}

	public static boolean setHourChanging(TimeFragment fragment, boolean hourChanging) {
		fragment.hourChanging = hourChanging;
		return hourChanging;
	}

	public static String getInitialTime(TimeFragment fragment) {
		return fragment.initialTime;
	}

	public static onTimechange getTimeChangeListener(TimeFragment fragment) {
		return fragment.timeChangeListener;
	}

	public static FragmentCloser getFragmentCloser(TimeFragment fragment) {
		return fragment.fragmentCloser;
	}

	public static View getRootView(TimeFragment fragment) {
		return fragment.rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public void setOnTimechange(onTimechange listener) {
		timeChangeListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Built only once. Later calls return the cached view.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.mission_setting_time, container, false);
			final AbstractWheel hourWheel = (AbstractWheel) rootView.findViewById(R.id.hour);

			Bundle bundle = getArguments();
			if (bundle != null) {

				currentTime = bundle.get("time").toString();
				initialTime = currentTime;
			}
			final TextView itemTitle = (TextView) rootView.findViewById(R.id.item_title);

			if (currentTime != null) {
				String[] currentTimeStr = currentTime.split(":");
				// Needs at least two colon-separated parts, otherwise the full 0–23 range stays.
				// Integer.parseInt throws on non-numeric text.
				if (currentTimeStr != null && currentTimeStr.length > 1) {
					int currentHour = Integer.parseInt(currentTimeStr[0]);
					// For example, with "14:05" the hour 14 is not below 12 but is below 19, so
					// the range becomes 12–18.
					if (currentHour < 12) {
						periodStart = 0;
						periodEnd = 11;
						itemTitle.setText("上午");
					} else if (currentHour < 19) {
						periodStart = 12;
						periodEnd = 18;
						itemTitle.setText("下午");
					} else {
						periodStart = 19;
						periodEnd = 23;
						itemTitle.setText("晚上");
					}
				}
			}
			hourAdapter = new NumericWheelAdapter(getActivity(), periodStart, periodEnd);
			hourWheel.setViewAdapter(hourAdapter);
			hourWheel.setVisibleItems(5);
			hourWheel.setCyclic(false);
			// Default position, replaced below when a time was parsed.
			hourWheel.setCurrentItem(15);

			final AbstractWheel minuteWheel = (AbstractWheel) rootView.findViewById(R.id.minute);
			// Minutes 0–59 are shown zero-padded; for example, 5 appears as 05.
			minuteAdapter = new NumericWheelAdapter(getActivity(), 0, 59, "%02d");

			minuteWheel.setViewAdapter(minuteAdapter);
			minuteWheel.setCyclic(false);

			if (currentTime != null) {
				String[] time = currentTime.split(":");
				if (time != null && time.length > 1) {
					int hour = Integer.parseInt(time[0]);
					int minute = Integer.parseInt(time[1]);
					// For "14:05" this selects hour index 14-12=2 and minute index 5.
					hourWheel.setCurrentItem(hour - periodStart);
					minuteWheel.setCurrentItem(minute);
				}
			}

			// The listeners are added only after the initial positions are set, so those
			// setCurrentItem calls reach no listener.
			hourWheel.addChangingListener(new TimeWheelChangedListener(this, hourWheel, minuteWheel));

			minuteWheel.addChangingListener(new TimeWheelValueChangedListener(this, hourWheel, minuteWheel));

			// One click listener and one scroll listener instance are shared by both wheels.
			TimeWheelClickListener wheelListener = new TimeWheelClickListener(this);
			hourWheel.addClickingListener(wheelListener);
			minuteWheel.addClickingListener(wheelListener);

			TimeWheelScrollListener scrollListener = new TimeWheelScrollListener(this);
			hourWheel.addScrollingListener(scrollListener);
			minuteWheel.addScrollingListener(scrollListener);

			rootView.findViewById(R.id.tb_time_finish).setOnClickListener(new TimeFragmentConfirmListener(this));

			rootView.findViewById(R.id.tb_time_dismiss).setOnClickListener(new TimeFragmentDismissListener(this));
		}

		return rootView;
	}

	public void setFragmentCloser(FragmentCloser fragmentCloser) {
		this.fragmentCloser = fragmentCloser;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	/**
	 * Implemented by the host to remove the picker. Listeners obtain it through getFragmentCloser.
	 */
	public interface FragmentCloser
	{

	    public abstract void remove();
	}

	/**
	 * Receives a time string. It is set through setOnTimechange and read through
	 * getTimeChangeListener.
	 */
	public interface onTimechange
	{

	    public abstract void onChange(String s);
	}
}
