/*
 * Shows a full-width dialog with an optional title and up to three clickable text buttons,
 * anchored to the bottom of the window unless the caller gives a gravity. The setters only store
 * values, and onCreate reads them once when the dialog is first created, so they must be called
 * before the first show to affect the views. The three click listeners are fixed at construction
 * and handed straight to the button views. Outside-click dismissal does not use the base Dialog's
 * own mechanism; it comes from a listener wired onto the outside layout.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.BottomDialogDismissListener;

public class MqBottomDialog extends Dialog {
	private Context context;
	private String titleText;
	private String btnOneText;
	private String btnTwoText;
	private String btnThreeText;

	private TextView titleView;
	private TextView btnOneView;
	private TextView btnTwoView;
	private TextView btnThreeView;

	/**
	 * The title starts hidden because an unset boolean is false, while the three button flags
	 * start true, so every button shows unless switched off.
	 */
	private boolean titleVisible;
	private boolean btnOneVisible = true;
	private boolean btnThreeVisible = true;
	private boolean btnTwoVisible = true;

	private Drawable btnOneBackground;
	private Drawable btnTwoBackground;
	private Drawable btnThreeBackground;

	private View.OnClickListener btnOneListener;
	private View.OnClickListener btnTwoListener;
	private View.OnClickListener btnThreeListener;

	/**
	 * -1 marks that no gravity was passed; onCreate then falls back to Gravity.BOTTOM.
	 */
	private int gravity = -1;

	public MqBottomDialog(Context context, View.OnClickListener btnOneListener,
			View.OnClickListener btnTwoListener,
			View.OnClickListener btnThreeListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.btnOneListener = btnOneListener;
		this.btnTwoListener = btnTwoListener;
		this.btnThreeListener = btnThreeListener;
	}

	public MqBottomDialog(Context context, int gravity,
			View.OnClickListener btnOneListener,
			View.OnClickListener btnTwoListener,
			View.OnClickListener btnThreeListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.btnOneListener = btnOneListener;
		this.btnTwoListener = btnTwoListener;
		this.btnThreeListener = btnThreeListener;
		this.gravity = gravity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottom_layout);
		titleView = (TextView) findViewById(R.id.dialog_title);
		btnOneView = (TextView) findViewById(R.id.dialog_one_btn);
		btnTwoView = (TextView) findViewById(R.id.dialog_two_btn);
		btnThreeView = (TextView) findViewById(R.id.dialog_three_btn);
		btnOneView.setOnClickListener(btnOneListener);
		btnTwoView.setOnClickListener(btnTwoListener);
		btnThreeView.setOnClickListener(btnThreeListener);
		// A null text leaves whatever text the layout defines for that view.
		if (titleText != null) {
			titleView.setText(titleText);
		}
		if (btnOneText != null) {
			btnOneView.setText(btnOneText);
		}
		if (btnTwoText != null) {
			btnTwoView.setText(btnTwoText);
		}
		if (btnThreeText != null) {
			btnThreeView.setText(btnThreeText);
		}
		if (this.titleVisible) {
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		if (this.btnOneVisible) {
			btnOneView.setVisibility(View.VISIBLE);
		} else {
			btnOneView.setVisibility(View.GONE);
		}
		if (this.btnThreeVisible) {
			btnThreeView.setVisibility(View.VISIBLE);
		} else {
			btnThreeView.setVisibility(View.GONE);
		}
		if (this.btnTwoVisible) {
			btnTwoView.setVisibility(View.VISIBLE);
		} else {
			btnTwoView.setVisibility(View.GONE);
		}

		if (btnOneBackground != null) {
			// setBackground only exists from API 16, so older devices use setBackgroundDrawable; a
			// null drawable leaves the layout's own background.
			if (Build.VERSION.SDK_INT < 16) {
				btnOneView.setBackgroundDrawable(btnOneBackground);
			} else {
				btnOneView.setBackground(btnOneBackground);
			}
		}
		if (btnTwoBackground != null) {
			if (Build.VERSION.SDK_INT < 16) {
				btnTwoView.setBackgroundDrawable(btnTwoBackground);
			} else {
				btnTwoView.setBackground(btnTwoBackground);
			}
		}
		if (btnThreeBackground != null) {
			if (Build.VERSION.SDK_INT < 16) {
				btnThreeView.setBackgroundDrawable(btnThreeBackground);
			} else {
				btnThreeView.setBackground(btnThreeBackground);
			}
		}

		// This is the class's own flag, stored by the override below; when it is true, clicks on
		// the outside layout go to a BottomDialogDismissListener bound to this dialog.
		if (this.cancelOnTouchOutside) {
			findViewById(R.id.dialog_outside_layout)
					.setOnClickListener(new BottomDialogDismissListener(this));
		}

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (gravity != -1) {
			lp.gravity = gravity;
		} else {
			lp.gravity = Gravity.BOTTOM;
		}
		// With the default bottom gravity this lifts the window 10 pixels off the edge, and the
		// width is stretched to the display's full width in pixels.
		lp.y = 10;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		window.setAttributes(lp);
		// The back key can always cancel, whatever the outside-touch flag says.
		setCancelable(true);
	}

	public void setDialog_three_btn_text(String btnThreeText) {
		this.btnThreeText = btnThreeText;
	}

	public void setDialog_two_btn_text(String btnTwoText) {
		this.btnTwoText = btnTwoText;
	}

	public void setDialog_one_btn_text(String btnOneText) {
		this.btnOneText = btnOneText;
	}

	public void setDialog_title(String titleText) {
		this.titleText = titleText;
	}

	public void setBtnTwoVisible(boolean btnTwoVisible) {
		this.btnTwoVisible = btnTwoVisible;
	}

	public void setTitleVisible(boolean titleVisible) {
		this.titleVisible = titleVisible;
	}

	public void setBtnOneVisible(boolean btnOneVisible) {
		this.btnOneVisible = btnOneVisible;
	}

	public void setBtnThreeVisible(boolean btnThreeVisible) {
		this.btnThreeVisible = btnThreeVisible;
	}

	public void setBtnThreeBackground(Drawable drawable) {
		btnThreeBackground = drawable;
	}

	public void setBtnOneBackground(Drawable drawable) {
		btnOneBackground = drawable;
	}

	public void setBtnTwoBackground(Drawable drawable) {
		btnTwoBackground = drawable;
	}

	/**
	 * Starts false, so outside clicks do nothing unless setCanceledOnTouchOutside(true) is called
	 * before creation.
	 */
	private boolean cancelOnTouchOutside = false;

	/**
	 * Records the choice instead of passing it to the base Dialog, so the outside behaviour
	 * depends entirely on the listener that onCreate attaches.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean bool) {
		this.cancelOnTouchOutside = bool;
	}

}
