package unnamed;

import android.os.Bundle;

/**
 * Fields are final, but the Bundle is stored by reference and remains mutable. Read only through
 * the static getters.
 */
public final class NavigationTarget2 {
    private final String name;
    private final Class<?> targetClass;
    private final Bundle args;

	public static String getName(NavigationTarget2 target) {
		return target.name;
	}

	public static Class getTargetClass(NavigationTarget2 target) {
		return target.targetClass;
	}

	public static Bundle getArgs(NavigationTarget2 target) {
		return target.args;
	}

	public NavigationTarget2(String name, Class<?> targetClass, Bundle args) {
        this.name = name;
        this.targetClass = targetClass;
        this.args = args;
    }
}
