/*
 * Animates the shown text from one integer to another: withNumber stores both ends and start runs
 * a one-second ValueAnimator whose every frame writes the current integer as text.
 */
package com.garbera.mq.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts up to a new number: withNumber(to, from).start() runs the count.
 */
public class RiseNumberTextView extends TextView {

	private static final long DURATION = 1000;
	private int number;
	private int fromNumber;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView withNumber(int number, int fromNumber) {
		this.number = number;
		this.fromNumber = fromNumber;
		return this;
	}

	/**
	 * Each call builds a fresh animator from the stored ends; without a prior withNumber both ends
	 * are 0 and the text just becomes "0".
	 */
	public void start() {
		ValueAnimator animator = ValueAnimator.ofInt(fromNumber, number);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(String.valueOf(animation.getAnimatedValue()));
			}
		});
		animator.start();
	}
}
