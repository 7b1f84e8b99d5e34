/*
 * Shows the second statistics page by setting the activity's view pager to index 1 when the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.me.MyStatisticsActivity;

public class MyStatisticsSecondTabClickListener implements View.OnClickListener
{
    final MyStatisticsActivity activity;

    public MyStatisticsSecondTabClickListener( final MyStatisticsActivity activity )
    {
        this.activity = activity;
    }// Note:Constructor

    @Override
    public void onClick( final View v )
    {
        activity.viewPager.setCurrentItem( 1 );
    }// Method::onClick
}
