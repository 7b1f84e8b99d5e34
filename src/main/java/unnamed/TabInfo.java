/*
 * Keeps one tab's tag, class and argument Bundle in final fields, read through static getters that
 * take the instance. The Bundle itself can still be changed by whoever holds it.
 */
package unnamed;

import android.os.Bundle;

/**
 * tab info
 *
 */
public final class TabInfo {

    private final String tag;
    private final Class<?> clazz;
    private final Bundle arguments;

    public TabInfo(String tag, Class<?> clazz, Bundle args) {
        this.tag = tag;
        this.clazz = clazz;
        this.arguments = args;
    }

    public static String getTag(TabInfo info) {
        return info.tag;
    }

    /**
     * Returns the stored Class<?> as a raw Class.
     */
    public static Class getClazz(TabInfo info) {
        return info.clazz;
    }

    public static Bundle getArguments(TabInfo info) {
        return info.arguments;
    }

}
