/*
 * Click handler that closes the AllGroupActivity it was built with by calling finish on it, with
 * nothing else done on the tap.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.group.AllGroupActivity;

public class AllGroupBackClickListener implements android.view.View.OnClickListener {
    final AllGroupActivity activity;
    
    public AllGroupBackClickListener(AllGroupActivity act) {
        activity = act;
    }
    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
