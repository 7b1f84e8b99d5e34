/*
 * Scrolls the feed list of DynamicFragment back to its first row by selecting position 0 on the
 * inner list view.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.group.DynamicFragment;

public class ScrollToTopClickListener implements View.OnClickListener {
    final DynamicFragment fragment;

    public ScrollToTopClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DynamicFragment.getListView(this.fragment).getList().setSelection(0);
    }
}
