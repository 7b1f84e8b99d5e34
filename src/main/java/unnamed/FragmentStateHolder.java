/*
 * Plain holder of public fields for fragments, child and loader state maps and two instance
 * objects, with no behaviour.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;

public final class FragmentStateHolder {
    public ArrayList<Fragment> fragments;
    public SimpleArrayMap<String, Object> childStates;
    public SimpleArrayMap<String, FragmentLoaderManager> loaderStates;
    public Object activityInstance;
    public Object customInstance;
}
