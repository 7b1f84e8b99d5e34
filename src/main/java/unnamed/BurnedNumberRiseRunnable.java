/*
 * Posted by StatsPagerAdapter one second after it builds the burned page, this animates that
 * page's counter up to consumed calories plus step calories. The sum is truncated to an int only
 * after adding.
 */
package unnamed;

import com.garbera.mq.view.fragment.home.RecordFragment;

class BurnedNumberRiseRunnable implements Runnable {

    final StatsPagerAdapter adapter;

    BurnedNumberRiseRunnable(StatsPagerAdapter statsPagerAdapter) {
        adapter = statsPagerAdapter;
    }

    @Override
    public void run() {
        RecordFragment.animateNumber(adapter.fragment, RecordFragment.getConsumeView(adapter.fragment), (int) (RecordFragment.getConsumedCalory(adapter.fragment)
                + RecordFragment.getStepsCalory(adapter.fragment)));
    }
}
