/*
 * Draws a pill track whose colour blends from grey to green with the thumb position, plus a white
 * thumb sliding between the ends. setChecked stores the target side and, once the view has a
 * width, requests frames through FrameAnimationController; doAnimation moves the position one step
 * per call until it reaches the target. Touches are tracked here, and the final check or click is
 * posted as a runnable after ACTION_UP.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import unnamed.SwitchAnimationRunnable;
import unnamed.SwitchCheckRunnable;
import unnamed.SwitchClickRunnable;

/**
 * An on/off switch: a rounded track with a round thumb that slides to the new side frame by frame.
 * A tap clicks it (toggling it); a drag puts it on the side the thumb was let go nearer to.
 */
public class SwitchButton extends CompoundButton {

	private static final float STEP = 0.15f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	/** Thumb position, 0 = off side, 1 = on side. */
	private float position;
	/**
	 * The side the thumb is heading for, 0 or 1, set by setChecked.
	 */
	private float target;
	/**
	 * True while frames are being requested, so setChecked does not request a second series; a
	 * running series follows a changed target.
	 */
	private boolean animating;
	private float downX;
	private boolean dragged;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public static boolean isAnimating(SwitchButton button) {
		return button.animating;
	}

	/** One animation frame: moves the thumb a step toward its side and stops there. */
	public static void doAnimation(SwitchButton button) {
		float delta = button.target - button.position;
		// Steps of 0.15: from 0 to 1 the position reads 0.15, 0.30 and so on up to 0.90, and the
		// seventh call snaps to 1 and ends the series.
		if (Math.abs(delta) <= STEP) {
			button.position = button.target;
			button.animating = false;
		} else {
			button.position += Math.signum(delta) * STEP;
		}
		button.invalidate();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		target = checked ? 1 : 0;
		// Before layout there is nothing to animate, so the thumb jumps to its side.
		if (getWidth() == 0) {
			position = target;
		} else if (!animating && position != target) {
			animating = true;
			FrameAnimationController.requestAnimationFrame(new SwitchAnimationRunnable(this, null));
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Defaults to 52 by 30 dp, within the limits the parent's measure specs allow.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float range = getWidth() - getHeight();
			// The thumb's travel is the width minus the height, and a move counts as a drag only
			// past a quarter of the height. With width 156 and height 90, an unchecked switch
			// dragged 40 px right sits at 40 / 66 ≈ 0.61.
			if (range > 0 && Math.abs(event.getX() - downX) > getHeight() / 4f) {
				dragged = true;
				position = Math.max(0, Math.min(1, (isChecked() ? 1 : 0) + (event.getX() - downX) / range));
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				// A drag decides by the side the thumb is nearer to; a tap is handled as a click.
				post(new SwitchCheckRunnable(this, position > 0.5f));
			} else {
				post(new SwitchClickRunnable(this, null));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragged = false;
			// Re-targets the current state, so the thumb slides back from where the drag left it.
			setChecked(isChecked());
			break;
		default:
			break;
		}
		// Consuming every event while enabled keeps the move and up events coming.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float radius = h / 2f;
		track.set(0, 0, getWidth(), h);
		paint.setColor(blend(Color.LTGRAY, 0xFF5CB85C, position));
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(radius + position * (getWidth() - h), radius, radius - h / 15f, paint);
	}

	private static int blend(int from, int to, float fraction) {
		// Linear mix per channel; the result is opaque because alpha is not carried over.
		return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
	}
}
