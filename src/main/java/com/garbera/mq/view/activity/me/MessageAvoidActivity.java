/*
 * Loads this user's stored do-not-disturb record when the screen opens, mirrors it into working
 * fields and the views, then hands control to separate listener and callback classes, which reach
 * the activity's private state through static accessor pairs. The fields isOpen, beginTime and
 * endTime are the working copy: saveToDatabase writes them locally, and uploadConfig sends them
 * only while configChanged is set. Going back runs uploadConfig before the activity finishes.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.UserMessageAvoid;
import com.garbera.mq.data.datasource.UserMessageAvoidDB;
import com.garbera.mq.data.net.UserNet;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.ToggleButton;
import com.garbera.mq.widget.dialog.WheelTimeDialog;

import unnamed.EndTimeClickListener;
import unnamed.MessageAvoidCallBack;
import unnamed.MessageAvoidCloseListener;
import unnamed.MessageAvoidToggleListener;
import unnamed.StartTimeClickListener;

/**
 * Do-not-disturb: a switch and a begin and end time (HH:mm). Each change is stored at once in
 * UserMessageAvoidDB, which MessageUtil reads to silence pushes; on leaving, a changed setting is
 * sent with setUserConfig.
 */
public class MessageAvoidActivity extends BaseActivityR {

	private ToggleButton openToggle;
	private View timeLayout;
	private TextView beginText;
	private TextView endText;
	private WheelTimeDialog timeDialog;

	/**
	 * 1 means on; every other value is treated as off by the checks in onCreate.
	 */
	private int isOpen = 0;
	/**
	 * Set once in onCreate from the loaded value; this class only reads it again through
	 * getOriginalOpen.
	 */
	private int originalOpen = 0;
	/**
	 * These defaults stay in effect when there is no stored record or a stored time is null, and
	 * they are what the first saved record holds.
	 */
	private String beginTime = "22:00";
	private String endTime = "08:00";
	/**
	 * Raised from outside through setConfigChanged; uploadConfig clears it after sending, so a
	 * second call without a new change sends nothing.
	 */
	private boolean configChanged = false;

	// Static accessors used by the listener and callback classes
	public static View getTimeLayout(MessageAvoidActivity activity) {
		return activity.timeLayout;
	}

	public static TextView getBeginText(MessageAvoidActivity activity) {
		return activity.beginText;
	}

	public static TextView getEndText(MessageAvoidActivity activity) {
		return activity.endText;
	}

	public static WheelTimeDialog getTimeDialog(MessageAvoidActivity activity) {
		return activity.timeDialog;
	}

	public static void setTimeDialog(MessageAvoidActivity activity, WheelTimeDialog dialog) {
		activity.timeDialog = dialog;
	}

	public static int getIsOpen(MessageAvoidActivity activity) {
		return activity.isOpen;
	}

	public static void setIsOpen(MessageAvoidActivity activity, int isOpen) {
		activity.isOpen = isOpen;
	}

	public static int getOriginalOpen(MessageAvoidActivity activity) {
		return activity.originalOpen;
	}

	public static void setBeginTime(MessageAvoidActivity activity, String time) {
		activity.beginTime = time;
	}

	public static void setEndTime(MessageAvoidActivity activity, String time) {
		activity.endTime = time;
	}

	public static void setConfigChanged(MessageAvoidActivity activity, boolean changed) {
		activity.configChanged = changed;
	}

	public static void saveToDatabase(MessageAvoidActivity activity) {
		activity.saveToDatabase();
	}

	public static void uploadConfig(MessageAvoidActivity activity) {
		activity.uploadConfig();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message_avoid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("消息免打扰");
		mTitleBar.setLeftBtnClickListener(new MessageAvoidCloseListener(this));
		openToggle = (ToggleButton) findViewById(R.id.toggle_message_avoid);
		timeLayout = findViewById(R.id.layout_avoid_time);
		beginText = (TextView) findViewById(R.id.tv_avoid_begin);
		endText = (TextView) findViewById(R.id.tv_avoid_end);

		// The stored record of this user is the starting point; without one a closed record with
		// the default times is stored, so the switch listener finds a record to update.
		UserMessageAvoid stored = UserMessageAvoidDB.getById(MqHelper.getUserId());
		if (stored != null) {
			// A stored record with a null switch value counts as closed (0).
			isOpen = stored.getIsOpen() == null ? 0 : stored.getIsOpen();
			if (stored.getBeginTime() != null) {
				beginTime = stored.getBeginTime();
			}
			if (stored.getEndTime() != null) {
				endTime = stored.getEndTime();
			}
		} else {
			// Writes the field values as they stand here: isOpen 0, "22:00" and "08:00".
			saveToDatabase();
		}
		// Taken after the stored or default value is settled, so it reflects what the screen
		// opened with.
		originalOpen = isOpen;
		beginText.setText(beginTime);
		endText.setText(endTime);
		openToggle.setToggle(isOpen == 1, false);
		// The time rows are only shown while the switch is on.
		timeLayout.setVisibility(isOpen == 1 ? View.VISIBLE : View.GONE);

		// Registered after setToggle above, so applying the initial state happens with no toggle
		// listener attached.
		openToggle.setOnToggleChanged(new MessageAvoidToggleListener(this));
		findViewById(R.id.layout_avoid_begin).setOnClickListener(new StartTimeClickListener(this));
		findViewById(R.id.layout_avoid_end).setOnClickListener(new EndTimeClickListener(this));
	}

	private void saveToDatabase() {
		// Uses the same user id that onCreate looks the record up by.
		UserMessageAvoidDB.insertOrUpdate(new UserMessageAvoid(MqHelper.getUserId(), isOpen, beginTime, endTime));
	}

	/**
	 * Sends the setting only when something changed on this screen.
	 */
	private void uploadConfig() {
		if (configChanged) {
			UserNet.getInstance().setUserConfig(isOpen, beginTime, endTime, new MessageAvoidCallBack(this));
			// Cleared as soon as the request is issued, not when its callback runs.
			configChanged = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Must run before super.onBackPressed finishes the activity, or a changed setting would
		// not be sent.
		uploadConfig();
		super.onBackPressed();
	}
}
