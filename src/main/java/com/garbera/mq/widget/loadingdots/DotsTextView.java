/*
 * Puts one JumpingSpan on each of three dots and builds one repeating ObjectAnimator per dot. Each
 * animator drives its span's translationY between 0 and a quarter of the text size, starting a
 * sixth of the period after the one before. Each animator also gets its own update listener and an
 * evaluator built with this view. start runs the animators not yet started, and stop cancels them
 * and lowers every dot.
 */
package com.garbera.mq.widget.loadingdots;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import unnamed.DotsBounceEvaluator;
import unnamed.DotsInvalidateListener;
import unnamed.DotsInvalidateListenerThree;
import unnamed.DotsInvalidateListenerTwo;

/**
 * Three dots that jump one after the other while loading; start and stop run the animation.
 */
public class DotsTextView extends TextView {

	private static final int PERIOD = 1500;
	private final JumpingSpan[] dots = {new JumpingSpan(), new JumpingSpan(), new JumpingSpan()};
	private final ObjectAnimator[] animators = new ObjectAnimator[3];

	public DotsTextView(Context context) {
		this(context, null);
	}

	public DotsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SpannableString text = new SpannableString("...");
		for (int i = 0; i < dots.length; i++) {
			text.setSpan(dots[i], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(text, BufferType.SPANNABLE);
		float jumpHeight = getTextSize() / 4;
		ValueAnimator.AnimatorUpdateListener[] listeners = {new DotsInvalidateListener(this),
				new DotsInvalidateListenerTwo(this), new DotsInvalidateListenerThree(this)};
		for (int i = 0; i < dots.length; i++) {
			// The animator sets the value through the span's setTranslationY; negative Y moves up,
			// so with 40 px text a dot rises up to 10 px.
			ObjectAnimator animator = ObjectAnimator.ofFloat(dots[i], "translationY", 0, -jumpHeight);
			animator.setEvaluator(new DotsBounceEvaluator(this));
			animator.setDuration(PERIOD);
			// 1500 / 6 = 250, so the dots set off at 0, 250 and 500 ms.
			animator.setStartDelay(PERIOD / 6 * i);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.addUpdateListener(listeners[i]);
			animators[i] = animator;
		}
	}

	public void start() {
		for (ObjectAnimator animator : animators) {
			// Animators already started are left alone, so a repeated start does not restart the
			// jump.
			if (!animator.isStarted()) animator.start();
		}
	}

	public void stop() {
		for (int i = 0; i < animators.length; i++) {
			animators[i].cancel();
			// Cancelling leaves the span wherever it stopped, so the offset is reset by hand and
			// the view is redrawn.
			dots[i].setTranslationY(0);
		}
		invalidate();
	}

	/** Shifts its dot up by translationY pixels. */
	public static class JumpingSpan extends MetricAffectingSpan {
		private float translationY;

		public void setTranslationY(float translationY) {
			this.translationY = translationY;
		}

		public float getTranslationY() {
			return translationY;
		}

		@Override
		public void updateMeasureState(TextPaint tp) {
			// The offset is truncated to whole pixels and applied when measuring as well as when
			// drawing.
			tp.baselineShift += (int) translationY;
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			tp.baselineShift += (int) translationY;
		}
	}
}
