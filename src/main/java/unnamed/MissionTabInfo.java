/*
 * Immutable holder for one mission tab: a tag, the fragment class to create and its arguments
 * bundle. All three are set once in the constructor.
 */
package unnamed;

import android.os.Bundle;

public final class MissionTabInfo {

    private final String tag;
    private final Class<?> fragmentClass;
    private final Bundle args;

    /**
     * The accessors are static and take the instance as their argument, so callers pass the object
     * explicitly.
     */
    public static String getTag(MissionTabInfo tabinfo) {
		return tabinfo.tag;
	}

	public static Class getFragmentClass(MissionTabInfo tabinfo) {
		return tabinfo.fragmentClass;
	}

	public static Bundle getArgs(MissionTabInfo tabinfo) {
		return tabinfo.args;
	}

	public MissionTabInfo(String s, Class<?> class1, Bundle bundle) {
        tag = s;
        fragmentClass = class1;
        args = bundle;
    }
}
