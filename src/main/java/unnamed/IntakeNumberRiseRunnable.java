/*
 * Posted by StatsPagerAdapter one second after it builds the intake page, this animates that
 * page's counter up to the fragment's intake calories.
 */
package unnamed;

import com.garbera.mq.view.fragment.home.RecordFragment;

class IntakeNumberRiseRunnable implements Runnable {

    final StatsPagerAdapter adapter;

    IntakeNumberRiseRunnable(StatsPagerAdapter statsPagerAdapter) {
        adapter = statsPagerAdapter;
    }

    @Override
    public void run() {
        RecordFragment.animateNumber(adapter.fragment, RecordFragment.getIntakeView(adapter.fragment), RecordFragment.getIntakeCalory(adapter.fragment));
    }
}
