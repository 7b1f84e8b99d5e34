/*
 * Moves the AllWeightFragment day range through 7, 30 and 90 days with its previous and next
 * arrows, swapping the matching child fragment into R.id.other.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.fragment.me.AllWeightFragment;

public class WeightTabClickListener implements View.OnClickListener {

    final AllWeightFragment fragment;

    public WeightTabClickListener(AllWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // A transaction is begun and committed on every click, even when the range is already at
        // an end and nothing is replaced, as with next at 90 or previous at 7.
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        if (v == AllWeightFragment.getPreviousArrow(fragment)) {
            if (AllWeightFragment.getDayRange(fragment) == 30) {
                AllWeightFragment.setDayRange(fragment, 7);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day7Fragment);
            } else if (AllWeightFragment.getDayRange(fragment) == 90) {
                AllWeightFragment.setDayRange(fragment, 30);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day30Fragment);
            }
        } else if (v == AllWeightFragment.getNextArrow(fragment)) {
            if (AllWeightFragment.getDayRange(fragment) == 7) {
                AllWeightFragment.setDayRange(fragment, 30);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day30Fragment);
            } else if (AllWeightFragment.getDayRange(fragment) == 30) {
                AllWeightFragment.setDayRange(fragment, 90);
                fragment.fragmentTransaction.replace(R.id.other, fragment.day90Fragment);
            }
        }
        // The range view is refreshed after the range is set, so it shows the new value. For
        // example, pressing previous at 90 gives 30 and day30Fragment.
        AllWeightFragment.refreshRangeView(fragment);
        fragment.fragmentTransaction.commit();
    }

}
