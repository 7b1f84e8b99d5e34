/*
 * Shows edit, cancel and confirm text buttons in a full-width window anchored to the bottom unless
 * a gravity is given. The three click listeners are fixed at construction and attached in
 * onCreate; apart from the gravity, the dialog keeps no other settings.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garbera.mq.R;

public class MqEditDialog extends Dialog {
	private Context context;
	private TextView cancelButton;
	private TextView confirmButton;
	private TextView editButton;

	private View.OnClickListener editListener;
	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;

	/**
	 * -1 marks that no gravity was passed; onCreate then uses Gravity.BOTTOM.
	 */
	private int gravity = -1;

	public MqEditDialog(Context context, View.OnClickListener editListener,
			View.OnClickListener cancelListener,
			View.OnClickListener confirmListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.editListener = editListener;
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
	}

	public MqEditDialog(Context context, int gravity,
			View.OnClickListener editListener,
			View.OnClickListener cancelListener,
			View.OnClickListener confirmListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.editListener = editListener;
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
		this.gravity = gravity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_layout);
		cancelButton = (TextView) findViewById(R.id.dialog_cancel_btn);
		confirmButton = (TextView) findViewById(R.id.dialog_confirm_btn);
		editButton = (TextView) findViewById(R.id.dialog_edit_btn);
		cancelButton.setOnClickListener(cancelListener);
		confirmButton.setOnClickListener(confirmListener);
		editButton.setOnClickListener(editListener);

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (gravity != -1) {
			lp.gravity = gravity;
		} else {
			lp.gravity = Gravity.BOTTOM;
		}
		// Raises the window 10 pixels off its anchored edge, sizes it to the display width in
		// pixels, and lets the back key cancel it.
		lp.y = 10;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		window.setAttributes(lp);
		setCancelable(true);
	}
}
