/*
 * Draws a pill-shaped button with its own rounded background in a normal, pressed or disabled
 * color, plus centered text, sized from layout attributes or defaults. The constructor reads the
 * attributes and fixes width and height, and onDraw paints from those fields rather than the
 * measured size. onTouch, registered on the view itself, toggles the pressed flag and forwards
 * each event to any listener set from outside. setTextT records the text so showLoading can swap
 * in a loading message and showLoadEnd can restore it.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.DensityUtil;

public class MqButton extends TextView implements OnTouchListener {

	private Context context;
	private boolean pressed = false;
	private OnTouchListener externalTouchListener;
	/**
	 * Text to restore after loading; only the constructor and setTextT update it, so text set
	 * through plain setText is not what showLoadEnd brings back.
	 */
	private String currentText;

	private int buttonWidth;
	private int buttonHeight;
	private int screenWidth;

	private int defaultHeightDp = 38;
	private int sidePaddingDp = 20;
	private int sidePadding;

	private int defaultTextSizeDp = 16;
	private int textSize;

	private int normalColor;
	private int pressedColor;
	private int disabledColor;
	private int textColor;

	private int customHeight;
	private int customWidth;

	private String loadingText;

	public MqButton(Context context) {
		this(context, null);
	}

	public MqButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		currentText = getText().toString();

		buttonHeight = DensityUtil.dip2px(this.context, defaultHeightDp);
		sidePadding = DensityUtil.dip2px(this.context, sidePaddingDp);
		screenWidth = DensityUtil.getScreenWidth(this.context);

		loadingText = this.context.getString(R.string.loading_on_process);

		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		// Calls super because the override below only stores an outside listener; this keeps the
		// view's own pressed-state handling attached.
		super.setOnTouchListener(this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MqButton);

		normalColor = a.getColor(R.styleable.MqButton_backgroud_color, context
				.getResources().getColor(R.color.button_normal));
		pressedColor = a.getColor(R.styleable.MqButton_select_color, context
				.getResources().getColor(R.color.button_pressed));
		disabledColor = a.getColor(R.styleable.MqButton_dissable_color, context
				.getResources().getColor(R.color.button_disabled));
		textColor = a.getColor(R.styleable.MqButton_text_color, Color.WHITE);
		textSize = a.getDimensionPixelSize(R.styleable.MqButton_text_size,
				DensityUtil.dip2px(context, defaultTextSizeDp));

		// -1 marks an absent attribute; only positive values replace the defaults below.
		customHeight = a.getDimensionPixelSize(R.styleable.MqButton_custom_height, -1);
		customWidth = a.getDimensionPixelSize(R.styleable.MqButton_custom_width, -1);

		int btnType = a.getInt(R.styleable.MqButton_button_mode, -1);
		// Mode 2 replaces any normal and pressed colors given as attributes with the white pair,
		// while the disabled and text colors stay as read.
		if (btnType == 2) {
			normalColor = context.getResources().getColor(R.color.button_white_normal);
			pressedColor = context.getResources().getColor(R.color.button_white_pressed);
		}

		if(customHeight>0){
			buttonHeight = customHeight;
		}
		if(customWidth>0){
			buttonWidth = customWidth;
		}else{
			// Without a custom width the button spans the screen minus padding on both sides, e.g.
			// a 1080 px screen with 60 px padding gives 960 px.
			buttonWidth = screenWidth - 2 * sidePadding;
		}

		setHeight(buttonHeight);
		setWidth(buttonWidth);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = buttonHeight;
		int width = buttonWidth;
		// Half the height makes the end caps semicircles.
		int radius = buttonHeight / 2;
		boolean enable = isEnabled();

		Paint bgPaint = new Paint();
		if (enable) {
			if (pressed) {
				bgPaint.setColor(pressedColor);
			} else {
				bgPaint.setColor(normalColor);
			}
		} else {
			bgPaint.setColor(disabledColor);
		}
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.FILL);

		// two end circles and a middle rectangle form the rounded background
		canvas.drawCircle(radius, radius, radius, bgPaint);
		canvas.drawRect(radius, 0, width - radius, height, bgPaint);
		canvas.drawCircle(width - radius, radius, radius, bgPaint);

		Paint textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Align.CENTER);
		FontMetrics fm = textPaint.getFontMetrics();
		// Centers the glyph box on the vertical middle, e.g. top -20, bottom 5, radius 19 gives 19
		// + 12.5 - 5 = 26.5.
		float baseline = radius + (fm.bottom - fm.top) / 2 - fm.bottom;
		canvas.drawText(getText().toString(), width / 2, baseline, textPaint);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		externalTouchListener = l;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The flag check skips a redraw when the state is already set.
			if (!pressed) {
				pressed = true;
				postInvalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (pressed) {
				pressed = false;
				postInvalidate();
			}
			break;
		default:
			break;
		}

		// The outside listener gets every action, and its result decides whether the event is consumed.
		if (externalTouchListener != null)
			return externalTouchListener.onTouch(v, event);

		// Returning false lets the TextView's own touch handling, such as click detection, still
		// run.
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		postInvalidate();
	}

	public void setTextT(CharSequence text) {
		currentText = text.toString();
		super.setText(text);
		postInvalidate();
	}

	public void setTextT(int text) {
		super.setText(text);
		currentText = getResources().getString(text);
		postInvalidate();
	}

	public void setLoadingText(String text) {
		loadingText = text;
	}

	public void showLoading() {
		// Disabling switches the background to the disabled color; super.setText is used so
		// currentText keeps the text to restore.
		setEnabled(false);
		super.setText(loadingText);
		postInvalidate();
	}

	public void showLoadEnd() {
		setEnabled(true);
		super.setText(currentText);
		postInvalidate();
	}

}
