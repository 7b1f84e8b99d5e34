/*
 * Click handler that reloads the group list in AllGroupActivity by requesting page 0 with the
 * activity's current page size.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.AllGroupActivity;

public class AllGroupRefreshClickListener implements android.view.View.OnClickListener {
    final AllGroupActivity activity;
    
    public AllGroupRefreshClickListener(AllGroupActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        AllGroupActivity.requestGroups(activity, 0, AllGroupActivity.getPageSize(activity));
    }
}
