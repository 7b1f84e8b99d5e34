/*
 * Shows a picker with an hour wheel and a minute wheel, seeded from a total number of minutes
 * passed in the arguments, plus a label for the chosen date. The current hour and minute live in
 * fields, and the wheel, cancel and confirm listener objects are each given this fragment. Static
 * accessors expose those fields to outside code. The root view reports touches as handled while
 * touchEnabled is true.
 */
package com.garbera.mq.view.fragment.diary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqButton;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.PickTimeCancelListener;
import unnamed.PickTimeConfirmListener;
import unnamed.PickTimeDismissListener;
import unnamed.PickTimeWheelListener;
import unnamed.SportTimeSaveListener;

public class PickTimeFragment extends BaseFragment implements View.OnTouchListener {

	private OnButtonClick buttonClickListener;

	private int hour;
	private int minute;
	private View contentView;
	private String date;

	/**
	 * This is boxed, so it must never be set to null, because onTouch unboxes it when returning.
	 */
	private Boolean touchEnabled = true;

	/**
	 * These static accessors read or write private state on the given fragment, and each setter
	 * returns the value it stored.
	 */
	public static int setHour(PickTimeFragment fragment, int hour) {
		fragment.hour = hour;
		return hour;
	}

	public static View getContentView(PickTimeFragment fragment) {
		return fragment.contentView;
	}

	public static Boolean setTouchEnabled(PickTimeFragment fragment, Boolean touchEnabled) {
		fragment.touchEnabled = touchEnabled;
		return touchEnabled;
	}

	public static int setMinute(PickTimeFragment fragment, int minute) {
		fragment.minute = minute;
		return minute;
	}

	public static OnButtonClick getButtonClickListener(PickTimeFragment fragment) {
		return fragment.buttonClickListener;
	}

	public static int getHour(PickTimeFragment fragment) {
		return fragment.hour;
	}

	public static int getMinute(PickTimeFragment fragment) {
		return fragment.minute;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must be present, and a missing "value" means 30 minutes. For example, 95
		// minutes gives h = 1 and m = 35.
		int time = getArguments().getInt("value", 30);// 默认是30分钟
		int h = time / 60;
		int m = time % 60;
		// Only the first call inflates the view and seeds the wheels. Later calls return the
		// cached view and leave hour and minute untouched.
		if (null == contentView) {
			contentView = inflater.inflate(R.layout.fragment_pick_time, container, false);
			AbstractWheel hourwheel = (AbstractWheel) contentView
					.findViewById(R.id.hour);
			AbstractWheel minwheel = (AbstractWheel) contentView
					.findViewById(R.id.minute);
			TextView cancelView = (TextView) contentView
					.findViewById(R.id.fragment_emoji_owncancel);
			cancelView.setOnClickListener(new PickTimeDismissListener(this));
			TextView dateText = (TextView) contentView
					.findViewById(R.id.popup_sport_time_item_date);
			SimpleDateFormat time_tmp = new SimpleDateFormat("yyyy-MM-dd");
			String nowTime = time_tmp.format(new Date());
			// The date is compared as yyyy-MM-dd text against today. A match shows the today
			// label, other dates are parsed and shown relative to now, and an unparseable date is
			// shown as is. A null or empty date keeps the layout's text.
			if (!StringUtil.isNullOrEmpty(date)) {
				if (nowTime.equals(date)) {
					dateText.setText("今天");
				} else {
					try {
						dateText.setText(TimeUtils.getTimeAgo(time_tmp.parse(
								date).getTime()));
					} catch (ParseException e) {
						e.printStackTrace();
						dateText.setText(date);
					}
				}
			}

			hour = h;
			minute = m;

			// The hour wheel lists 0 to 23, which covers argument values up to 1439 minutes. The
			// minute wheel lists 0 to 59, which fits m from any non-negative total.
			NumericWheelAdapter hourAdaper = new NumericWheelAdapter(
                    getActivity(), 0, 23,"%d小时");
			NumericWheelAdapter minAdaper = new NumericWheelAdapter(
                    getActivity(), 0, 59,"%d分钟");

			hourAdaper.setTextSize(20);
			minAdaper.setTextSize(20);
			hourwheel.setViewAdapter(hourAdaper);
			hourwheel.setVisibleItems(5);
			hourwheel.setCyclic(false);
			hourwheel.setCurrentItem(hour);

			minwheel.setViewAdapter(minAdaper);
			minwheel.setVisibleItems(5);
			minwheel.setCyclic(false);
			minwheel.setCurrentItem(minute);
			// Both wheels use the same listener class, told apart only by the 1 given for hours
			// and the 2 given for minutes.
			hourwheel.addChangingListener(new PickTimeWheelListener(this, 1));
			minwheel.addChangingListener(new PickTimeWheelListener(this, 2));
			MqButton beginBtn = (MqButton) contentView.findViewById(R.id.cancle_begin);
			beginBtn.setOnClickListener(new PickTimeCancelListener(this));

			View confirmBtn = contentView.findViewById(R.id.confirm_begin);
			confirmBtn.setOnClickListener(new PickTimeConfirmListener(this));

		}
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName()); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return touchEnabled;
	}

	public static OnButtonClick getSportLinsenter(
			final Sport type, final boolean isOptimism) {
		// Passes null as the finish callback to the fuller overload.
		return getSportLinsenter(type, null, isOptimism);
	}

	public static OnButtonClick getSportLinsenter(
			final Sport type, IFinish pickTimeFinishListener,
			final boolean isOptimism) {
		return new SportTimeSaveListener(type, isOptimism,
				pickTimeFinishListener);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
	}

	public void setTimeWheelListener(OnButtonClick listener) {
		buttonClickListener = listener;
	}

	public interface IFinish {
		public void onFinish();
	}

	public interface OnButtonClick {

		public void onButtonClick(int hour, int min);

	}
}
