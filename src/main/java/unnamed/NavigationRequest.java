package unnamed;

import android.os.Bundle;

/**
 * Same shape as PedometerTabInfo. Fields are final, but the Bundle is kept by reference, so later
 * changes to it are visible.
 */
public final class NavigationRequest {
    private final String name;
    private final Class<?> targetClass;
    private final Bundle args;

    public static String getName(NavigationRequest request) {
        return request.name;
    }

    public static Class getTargetClass(NavigationRequest request) {
        return request.targetClass;
    }

    public static Bundle getArgs(NavigationRequest request) {
        return request.args;
    }

    public NavigationRequest(String name, Class<?> targetClass, Bundle args) {
        this.name = name;
        this.targetClass = targetClass;
        this.args = args;
    }
}
