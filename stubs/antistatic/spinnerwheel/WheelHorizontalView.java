package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the spinnerwheel library's horizontal wheel: an AbstractWheel whose items run left
 * to right.
 */
public class WheelHorizontalView extends AbstractWheel {
	public WheelHorizontalView(Context context) {
		this(context, null);
	}

	public WheelHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}
}
