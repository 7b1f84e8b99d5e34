package com.garbera.mq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A root layout that reports the soft keyboard: when its height shrinks the keyboard was shown
 * (KEYBOARD_STATE_SHOW, with the keyboard's height), when it grows back it was hidden.
 */
public class KeyboardLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_SHOW = -3;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_INIT = -1;

	/** Listeners override the form they need; the layout calls the one with the height. */
	public interface onKybdsChangeListener {
		default void onKeyBoardStateChange(int state, int keyBoardHeight) {
			onKeyBoardStateChange(state);
		}

		default void onKeyBoardStateChange(int state) {
		}
	}

	private onKybdsChangeListener listener;
	private boolean initialized;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!initialized) {
			initialized = true;
			if (listener != null) listener.onKeyBoardStateChange(KEYBOARD_STATE_INIT, 0);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || h == oldh) {
			return;
		}
		if (h < oldh) {
			listener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW, oldh - h);
		} else {
			listener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE, 0);
		}
	}
}
