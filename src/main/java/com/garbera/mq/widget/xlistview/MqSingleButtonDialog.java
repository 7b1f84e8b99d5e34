/*
 * Shows a single-button alert whose title, message, button text and tip visibility are kept in
 * fields and pushed to the views by update. Setters called before onCreate only store their
 * values, because update returns while the views are unbound; onCreate then binds the views and
 * applies them all at once.
 */
package com.garbera.mq.widget.xlistview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garbera.mq.R;

/**
 * An alert with a title, a message, an optional tip under it and one button, whose click goes to
 * the listener given at construction. The setters work before and after the dialog is shown.
 */
public class MqSingleButtonDialog extends Dialog {

	private final View.OnClickListener listener;
	private String title;
	private String message;
	private String buttonText;
	private boolean bottomTipVisible;
	private TextView titleView;
	private TextView messageView;
	private TextView buttonView;
	private View bottomTipView;

	public MqSingleButtonDialog(Context context, View.OnClickListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_single_button);
		titleView = (TextView) findViewById(R.id.mq_dialog_title);
		messageView = (TextView) findViewById(R.id.mq_dialog_message);
		bottomTipView = findViewById(R.id.bottom_tip);
		buttonView = (TextView) findViewById(R.id.dialog_single_btn);
		// The button runs only the listener given at construction.
		buttonView.setOnClickListener(listener);
		update();
	}

	private void update() {
		if (titleView == null) return;
		titleView.setText(title);
		messageView.setText(message);
		// A null button text keeps the text from the layout, while title and message are set even
		// when null, which leaves them empty.
		if (buttonText != null) buttonView.setText(buttonText);
		bottomTipView.setVisibility(bottomTipVisible ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		this.title = title;
		update();
	}

	public void setMessage(String message) {
		this.message = message;
		update();
	}

	public void setButtonText(String text) {
		buttonText = text;
		update();
	}

	public void setBottomTipVisiable(boolean visible) {
		bottomTipVisible = visible;
		update();
	}
}
