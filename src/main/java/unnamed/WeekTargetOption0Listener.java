/*
 * Click handler that selects option 0 on WeekTargetActivity through selectOption; the other two
 * option listeners pass 1 and 2.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.goal.WeekTargetActivity;

public class WeekTargetOption0Listener implements android.view.View.OnClickListener {
    final WeekTargetActivity activity;
    
    public WeekTargetOption0Listener(final WeekTargetActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        WeekTargetActivity.selectOption(activity, 0);
    }
}
