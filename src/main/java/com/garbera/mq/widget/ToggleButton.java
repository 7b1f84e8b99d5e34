/*
 * Draws a pill track and a white knob whose place follows a 0..1 value. The value is set directly
 * for an unanimated change or driven by a rebound spring with tension 50 and friction 7, whose
 * listener receives this view. setToggle changes only the state, and toggle flips it and then
 * reports the new state to the OnToggleChanged listener.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import unnamed.ToggleButtonClickListener;
import unnamed.ToggleSpringListener;

/**
 * An on/off toggle whose knob springs to the new side (rebound). A click toggles it and tells the
 * OnToggleChanged listener.
 */
public class ToggleButton extends View {

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final Spring spring;
	private boolean toggleOn;
	/**
	 * Constant true.
	 */
	private final boolean isAnimate = true;
	/** Knob position from 0 (off) to 1 (on). */
	private double value;
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		spring = SpringSystem.create().createSpring();
		spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
		spring.addListener(new ToggleSpringListener(this));
		setOnClickListener(new ToggleButtonClickListener(this));
	}

	public static void applySpringValue(ToggleButton button, double value) {
		// A value outside 0..1 is clamped so the knob stays within the track.
		button.value = Math.max(0, Math.min(1, value));
		button.invalidate();
	}

	public static boolean isAnimate(ToggleButton button) {
		return button.isAnimate;
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	public void toggle(boolean animate) {
		setToggle(!toggleOn, animate);
		// The listener hears the state after the flip.
		if (listener != null) listener.onToggle(toggleOn);
	}

	/** Sets the state without telling the listener. */
	public void setToggle(boolean on, boolean animate) {
		toggleOn = on;
		if (animate) {
			// The spring moves toward the new end value from where it is, so an interrupted change
			// turns back smoothly.
			spring.setEndValue(on ? 1 : 0);
		} else {
			// Puts the spring at rest on this side, so a later animated change starts from here,
			// and updates the knob at once.
			spring.setCurrentValue(on ? 1 : 0);
			applySpringValue(this, on ? 1 : 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float r = h / 2f;
		rect.set(0, 0, getWidth(), h);
		// The track colour switches only once the knob passes the middle, with no blending.
		paint.setColor(value > 0.5 ? 0xFF4EBA6F : Color.LTGRAY);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		// The knob centre runs from r to width − r: at width 150 and height 30, from 15 to 135 px.
		canvas.drawCircle((float) (r + value * (getWidth() - h)), r, r - h / 15f, paint);
	}
}
