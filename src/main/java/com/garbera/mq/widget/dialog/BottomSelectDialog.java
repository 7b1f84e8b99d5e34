/*
 * Shows a full-width bottom sheet of tappable rows, plus a cancel row and an optional title. Rows
 * come either from a string array reported by position through one DialogInterface listener, or
 * from an ordered label-to-listener map. The array is used only when it is non-empty and has a
 * listener. onCreate builds everything, so setTitle and setFirstItemRed take effect only if called
 * before the dialog is first created. show and dismiss skip an activity that reports itself
 * destroyed.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.view.activity.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class BottomSelectDialog extends Dialog {

	private RelativeLayout rootLayout;
	private TextView titleView;
	private TextView cancelView;
	private Context context;

	/**
	 * firstItemRed chooses whether the first row is highlighted, and firstItemPending makes sure
	 * only one row gets the highlight.
	 */
	private boolean firstItemRed = true;
	private boolean firstItemPending = true;
	private String[] items;
	private String title;
	private DialogInterface.OnClickListener itemClickListener;

	public static DialogInterface.OnClickListener getItemClickListener(BottomSelectDialog dialog) {
		return dialog.itemClickListener;
	}

	/**
	 * LinkedHashMap keeps insertion order, so rows appear in the order the buttons were put; a
	 * repeated label replaces the earlier listener and yields one row.
	 */
	private LinkedHashMap<String, View.OnClickListener> buttons = new LinkedHashMap<String, View.OnClickListener>();

	public BottomSelectDialog(Context context, String button1Text, View.OnClickListener button1ClickListener) {
		super(context, R.style.style_a2);
		this.context = context;

		buttons.clear();
		buttons.put(button1Text, button1ClickListener);
	}

	public BottomSelectDialog(Context context, String button1Text, View.OnClickListener button1ClickListener, String button2Text, View.OnClickListener button2ClickListener) {
		super(context, R.style.style_a2);
		this.context = context;

		buttons.clear();
		buttons.put(button1Text, button1ClickListener);
		buttons.put(button2Text, button2ClickListener);
	}

	public BottomSelectDialog(Context context, LinkedHashMap<String, View.OnClickListener> buttonMap) {
		super(context, R.style.style_a2);
		this.context = context;

		// The caller's map itself is kept, so entries the caller adds before onCreate still become
		// rows.
		buttons = buttonMap;
	}

	public BottomSelectDialog(Context context, String[] items, DialogInterface.OnClickListener itemClickListener) {
		super(context, R.style.style_a2);
		this.context = context;

		// If items is null or empty, or the listener is null, buildItems falls back to the empty
		// buttons map and shows no rows.
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// buildItems sets the content view and finds the views, so it must run before the other
		// two steps, which use titleView, cancelView and rootLayout.
		buildItems();
		bindButtonListeners();
		updateTitleView();

	}

	private void updateTitleView() {
		// A null or empty title hides the title view.
		if (this.title == null || this.title.equals("")) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(this.title);
		}
	}

	private void buildItems() {
		setContentView(R.layout.bottom_select_dialog);

		LinearLayout containerLayout = (LinearLayout) findViewById(R.id.rl_cal_item_parent);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		titleView = (TextView) findViewById(R.id.tv_tips_title);
		cancelView = (TextView) findViewById(R.id.tv_cal_cancel);

		if (items != null && items.length > 0 && itemClickListener != null) {
			int i = 0;
			for (String string : items) {
				View item = LayoutInflater.from(context).inflate(R.layout.bottom_select_item, null);
				TextView tv_cal = (TextView) item.findViewById(R.id.tv_cal);
				tv_cal.setText(string);

				// A final copy of the loop counter is captured so each row reports its own
				// position; the third string reports 2.
				final int index = i;
				tv_cal.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener receives this dialog and the item's position in items, and
						// then the dialog closes.
						itemClickListener.onClick(BottomSelectDialog.this, index);
						dismiss();

					}
				});

				containerLayout.addView(item);
				if (firstItemPending && firstItemRed) {
					firstItemPending = false;
					// Before Jelly Bean, setBackground does not exist, so setBackgroundDrawable is
					// used; both branches apply the same drawable and white text.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						tv_cal.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_c6));
						tv_cal.setTextColor(context.getResources().getColor(R.color.white));
					} else {
						tv_cal.setBackground(context.getResources().getDrawable(R.drawable.pic_c6));
						tv_cal.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
				i++;
			}

		} else {
			for (Object o : buttons.entrySet()) {
				View item = LayoutInflater.from(context).inflate(R.layout.bottom_select_item, null);
				TextView tv_cal = (TextView) item.findViewById(R.id.tv_cal);
				Map.Entry entry = (Map.Entry) o;
				tv_cal.setText((String) entry.getKey());
				// In map mode each row gets its listener directly, and the dialog adds no dismiss
				// of its own to these rows.
				tv_cal.setOnClickListener((View.OnClickListener) entry.getValue());
				containerLayout.addView(item);
				if (firstItemPending && firstItemRed) {
					firstItemPending = false;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						tv_cal.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_c6));
						tv_cal.setTextColor(context.getResources().getColor(R.color.white));
					} else {
						tv_cal.setBackground(context.getResources().getDrawable(R.drawable.pic_c6));
						tv_cal.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
			}
		}

		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DensityUtil.getScreenWidth(context);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(lp);

	}

	private void bindButtonListeners() {
		cancelView.setOnClickListener(new DismissListener());
		// Taps on the root layout also close the dialog.
		rootLayout.setOnClickListener(new CloseListener());
	}

	public void setTitle(String string) {
		title = string;
	}

	public void setFirstItemRed(boolean firstRed) {
		firstItemRed = firstRed;
	}

	@Override
	public void show() {
		// With a BaseActivity context the dialog shows only while that activity is not destroyed.
		// Any other non-null context shows inside a try that prints and swallows exceptions. A
		// null context shows nothing.
		if (context != null && context instanceof BaseActivity && !((BaseActivity) context).isDestory()) {
			super.show();
		}
		if (context != null && !(context instanceof BaseActivity)) {
			try {
				super.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void dismiss() {
		// Same guard as show, so dismissing after the activity is destroyed does nothing.
		if (context != null && context instanceof BaseActivity && !((BaseActivity) context).isDestory()) {
			super.dismiss();
		}
		if (context != null && !(context instanceof BaseActivity)) {
			try {
				super.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 关闭取消
	private class DismissListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			BottomSelectDialog.this.dismiss();

		}
	}

	private class CloseListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}

}
