/*
 * Confirm dialog for adding a mission. The caller's confirm and cancel listeners go straight to
 * the two buttons, the title comes from setMissionTitle, and taps on the remind label are handled
 * by an AddMissionToggleListener holding this dialog. The remind flag starts false and is read
 * through isRemind. The static accessors expose the views and the flag to other classes.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.widget.MqButton;

import unnamed.AddMissionToggleListener;
import unnamed.AddMissionDialogHandler;

public class MqAddMissionDialog extends Dialog {

	public boolean isRemind() {
		return remind;
	}

	private Context context;

	public static Context getOwnerContext(MqAddMissionDialog dialog) {
		return dialog.context;
	}
	/**
	 * Public and created in the constructor, so it exists before onCreate.
	 */
	public Handler handler;
	private MqButton confirmButton = null;
	private MqButton cancelButton = null;
	private TextView titleView = null;
	private String missionTitle;
	private TextView noticeView;

	public static TextView getNoticeView(MqAddMissionDialog dialog) {
		return dialog.noticeView;
	}
	private TextView timeView;

	public static TextView getTimeView(MqAddMissionDialog dialog) {
		return dialog.timeView;
	}
	private TextView remindView;

	public static TextView getRemindView(MqAddMissionDialog dialog) {
		return dialog.remindView;
	}
	private boolean remind = false;//是否提醒

	public static void setRemind(MqAddMissionDialog dialog, boolean value) {
		dialog.remind = value;
	}

	public static boolean isRemind2(MqAddMissionDialog dialog) {
		return dialog.remind;
	}
	private final int firstType = 1;
	private final int secondType = 2;
	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;

	public MqAddMissionDialog(Context context,View.OnClickListener confirmListener, View.OnClickListener  cancelListener) {
		super(context, R.style.style_a2);
		handler = new AddMissionDialogHandler(this);
		this.confirmListener=confirmListener;
		this.cancelListener=cancelListener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_addmission);
		titleView = (TextView) findViewById(R.id.tv_clean_mission_title);
		// The title is read only here, so setMissionTitle must be called before the dialog is
		// first shown.
		titleView.setText(missionTitle);
		confirmButton = (MqButton) findViewById(R.id.btn_clean_mission_confirm);
		// Listeners are passed as given; a null one leaves that button without a click listener.
		confirmButton.setOnClickListener(confirmListener);
		cancelButton = (MqButton) findViewById(R.id.btn_clean_mission_cancel);
		cancelButton.setOnClickListener(cancelListener);

		noticeView = (TextView) findViewById(R.id.tv_notice);
		timeView = (TextView) findViewById(R.id.tv_time);
		remindView = (TextView) findViewById(R.id.tv_remind);
		remindView.setOnClickListener(new AddMissionToggleListener(this));
		// The back key can cancel the dialog.
		setCancelable(true);
	}

	public void setMissionTitle(String text) {
		this.missionTitle = text;
	}
}
