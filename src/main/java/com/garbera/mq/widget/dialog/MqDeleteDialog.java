/*
 * Shows a message with cancel and confirm text buttons in a full-width window anchored to the
 * bottom unless another gravity is given. The two click listeners come from the constructor.
 * setMessage only stores text, which onCreate applies once, so it must be called before the first
 * show.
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

public class MqDeleteDialog extends Dialog {
	private Context context;
	private TextView messageView;
	private String message;

	private TextView cancelButton;
	private TextView confirmButton;

	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;

	/**
	 * -1 means no gravity was passed, and onCreate then uses Gravity.BOTTOM.
	 */
	private int gravity = -1;

	public MqDeleteDialog(Context context,
			View.OnClickListener cancelListener,
			View.OnClickListener confirmListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
	}

	public MqDeleteDialog(Context context, int gravity,
			View.OnClickListener cancelListener,
			View.OnClickListener confirmListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.cancelListener = cancelListener;
		this.confirmListener = confirmListener;
		this.gravity = gravity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_delete_layout);
		messageView = (TextView) findViewById(R.id.dialog_message);
		cancelButton = (TextView) findViewById(R.id.dialog_cancel_btn);
		confirmButton = (TextView) findViewById(R.id.dialog_confirm_btn);
		cancelButton.setOnClickListener(cancelListener);
		confirmButton.setOnClickListener(confirmListener);

		if (message != null) {
			messageView.setText(message);
		} else {
			// A null message falls back to a fixed default prompt.
			messageView.setText("确定要删除吗?");
		}
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (gravity != -1) {
			lp.gravity = gravity;
		} else {
			lp.gravity = Gravity.BOTTOM;
		}
		// Offsets the window 10 pixels from its anchored edge, makes it as wide as the display in
		// pixels, and leaves the back key able to cancel it.
		lp.y = 10;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		window.setAttributes(lp);
		setCancelable(true);
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
