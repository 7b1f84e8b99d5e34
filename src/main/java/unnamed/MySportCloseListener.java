/*
 * Closes the sport screen when the attached view is clicked, by finishing the MySportActivity
 * passed in at construction.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.sport.MySportActivity;

public class MySportCloseListener implements android.view.View.OnClickListener {
    final MySportActivity activity;

    public MySportCloseListener(MySportActivity mysportactivity)
    {
        activity = mysportactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
