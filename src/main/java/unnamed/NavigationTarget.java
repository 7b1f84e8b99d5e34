/*
 * Immutable holder pairing a title, a target class and a Bundle of extras, read through static
 * accessors that take the instance as their argument.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationTarget {

	private final Class<?> targetClass;
	private final String title;
	private final Bundle extras;

	/**
	 * Values are stored as given, with no null checks, and the Bundle reference itself is kept
	 * rather than a copy.
	 */
	public NavigationTarget(String title, Class<?> targetClass, Bundle extras) {
		this.title = title;
		this.targetClass = targetClass;
		this.extras = extras;
	}

	/**
	 * @return the targetClass
	 */
	public static Class<?> getTargetClass(NavigationTarget target) {
		return target.targetClass;
	}

	/**
	 * @return the title
	 */
	public static String getTitle(NavigationTarget target) {
		return target.title;
	}

	/**
	 * @return the extras
	 */
	public static Bundle getExtras(NavigationTarget target) {
		return target.extras;
	}

}
