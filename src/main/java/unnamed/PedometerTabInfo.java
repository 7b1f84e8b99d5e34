/*
 * Immutable record of a name, a target class and a Bundle of arguments, read only through static
 * accessors that take the instance. The Bundle itself is shared by reference, not copied.
 */
package unnamed;

import android.os.Bundle;

public final class PedometerTabInfo {
    private final String name;
    private final Class<?> targetClass;
    private final Bundle args;

	public static String getName(PedometerTabInfo target) {
		return target.name;
	}

	public static Class getTargetClass(PedometerTabInfo target) {
		return target.targetClass;
	}

	public static Bundle getArgs(PedometerTabInfo target) {
		return target.args;
	}

	public PedometerTabInfo(String name, Class<?> targetClass, Bundle args) {
        this.name = name;
        this.targetClass = targetClass;
        this.args = args;
    }
}
