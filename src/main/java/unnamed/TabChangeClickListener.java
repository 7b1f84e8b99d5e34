/*
 * Forwards a click to the fragment's tab change listener by calling onTabChangeGroup; with no
 * listener set, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.DynamicFragment;

public class TabChangeClickListener implements View.OnClickListener {
    final DynamicFragment fragment;

    public TabChangeClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (DynamicFragment.getTabChangeListener(this.fragment) != null) {
            DynamicFragment.getTabChangeListener(this.fragment).onTabChangeGroup();
        }
    }
}
