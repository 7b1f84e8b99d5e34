/*
 * Lets the user pick a body weight on two cyclic wheels: a whole-number wheel from 35 to 80 and a
 * one-digit decimal wheel shown as .0 to .9. The constructor seeds the integer and decimal strings
 * from the stored user record. onCreate sizes the wheels from the screen, and onCreateView builds
 * the wheels once and positions them from those strings. Separate listener objects are given this
 * fragment and can read and update its private state through the static accessors. They can also
 * fetch the two callbacks registered by the host.
 */
package com.garbera.mq.view.fragment.mission;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.view.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import unnamed.WeightWheelChangedListener;
import unnamed.WeightUnitWheelChangedListener;
import unnamed.WeightWheelClickListener;
import unnamed.WeightWheelScrollListener;
import unnamed.WeightConfirmClickListener;
import unnamed.WeightCancelClickListener;

public class WeightFragment extends BaseFragment {
	/**
	 * Callbacks set by the host through the setters below; they stay null until set.
	 */
	private onWeightNumPointchange weightNumPointChangeListener;
	private onWeightNumchange weightNumChangeListener;

	private View rootView;
	/**
	 * Kept as fields so the listener classes can reach the wheel adapters through the static
	 * getters.
	 */
	private NumericWheelAdapter integerAdapter, decimalAdapter;

	int wheelHeight, wheelWidth;
	LinearLayout.LayoutParams wheelLayoutParams;

	private boolean integerWheelBusy = false, decimalWheelBusy = false;
	/**
	 * Current selection as strings: integerPart holds digits such as "62", and decimalPart keeps
	 * its leading dot, such as ".5". Both default to 50.0 when no stored weight applies.
	 */
	private String integerPart = "50", decimalPart = ".0";

	// Static accessors used by the wheel and button listener classes
	public static NumericWheelAdapter getIntegerAdapter(WeightFragment fragment) {
		return fragment.integerAdapter;
	}

	public static String setIntegerPart(WeightFragment fragment, String integerPart) {
		fragment.integerPart = integerPart;
		return integerPart;
	}

	public static boolean setDecimalWheelBusy(WeightFragment fragment, boolean busy) {
		fragment.decimalWheelBusy = busy;
		return busy;
	}

	public static String getIntegerPart(WeightFragment fragment) {
		return fragment.integerPart;
	}

	public static String setDecimalPart(WeightFragment fragment, String decimalPart) {
		fragment.decimalPart = decimalPart;
		return decimalPart;
	}

	public static boolean setIntegerWheelBusy(WeightFragment fragment, boolean busy) {
		fragment.integerWheelBusy = busy;
		return busy;
	}

	public static onWeightNumchange getWeightNumChangeListener(WeightFragment fragment) {
		return fragment.weightNumChangeListener;
	}

	public static NumericWheelAdapter getDecimalAdapter(WeightFragment fragment) {
		return fragment.decimalAdapter;
	}

	public static String getDecimalPart(WeightFragment fragment) {
		return fragment.decimalPart;
	}

	public static onWeightNumPointchange getWeightNumPointChangeListener(WeightFragment fragment) {
		return fragment.weightNumPointChangeListener;
	}

	public WeightFragment() {
		// Parses the stored weight, which must contain a dot: "62.5" gives integerPart "62" and
		// decimalPart ".5", and only the first digit after the dot is kept. With no user record
		// the field defaults stay.
		User user = UserDB.getById(MqHelper.getUserId());
		if (user != null) {

			String weight = user.getWeight();
			if (weight != null && !weight.equals("")) {
				integerPart = weight.substring(0, weight.indexOf("."));
				decimalPart = weight.substring(weight.indexOf("."),
						weight.indexOf(".") + 2);
			} else {
				integerPart = "50";
				decimalPart = ".0";
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Wheels take half the display width and a third of its height, so a 1080x1920 display
		// gives 540x640 wheels. onCreateView applies these shared params to both wheels, so they
		// must be built here first.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		wheelHeight = height / 3;
		wheelWidth = width / 2;

		wheelLayoutParams = new LinearLayout.LayoutParams(wheelWidth, wheelHeight);
	}

	public void setOnWeightNumPointchange(onWeightNumPointchange li) {
		weightNumPointChangeListener = li;
	}

	public void setOnWeightNumchange(onWeightNumchange li) {
		weightNumChangeListener = li;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and wired only once per fragment instance; later calls return the
		// cached view, which onDestroyView detaches from its old parent so it can be attached
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_weight, container,
					false);

			AbstractWheel integerWheel = (AbstractWheel) rootView
					.findViewById(R.id.weight_int);
			integerWheel.setLayoutParams(wheelLayoutParams);
			integerAdapter = new NumericWheelAdapter(WeightFragment.this
					.getActivity(), 35, 80);

			integerWheel.setViewAdapter(integerAdapter);
			integerWheel.setVisibleItems(5);
			integerWheel.setCyclic(true);

			// Items are indexed from the adapter minimum of 35, so weight 62 selects item 27.
			integerWheel.setCurrentItem(Integer.valueOf(integerPart) - 35);

			AbstractWheel decimalWheel = (AbstractWheel) rootView
					.findViewById(R.id.weight_dot);
			decimalAdapter = new NumericWheelAdapter(WeightFragment.this
					.getActivity(), 0, 9, ".%d");
			decimalWheel.setLayoutParams(wheelLayoutParams);
			decimalWheel.setViewAdapter(decimalAdapter);
			decimalWheel.setVisibleItems(5);
			decimalWheel.setCyclic(true);

			// The digit after the dot is both the value and the item index, since this adapter
			// starts at 0.
			decimalWheel.setCurrentItem(Integer.valueOf(
					decimalPart.substring(decimalPart.indexOf(".") + 1))
					.intValue());

			integerWheel
					.addChangingListener(new WeightWheelChangedListener(this));

			decimalWheel
					.addChangingListener(new WeightUnitWheelChangedListener(
							this));

			// One click listener and one scroll listener instance are shared by both wheels.
			WeightWheelClickListener clickListener = new WeightWheelClickListener(
					this);
			integerWheel.addClickingListener(clickListener);
			decimalWheel.addClickingListener(clickListener);

			WeightWheelScrollListener scrollListener = new WeightWheelScrollListener(
					this);
			integerWheel.addScrollingListener(scrollListener);
			decimalWheel.addScrollingListener(scrollListener);

			// set confirm/cancel click action
			rootView.findViewById(R.id.confirm_bt).setOnClickListener(
					new WeightConfirmClickListener(this));
			rootView.findViewById(R.id.cancel_bt).setOnClickListener(
					new WeightCancelClickListener(this));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the cached view; without this, returning it again from onCreateView would fail,
		// because a view can have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
	}

	public static interface onWeightNumchange {
		public abstract void onChange(String data);
	}

	public static interface onWeightNumPointchange {
		public abstract void onChange(String data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports page start and end to the analytics library under the class's simple name,
		// paired across onResume and onPause.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

}
