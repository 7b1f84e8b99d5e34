/*
 * Right-arrow handler on the burned page of StatsPagerAdapter. It switches the fragment's main
 * pager to page 1, the intake page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.home.RecordFragment;

class ShowIntakePageListener implements View.OnClickListener {

    final StatsPagerAdapter adapter;

    ShowIntakePageListener(StatsPagerAdapter statsPagerAdapter) {
        this.adapter = statsPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        RecordFragment.getPager(adapter.fragment).setCurrentItem(1);
    }
}
