package unnamed;

import android.os.Bundle;

/**
 * Holds a tab's tag, fragment class and argument bundle, fixed at construction and read through
 * the static getters.
 */
public final class TabInfo2 {

    private final String tag;
    private final Class<?> fragmentClass;
    private final Bundle args;

    public static String getTag(TabInfo2 tabinfo) {
		return tabinfo.tag;
	}

	public static Class getFragmentClass(TabInfo2 tabinfo) {
		return tabinfo.fragmentClass;
	}

	public static Bundle getArgs(TabInfo2 tabinfo) {
		return tabinfo.args;
	}

	public TabInfo2(String s, Class<?> class1, Bundle bundle) {
        tag = s;
        fragmentClass = class1;
        args = bundle;
    }
}
