package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the spinnerwheel library's vertical wheel: an AbstractWheel whose items run top to
 * bottom. Layouts declare it where the code looks up an AbstractWheel.
 */
public class WheelVerticalView extends AbstractWheel {
	public WheelVerticalView(Context context) {
		this(context, null);
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}
}
