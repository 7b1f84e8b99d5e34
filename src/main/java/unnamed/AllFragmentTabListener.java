/*
 * Tab change listener that ignores which tab was picked; on every switch it asks AllFragment to
 * update its cursor for the held fragment.
 */
package unnamed;

import android.widget.TabHost;

import com.garbera.mq.view.fragment.mission.AllFragment;

/**
 * Tab change listener for AllFragment
 */
public class AllFragmentTabListener implements TabHost.OnTabChangeListener{
    final AllFragment fragment;

    public AllFragmentTabListener(AllFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String s) {
        AllFragment.callUpdateCursor(fragment);
    }
}
