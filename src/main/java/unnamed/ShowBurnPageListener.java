/*
 * Left-arrow handler on the intake page of StatsPagerAdapter. It switches the fragment's main
 * pager back to page 0, the burned-calorie page.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.home.RecordFragment;

class ShowBurnPageListener implements View.OnClickListener {

    final StatsPagerAdapter adapter;

    ShowBurnPageListener(StatsPagerAdapter statsPagerAdapter) {
        this.adapter = statsPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        RecordFragment.getPager(adapter.fragment).setCurrentItem(0);
    }
}
