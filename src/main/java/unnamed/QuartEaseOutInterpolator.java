/*
 * Returns (t − 1)^5 + 1, which rises from 0 at t = 0 to 1 at t = 1 and slows near the end.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuartEaseOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		return (input -= 1) * (input * input * input * input) + 1;
	}
}
