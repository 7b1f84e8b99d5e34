/*
 * Moves the AllWeiduFragment day range through 7, 30 and 90 days with its previous and next
 * arrows, swapping the matching child fragment into R.id.other.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.fragment.me.AllWeiduFragment;

public class WeiduTabClickListener implements View.OnClickListener {

    final AllWeiduFragment fragment;

    public WeiduTabClickListener(AllWeiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // A transaction is begun and committed on every click, even when the range is already at
        // an end and nothing is replaced, as with next at 90 or previous at 7.
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        if (v == AllWeiduFragment.getPreviousArrow(fragment)) {
            if (AllWeiduFragment.getDayRange(fragment) == 30) {
                AllWeiduFragment.setDayRange(fragment, 7);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day7Fragment);
            } else if (AllWeiduFragment.getDayRange(fragment) == 90) {
                AllWeiduFragment.setDayRange(fragment, 30);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day30Fragment);
            }
        } else if (v == AllWeiduFragment.getNextArrow(fragment)) {
            if (AllWeiduFragment.getDayRange(fragment) == 7) {
                AllWeiduFragment.setDayRange(fragment, 30);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day30Fragment);
            } else if (AllWeiduFragment.getDayRange(fragment) == 30) {
                AllWeiduFragment.setDayRange(fragment, 90);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day90Fragment);
            }
        }
        // The range view is refreshed after the range is set, so it shows the new value. For
        // example, pressing next at 30 gives 90 and day90Fragment.
        AllWeiduFragment.refreshRangeView(fragment);
        fragment.fragmentTransaction.commit();
    }

}
