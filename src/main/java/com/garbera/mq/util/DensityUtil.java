/*
 * Converts dp to pixels with the display density, and reads the screen width in pixels.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5 + 0.5 = 5, while
		// dpToPx truncates the same 4.5 to 4.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Resources res, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
